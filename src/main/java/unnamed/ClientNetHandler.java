package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's side of a game connection once play has begun: it sends the client's packets and
 * applies the server's packets to the client world.
 */
public final class ClientNetHandler implements ClientPlayListener {
   private static Logger logger = LogManager.getLogger();
   public NetConnection connection;
   public List playerInfoList = new ArrayList();
   public int maxPlayers = 20;
   /** The client world the handler applies the packets to; null once the world is left. */
   public ClientWorld world;
   /**
    * The client's saved data (maps), kept by the connection so that each new client world takes
    * it over and map data outlives a change of dimension; nothing is written to disk.
    */
   public PersistentStatsStore timeOffset = new PersistentStatsStore((ResourceStorage) null);

   private DisplayWindow display;
   /** Set once the first position arrived and the downloading-terrain screen was closed. */
   private boolean terrainLoaded;

   public ClientNetHandler(DisplayWindow display, NetConnection connection) {
      this.display = display;
      this.connection = connection;
   }

   public final void sendPacket(Packet2 packet) {
      this.connection.sendPacket(packet);
   }

   /**
    * Moves the entity to the sent position, given in 1/32 of a block, and turns it to the sent
    * angles, given in 1/256 of a turn. An unknown entity id is ignored.
    */
   public final void handleEntityTeleport(EntityTeleportPacket packet) {
      Entity entity = DisplayWindow.getInstance().world.getEntityById(packet.entityId);
      if (entity != null) {
         entity.serverPosX = packet.x;
         entity.serverPosY = packet.y;
         entity.serverPosZ = packet.z;
         entity.setPositionAndRotationDirect(packet.x / 32.0D, packet.y / 32.0D, packet.z / 32.0D, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F, 3);
      }
   }

   /**
    * Play is the last state of a connection, so any change of state is an error.
    */
   @Override
   public final void onStateChange(ResourceType oldState, ResourceType newState) {
      throw new IllegalStateException("ClientNetHandler.text.0");
   }

   @Override
   public final void flushPending() {
   }

   /** The connection closed in play: the reason shows over the server list. */
   @Override
   public final void onDisconnect(FluentNodeList reason) {
      this.display.setWorld((ClientWorld) null);
      this.display.displayScreen(new ConfirmScreen(new ServerListScreen2(new PanoramaMenuScreen()), LiteralStrings.strings[828], reason));
   }

   /**
    * Joining: the client world of the sent dimension, difficulty and world type, the player's
    * controller in the sent game mode, the downloading-terrain screen until the first position
    * arrives.
    */
   @Override
   public final void visit(JoinGamePacket packet) {
      this.display.playerController = new InteractionController(this.display, this);
      this.world = new ClientWorld(this, new WorldSettings(0L, packet.gameType, false, packet.hardcore, packet.worldType), packet.dimension, packet.difficulty, this.display.profiler);
      this.world.isRemote = true;
      this.display.setWorld(this.world);
      this.display.player.dimension = packet.dimension;
      this.display.player.entityId = packet.entityId;
      this.display.displayScreen(new MainMenuScreen3(this.connection));
      this.display.playerController.setMode(packet.gameType);
      this.maxPlayers = packet.maxPlayers;
   }

   /**
    * Respawn or a change of dimension: a new player with the same entity id, in a new client world
    * when the dimension changes.
    */
   @Override
   public final void visit(SpawnEntity packet) {
      int id = this.display.player.entityId;
      boolean newWorld = packet.entityId != this.display.player.dimension;
      if (newWorld) {
         this.terrainLoaded = false;
         this.world = new ClientWorld(this, new WorldSettings(0L, packet.argument, false, this.world.worldInfo.isActive(), packet.worldType), packet.entityId, packet.difficulty, this.display.profiler);
         this.world.isRemote = true;
      }
      if (!newWorld) {
         this.world.removeEntity(this.display.player);
      }
      this.display.player = null;
      this.display.setWorld(this.world);
      this.display.player.dimension = packet.entityId;
      this.display.player.entityId = id;
      if (newWorld) {
         this.display.displayScreen(new MainMenuScreen3(this.connection));
      } else {
         // The death screen, reopened while the old player was dead, closes for the living one.
         this.display.displayScreen((WidgetScreen) null);
      }
      this.display.playerController.setMode(packet.argument);
   }

   /**
    * The server puts the player here (y at the eyes); the client answers with the position it
    * took, and the first one closes the downloading-terrain screen.
    */
   @Override
   public final void visit(PositionStatePacket packet) {
      MotionEntity player = this.display.player;
      player.setPositionAndRotation(packet.x, packet.y, packet.z, packet.yaw, packet.pitch);
      this.sendPacket(new BoundsPacket(player.posX, player.boundingBox.minY, player.posY, player.posZ, packet.onGround));
      if (!this.terrainLoaded) {
         player.prevPosX = player.lastTickPosX = player.posX;
         player.prevPosY = player.lastTickPosY = player.posY;
         player.prevPosZ = player.lastTickPosZ = player.posZ;
         this.terrainLoaded = true;
         this.display.displayScreen((WidgetScreen) null);
      }
   }

   /** A whole chunk, or its unloading when it carries no section. */
   @Override
   public final void visit(CompressedChunkData packet) {
      if (packet.includeBiome) {
         if (packet.storageAreas == 0) {
            this.world.setChunkDirty(packet.x, packet.z, false);
            return;
         }
         this.world.setChunkDirty(packet.x, packet.z, true);
      }
      this.world.getChunk(packet.x, packet.z).setData(packet.data, packet.storageAreas, packet.mask, packet.includeBiome);
      this.world.drawQuad(packet.x << 4, 0, packet.z << 4, (packet.x << 4) + 15, 256, (packet.z << 4) + 15);
   }

   /** Several whole chunks at once: the first sent when a player is added to a world. */
   @Override
   public final void visit(SpriteFrameSet packet) {
      for (int i = 0; i < packet.frameX.length; ++i) {
         int x = packet.frameX[i];
         int z = packet.frameY[i];
         this.world.setChunkDirty(x, z, true);
         this.world.getChunk(x, z).setData(packet.framePixels[i], packet.frameWidth[i], packet.frameHeight[i], true);
         this.world.drawQuad(x << 4, 0, z << 4, (x << 4) + 15, 256, (z << 4) + 15);
      }
   }

   /** One block. */
   @Override
   public final void visit(BlockChange packet) {
      this.world.playBlockEvent(packet.extentX, packet.originZ, packet.extentZ, packet.state, packet.originX);
   }

   /** Blocks of one chunk, four bytes each: position (x, z, y) and block id with metadata. */
   @Override
   public final void visit(ChunkSection packet) {
      int baseX = packet.origin.first * 16;
      int baseZ = packet.origin.second * 16;
      if (packet.blockData != null) {
         java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(packet.blockData));
         try {
            for (int i = 0; i < packet.blockCount; ++i) {
               short position = in.readShort();
               short block = in.readShort();
               this.world.playBlockEvent(baseX + (position >> 12 & 15), position & 255, baseZ + (position >> 8 & 15), Block3.getBlockById(block >> 4 & 4095), block & 15);
            }
         } catch (java.io.IOException e) {
            logger.warn("ClientNetHandler.text.2", e);
         }
      }
   }

   /** The keep-alive: answered with its id. */
   @Override
   public final void visit(IntTag packet) {
      this.sendPacket(new IntPacket(packet.value));
   }

   /** A chat line. */
   @Override
   public final void visit(BoolValuePacket packet) {
      this.display.ingameGui.chatGui.printMessage(packet.value);
   }

   /** The server kicks the player: the connection closes with the reason. */
   @Override
   public final void visit(PacketItemStack packet) {
      this.connection.disconnect(packet.item);
   }

   /** The world's total time and time of day. */
   @Override
   public final void visit(LongPair packet) {
      this.world.setWorldTime(packet.major);
      this.world.setWorldTime2(packet.minor);
   }

   /** The world's spawn. */
   @Override
   public final void visit(PositionData packet) {
      this.world.worldInfo.setOffsets(packet.x, packet.y, packet.z);
   }

   /** Health, food and saturation. */
   @Override
   public final void visit(PosDataTag packet) {
      this.display.player.updateHealth(packet.strength);
      this.display.player.foodStats.foodLevel = packet.index;
      this.display.player.foodStats.foodSaturationLevel = packet.weight;
   }

   /** Experience bar, total and level. */
   @Override
   public final void visit(PacketVelocity packet) {
      this.display.player.experience = packet.x;
      this.display.player.experienceTotal = packet.y;
      this.display.player.experienceLevel = packet.z;
   }

   /** What the player may do: invulnerable, flying, may fly, creative, and the two speeds. */
   @Override
   public final void visit(StateSnapshot packet) {
      PlayerAbilities abilities = this.display.player.abilities;
      abilities.invulnerable = packet.enabled;
      abilities.isFlying = packet.visible;
      abilities.allowFlying = packet.dirty;
      abilities.creative = packet.locked;
      abilities.flySpeed = packet.speed;
      abilities.walkSpeed = packet.scale;
   }

   /** The hotbar slot the player holds. */
   @Override
   public final void visit(BytePacket3 packet) {
      if (packet.value >= 0 && packet.value < 9) {
         this.display.player.inventory2.currentSlot = packet.value;
      }
   }

   /** Another player comes into view. */
   @Override
   public final void visit(PlayerSpawnData packet) {
      InterpolatingPlayer other = new InterpolatingPlayer(this.world, packet.profile);
      other.serverPosX = packet.posX;
      other.serverPosY = packet.posY;
      other.serverPosZ = packet.entityId;
      other.setPositionAndRotation(packet.posX / 32.0D, packet.posY / 32.0D, packet.entityId / 32.0D, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F);
      if (packet.entries != null) {
         other.dataWatcher.restoreEntries(packet.entries);
      }
      this.world.registerEntityWithId(packet.entityId2, other);
   }

   /** A mob comes into view. */
   @Override
   public final void visit(MobSpawnPacket packet) {
      Entity entity = EntityRegistry.createById(packet.entityType, this.world);
      if (entity != null) {
         entity.serverPosX = packet.posX;
         entity.serverPosY = packet.posY;
         entity.serverPosZ = packet.posZ;
         entity.setPositionAndRotation(packet.posX / 32.0D, packet.posY / 32.0D, packet.posZ / 32.0D, packet.yaw * 360 / 256.0F, packet.pitch * 360 / 256.0F);
         entity.motionX = packet.velocityX / 8000.0D;
         entity.motionY = packet.velocityY / 8000.0D;
         entity.motionZ = packet.velocityZ / 8000.0D;
         if (packet.metadata != null) {
            entity.dataWatcher.restoreEntries(packet.metadata);
         }
         this.world.registerEntityWithId(packet.entityId, entity);
      }
   }

   /** Entities leave the view. */
   @Override
   public final void visit(RemoveEntitiesPacket packet) {
      for (int id : packet.entityIds) {
         this.world.removeEntityById(id);
      }
   }

   /**
    * An entity moves by 1/32 of a block and turns by 1/256 of a turn: BytePacket2 moves,
    * DualByteTileEntity turns, ByteMessage does both.
    */
   @Override
   public final void visit(FlagRecord packet) {
      Entity entity = this.world.getEntityById(packet.value);
      if (entity == null) {
         return;
      }
      if (packet instanceof BytePacket2) {
         entity.serverPosX += packet.layerA;
         entity.serverPosY += packet.layerB;
         entity.serverPosZ += packet.layerC;
      } else if (packet instanceof ByteMessage) {
         entity.serverPosX += packet.layerC;
         entity.serverPosY += packet.layerE;
         entity.serverPosZ += packet.layerA;
      }
      float yaw = entity.rotationYaw;
      float pitch = entity.rotationPitch;
      if (packet instanceof DualByteTileEntity) {
         yaw = packet.layerD * 360 / 256.0F;
         pitch = packet.layerE * 360 / 256.0F;
      } else if (packet instanceof ByteMessage) {
         yaw = packet.layerD * 360 / 256.0F;
         pitch = packet.layerB * 360 / 256.0F;
      }
      entity.setPositionAndRotationDirect(entity.serverPosX / 32.0D, entity.serverPosY / 32.0D, entity.serverPosZ / 32.0D, yaw, pitch, 3);
   }

   @Override
   public final void visit(EntityTeleportPacket packet) {
      this.handleEntityTeleport(packet);
   }

   /** An entity's velocity, in 1/8000 of a block a tick. */
   @Override
   public final void visit(VelocityPacket packet) {
      Entity entity = this.world.getEntityById(packet.entityId);
      if (entity != null) {
         entity.setVelocity(packet.motionX / 8000.0D, packet.motionY / 8000.0D, packet.motionZ / 8000.0D);
      }
   }

   /** An entity's watched data. */
   @Override
   public final void visit(IdListPacket packet) {
      Entity entity = this.world.getEntityById(packet.entityId);
      if (entity != null && packet.entries != null) {
         entity.dataWatcher.restoreEntries(packet.entries);
      }
   }

   /** An entity's status byte (hurt, death and the like). */
   @Override
   public final void visit(EntityStatusPacket packet) {
      Entity entity = this.world.getEntityById(packet.entityId);
      if (entity != null) {
         entity.handleStatusUpdate(packet.status);
      }
   }

   /** The player list: a name comes online with its ping, or leaves. */
   @Override
   public final void visit(NamedFlagEntry packet) {
      PlayerEntry player = null;
      for (Object entry : this.playerInfoList) {
         if (((PlayerEntry) entry).name.equals(packet.name)) {
            player = (PlayerEntry) entry;
            break;
         }
      }
      if (!packet.enabled) {
         this.playerInfoList.remove(player);
         return;
      }
      if (player == null) {
         player = new PlayerEntry(packet.name);
         this.playerInfoList.add(player);
      }
      player.ping = packet.count;
   }

   /**
    * A plugin-channel message: the server's resource pack offer, the client layer's channel, or the
    * offers of the trading window open (its id, then the offers).
    */
   @Override
   public final void visit(NamedBytesPacket packet) {
      if (StringTable4.constants[873].equals(packet.name)) {
         String url = new String(packet.data, com.google.common.base.Charsets.UTF_8);
         RequestEntry server = this.display.currentServerData;
         if (server == null || server.mode != ProfileMap.DISABLED) {
            this.display.integratedServer.fetch(url);
         }
      } else if (StringTable4.constants[58].equals(packet.name)) {
         ServerFeatureChannel.read(packet.data);
      } else if (StringTable4.constants[870].equals(packet.name)) {
         PacketByteBuf buffer = new PacketByteBuf(Unpooled.wrappedBuffer(packet.data));
         if (this.display.currentScreen instanceof BookNavigationPanel && buffer.readInt() == this.display.player.openContainer.windowId) {
            ((BookNavigationPanel) this.display.currentScreen).eventListener.handle(NodeList2.readFrom(buffer));
         }
      }
   }

   /** One slot: of the stack held on the cursor (window -1), the inventory (0) or the open window. */
   @Override
   public final void visit(SlotUpdatePacket packet) {
      MotionEntity p = this.display.player;
      if (packet.windowId == -1) {
         p.inventory2.offhandSlot = packet.itemStack;
      } else if (packet.windowId == 0) {
         p.inventoryContainer.putStackInSlot(packet.itemId, packet.itemStack);
      } else if (packet.windowId == p.openContainer.windowId) {
         p.openContainer.putStackInSlot(packet.itemId, packet.itemStack);
      }
   }

   /** A world effect (sounds and particles of doors, records, breaking and the like) at a block. */
   @Override
   public final void visit(StatePacket packet) {
      this.world.playWorldEvent(packet.sessionId, packet.length, packet.flags, packet.count, packet.offset);
   }

   /** A window click the server refused: the client accepts the refusal so the window takes clicks again. */
   @Override
   public final void visit(SettingsPacket packet) {
      AbstractContainer container = this.display.player.openContainer;
      if (packet.level == 0) {
         container = this.display.player.inventoryContainer;
      }
      if (container.windowId == packet.level && !packet.enabled) {
         this.sendPacket(new PacketState(packet.level, (short) packet.count, true));
      }
   }

   /** A lightning bolt (variant 1) strikes, at a position in 1/32 of a block. */
   @Override
   public final void visit(WorldPointTag packet) {
      if (packet.variant == 1) {
         LightningBolt bolt = new LightningBolt(this.world, packet.posX / 32.0D, packet.posY / 32.0D, packet.posZ / 32.0D);
         bolt.serverPosX = packet.posX;
         bolt.serverPosY = packet.posY;
         bolt.serverPosZ = packet.posZ;
         this.world.registerEntityWithId(packet.kind, bolt);
      }
   }

   /** Named by no packet. */
   @Override
   public final void visit(Object packet) {
   }

   /** An explosion: its blocks and effects, and the push it gives the player. */
   @Override
   public final void visit(CompressedPointList packet) {
      Explosion explosion = new Explosion(this.world, null, packet.originX, packet.originY, packet.originZ, packet.scale);
      explosion.affectedBlockPositions = packet.points;
      explosion.applyExplosionEffects(true);
      this.display.player.motionX += packet.offsetX;
      // The packet keeps the push's y in offsetZ and its z in offsetY.
      this.display.player.motionY += packet.offsetZ;
      this.display.player.motionZ += packet.offsetY;
   }

   /** A block entity's data, read into the one at the position. */
   @Override
   public final void visit(PlacedBlock packet) {
      WorldTileEntity tile = this.world.getTileEntity(packet.posX, packet.posY, packet.posZ);
      if (tile != null && packet.nbt != null) {
         tile.readFromNBT(packet.nbt);
      }
   }

   /**
    * An object comes into view: the type ids are those the server's tracker gives its entities
    * (2 an item, 10 a minecart of the sent kind, 50 a dropped item, 60 an arrow with its shooter,
    * 61 and 62 thrown things, 70 a falling block of the sent block and metadata); the data above 0
    * brings the velocity.
    */
   @Override
   public final void visit(EntitySpawnPacket packet) {
      double x = packet.posX / 32.0D;
      double y = packet.posY / 32.0D;
      double z = packet.posZ / 32.0D;
      Entity entity;
      switch (packet.type) {
         case 2: entity = new ItemEntity(this.world, x, y, z); break;
         case 10: entity = AbstractMinecart.create(this.world, x, y, z, packet.velocityLength); break;
         case 50: entity = new DroppedItem(this.world, x, y, z, null); break;
         case 60: entity = new ArrowEntity(this.world, x, y, z); ((ArrowEntity) entity).shootingEntity = this.world.getEntityById(packet.velocityLength); break;
         case 61: entity = new ParticleEmitter(this.world, x, y, z); break;
         case 62: entity = new SpawnerEntity(this.world, x, y, z); break;
         case 70: entity = new FallingBlock(this.world, x, y, z, Block3.getBlockById(packet.velocityLength & 65535), packet.velocityLength >> 16); break;
         default: return;
      }
      entity.serverPosX = packet.posX;
      entity.serverPosY = packet.posY;
      entity.serverPosZ = packet.posZ;
      entity.rotationPitch = packet.pitch * 360 / 256.0F;
      entity.rotationYaw = packet.yaw * 360 / 256.0F;
      if (packet.velocityLength > 0) {
         entity.setVelocity(packet.velocityX / 8000.0D, packet.velocityY / 8000.0D, packet.velocityZ / 8000.0D);
      }
      this.world.registerEntityWithId(packet.entityId, entity);
   }

   /** A sound at a position given in 1/8 of a block, its pitch in 1/63. */
   @Override
   public final void visit(BoxPacket packet) {
      this.world.playSound(packet.x / 8.0D, packet.y / 8.0D, packet.z / 8.0D, packet.label, packet.width, packet.brightness / 63.0F, false);
   }

   /** An entity's animation; 2 wakes a player up. */
   @Override
   public final void visit(AnimationPacket packet) {
      Entity e = this.world.getEntityById(packet.itemId);
      if (packet.slotIndex == 2 && e instanceof AbstractCombatEntity) {
         ((AbstractCombatEntity) e).wakeUpPlayer(false, false, false);
      }
   }

   /** A scoreboard objective is added (0), removed (1) or given a new title (2). */
   @Override
   public final void visit(ScoreObjectivePacket packet) {
      Scoreboard board = this.world.getBlockStateCache();
      if (packet.mode == 0) {
         board.createEntry(packet.name, ScoreCriterion.biomeTint).setTitle(packet.title);
      } else {
         ScoreObjective objective = board.getEntry(packet.name);
         if (objective != null && packet.mode == 1) {
            board.removeEntry(objective);
         } else if (objective != null && packet.mode == 2) {
            objective.setTitle(packet.title);
         }
      }
   }

   /** A player goes to bed; the client's own player opens the bed screen through it. */
   @Override
   public final void visit(StatePacket2 packet) {
      Entity e = this.world.getEntityById(packet.entityId);
      if (e == this.display.player) {
         this.display.player.trySleep(packet.slot, packet.level, packet.count);
      }
   }

   /** A potion effect on an entity: its id, amplifier and duration. */
   @Override
   public final void visit(ItemStackData packet) {
      Entity entity = this.world.getEntityById(packet.id);
      if (entity instanceof LivingEntity) {
         ((LivingEntity) entity).addPotionEffect(new EffectInstance(packet.meta, packet.damage, packet.count));
      }
   }

   /**
    * A window opens: the client inventory of its type goes to the player's opener, then the window
    * takes the server's id. The villager's window (6) needs a client merchant and stays shut.
    */
   @Override
   public final void visit(OpenWindowPacket packet) {
      MotionEntity p = this.display.player;
      String name = packet.useProvidedTitle ? packet.title : null;
      int x = MathHelper.floorDouble(p.posX);
      int y = MathHelper.floorDouble(p.posY);
      int z = MathHelper.floorDouble(p.posZ);
      switch (packet.windowType) {
         case 0: p.openGui(new Inventory(packet.title, packet.useProvidedTitle, packet.slotCount)); break;
         case 1: p.openCraftingTable(x, y, z); break;
         case 2: { SlottedTickingNode t = new SlottedTickingNode(); t.customName = name; p.openFurnaceWindow(t); break; }
         case 3: case 10: { DispenserTileEntity t = packet.windowType == 10 ? new DropperTileEntity() : new DispenserTileEntity(); t.customName = name; p.openDispenserWindow(t); break; }
         case 4: p.openEnchantingTable(x, y, z, name); break;
         case 5: { ContainerTileEntity t = new ContainerTileEntity(); t.customName = name; p.openBrewingStandWindow(t); break; }
         case 6: p.openContainerWindow(new SubscriberStub(p), name); break;
         case 7: { BeaconTileEntity t = new BeaconTileEntity(); t.customName = name; p.openBeaconWindow(t); break; }
         case 8: p.openAnvil(x, y, z); break;
         case 9: { HopperTileEntity t = new HopperTileEntity(); t.customName = name; p.openHopperWindow(t); break; }
         case 11: {
            Entity e = this.world.getEntityById(packet.entityId);
            if (e instanceof PetAnimal) {
               p.openScreenInventory((PetAnimal) e, new Inventory(packet.title, packet.useProvidedTitle, packet.slotCount));
            }
            break;
         }
      }
      p.openContainer.windowId = packet.windowId;
   }

   /**
    * A change of the game's state: rain begins (1) or ends (2), the game mode (3), the credits after
    * the End (4), and the rain (7) and thunder (8) strength.
    */
   @Override
   public final void visit(AnglePacket packet) {
      switch (packet.type) {
         case 1: this.world.worldInfo.setSolid(true); this.world.setRainStrength(1.0F); break;
         case 2: this.world.worldInfo.setSolid(false); this.world.setRainStrength(0.0F); break;
         case 3: this.display.playerController.setMode(ArgumentHolder.byId((int) packet.angle)); break;
         case 4: this.display.displayScreen(new ChangelogScreen()); break;
         case 7: this.world.setRainStrength(packet.angle); break;
         case 8: this.world.setThunderStrength(packet.angle); break;
      }
   }

   /** A block event (a note, a piston, a chest lid) handed to the block at the position. */
   @Override
   public final void visit(PlacedBlock2 packet) {
      this.world.addBlockEvent(packet.x, packet.y, packet.z, packet.blockType, packet.rotation, packet.level);
   }

   /**
    * The player's statistics: each goes to the stat writer, a first-time achievement shows its
    * toast, and an open statistics screen is filled.
    */
   @Override
   public final void visit(IntegerMapData packet) {
      for (Object o : packet.entries.entrySet()) {
         java.util.Map.Entry entry = (java.util.Map.Entry) o;
         CacheEntry stat = (CacheEntry) entry.getKey();
         int value = (Integer) entry.getValue();
         if (stat instanceof AtlasSprite && value > 0 && !this.display.statWriter.hasDepth((AtlasSprite) stat)) {
            this.display.connectionHandler.show((AtlasSprite) stat);
         }
         this.display.statWriter.setDepth(this.display.player, stat, value);
      }
      if (this.display.currentScreen instanceof NameTable) {
         ((NameTable) this.display.currentScreen).apply();
      }
   }

   /** What an entity holds or wears in a slot. */
   @Override
   public final void visit(SlotPacket packet) {
      Entity entity = this.world.getEntityById(packet.entityId);
      if (entity != null) {
         entity.setInventorySlot(packet.slot, packet.itemStack);
      }
   }

   /** How far an entity has broken a block, in tenths (-1 ends it). */
   @Override
   public final void visit(IntDataPacket packet) {
      this.world.drawScaledAll(packet.entityId, packet.width, packet.height, packet.depth, packet.flags);
   }

   /** The server's completions of a typed command: no client screen asks for them (nothing sends the request). */
   @Override
   public final void visit(StringArrayPacket packet) {
   }

   /** Where an entity's head turns, in 1/256 of a turn. */
   @Override
   public final void visit(IntBytePacket packet) {
      Entity entity = this.world.getEntityById(packet.amount);
      if (entity != null) {
         entity.setRotationYawHead(packet.level * 360 / 256.0F);
      }
   }

   /** An entity rides another (0) or is leashed to it (1); no other entity ends it. */
   @Override
   public final void visit(InventorySlotPacket2 packet) {
      Entity entity = this.world.getEntityById(packet.itemId);
      Entity other = this.world.getEntityById(packet.extraData);
      if (packet.slot == 0 && entity != null) {
         entity.mountEntity(other);
      } else if (packet.slot == 1 && entity instanceof CreatureEntity2) {
         ((CreatureEntity2) entity).leashedToEntity = other;
      }
   }

   /** A potion effect ends on an entity. */
   @Override
   public final void visit(PipePacket packet) {
      Entity entity = this.world.getEntityById(packet.opcode);
      if (entity instanceof LivingEntity) {
         ((LivingEntity) entity).removePotionEffect(packet.protocolVersion);
      }
   }

   /** A property of the open window (a furnace's progress and the like). */
   @Override
   public final void visit(WindowPropertyPacket packet) {
      AbstractContainer container = this.display.player.openContainer;
      if (container.windowId == packet.windowId) {
         container.onSlotChanged(packet.property, packet.value);
      }
   }

   /**
    * A team is made (0), removed (1), changed (2), or gains (3) or loses (4) players; flags bit 1
    * is friendly fire, bit 2 seeing invisible team mates.
    */
   @Override
   public final void visit(ListMessage packet) {
      Scoreboard board = this.world.getBlockStateCache();
      Widget team = packet.mode == 0 ? board.createNode(packet.label) : board.getNode(packet.label);
      if (team == null) {
         return;
      }
      if (packet.mode == 0 || packet.mode == 2) {
         team.setValue(packet.value);
         team.setPrefix(packet.prefix);
         team.setSuffix(packet.suffix);
         team.setEnabled((packet.flags & 1) != 0);
         team.setVisible((packet.flags & 2) != 0);
      }
      if (packet.mode == 0 || packet.mode == 3) {
         for (Object name : packet.list) {
            board.addAlias((String) name, packet.label);
         }
      } else if (packet.mode == 4) {
         for (Object name : packet.list) {
            board.removeAlias((String) name, team);
         }
      } else if (packet.mode == 1) {
         board.unregisterNode(team);
      }
   }

   /**
    * An entity's attributes (speed and the like): each one the entity has takes the sent base
    * value and modifiers; one it lacks is left out.
    */
   @Override
   public final void visit(PlayerEntryList packet) {
      Entity entity = this.world.getEntityById(packet.version);
      if (entity instanceof LivingEntity) {
         for (Object element : packet.entries) {
            ItemDefinition sent = (ItemDefinition) element;
            ModifiableAttribute attribute = ((LivingEntity) entity).getAttributeMap().getEntry(sent.name);
            if (attribute != null) {
               attribute.setBaseValue(sent.weight);
               attribute.removeAllModifiers();
               for (Object modifier : sent.tags) {
                  attribute.addModifier((UuidEntry) modifier);
               }
            }
         }
      }
   }

   /** A player's score in an objective is set, or (1) all the player's scores go. */
   @Override
   public final void visit(SerializableTag packet) {
      Scoreboard board = this.world.getBlockStateCache();
      if (packet.type != 1) {
         ScoreObjective objective = board.getEntry(packet.name);
         if (objective != null) {
            board.getOrCreateBinding(packet.key, objective).setValue(packet.value);
         }
      } else {
         board.removeCategory(packet.key);
      }
   }

   /** An entity picks an item up: the item leaves the world. */
   @Override
   public final void visit(CoordPair packet) {
      this.world.removeEntityById(packet.posX);
   }

   /** A sign's four lines. */
   @Override
   public final void visit(SignUpdate packet) {
      WorldTileEntity tile = this.world.getTileEntity(packet.x, packet.y, packet.z);
      if (tile instanceof SignBlock) {
         System.arraycopy(packet.lines, 0, ((SignBlock) tile).lines, 0, 4);
      }
   }

   /** The server asks the player to write a sign. */
   @Override
   public final void visit(BlockPosition packet) {
      WorldTileEntity tile = this.world.getTileEntity(packet.x, packet.y, packet.z);
      if (tile == null) {
         tile = new SignBlock();
         tile.world = this.world;
         tile.posX = packet.x;
         tile.posY = packet.y;
         tile.posZ = packet.z;
      }
      this.display.player.openContainer(tile);
   }

   /**
    * A map's data, as the server's DeltaEncoder writes it: 0 a column of colours (column, first
    * row, the colours), 1 the markers (three bytes each: kind and rotation, x, y), 2 the scale.
    */
   @Override
   public final void visit(ByteArrayPacket2 packet) {
      MapData map = MapItemHandler.getOrCreateMapStateById(packet.index, this.world);
      byte[] data = packet.data;
      if (data[0] == 0) {
         int column = data[1] & 255;
         int start = data[2] & 255;
         for (int i = 0; i < data.length - 3; ++i) {
            map.colors[(i + start << 7) + column] = data[i + 3];
         }
      } else if (data[0] == 1) {
         map.markers.clear();
         for (int i = 0; i < (data.length - 1) / 3; ++i) {
            byte kind = data[i * 3 + 1];
            map.markers.put(String.valueOf(i), new Cell(map, (byte) (kind >> 4 & 15), data[i * 3 + 2], data[i * 3 + 3], (byte) (kind & 15)));
         }
      } else if (data[0] == 2) {
         map.scale = data[1];
      }
      this.display.sceneRenderer.mapRenderer.updateTexture(map);
   }

   /** Names a packet the client only sends (using an entity); none comes from the server. */
   @Override
   public final void visit(SyncPacket packet) {
   }

   /** What an entity holds or wears in a slot (the same as SlotPacket under the other name). */
   @Override
   public final void visit(ItemSlotPacket packet) {
      Entity entity = this.world.getEntityById(packet.entityId);
      if (entity != null) {
         entity.setInventorySlot(packet.slot, packet.stack);
      }
   }

   /** The objective a display slot shows; an empty name clears the slot. */
   @Override
   public final void visit(TaggedEntry packet) {
      Scoreboard board = this.world.getBlockStateCache();
      board.setSlot(packet.tier, packet.label.isEmpty() ? null : board.getEntry(packet.label));
   }

   /** Named by no packet. */
   @Override
   public final void visit(Packet2 packet) {
   }

   /** The server closes the open window. */
   @Override
   public final void visit(UserStatePacket packet) {
      this.display.player.closeScreen();
      this.display.displayScreen((WidgetScreen) null);
   }

   /** Named by no packet. */
   @Override
   public final void visit() {
   }

   /** All slots of the inventory (window 0) or the open window. */
   @Override
   public final void visit(MapTrackerPacket packet) {
      MotionEntity p = this.display.player;
      if (packet.mapId == 0) {
         p.inventoryContainer.putStacksInSlots(packet.trackers);
      } else if (packet.mapId == p.openContainer.windowId) {
         p.openContainer.putStacksInSlots(packet.trackers);
      }
   }

   /** A painting comes into view: its id, block position, facing and picture. */
   @Override
   public final void visit(StructureEntry packet) {
      this.world.registerEntityWithId(packet.posX, new VariantBlock(this.world, packet.posY, packet.posZ, packet.damage, packet.slotIndex, packet.displayName));
   }

   @Override
   public final void visit(DualByteTileEntity packet) {
      this.visit((FlagRecord) packet);
   }

   @Override
   public final void visit(ByteMessage packet) {
      this.visit((FlagRecord) packet);
   }

   /** An experience orb comes into view, at a position in 1/32 of a block, with its value. */
   @Override
   public final void visit(ScaledPosition packet) {
      ExperienceOrb orb = new ExperienceOrb(this.world, packet.scaledX / 32.0D, packet.scaledY / 32.0D, packet.scaledZ / 32.0D, packet.flags);
      orb.serverPosX = packet.scaledX;
      orb.serverPosY = packet.scaledY;
      orb.serverPosZ = packet.scaledZ;
      orb.rotationYaw = 0.0F;
      orb.rotationPitch = 0.0F;
      this.world.registerEntityWithId(packet.entityId, orb);
   }
}
