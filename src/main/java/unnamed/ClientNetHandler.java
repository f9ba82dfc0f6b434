package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's side of a game connection once play has begun: it sends the client's packets and
 * applies the server's packets to the client world.
 */
public final class ClientNetHandler implements PacketListener2 {
   private static Logger logger = LogManager.getLogger();
   public NetConnection connection;
   public List playerInfoList = new ArrayList();
   public int maxPlayers = 20;
   /** The client world the handler applies the packets to; null once the world is left. */
   public ServerWorld world;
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
      Entity entity = DisplayWindow.getInstance().world.getChunkByIndex(packet.entityId);
      if (entity != null) {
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
      this.display.setWorld((ServerWorld) null);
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
      this.world = new ServerWorld(this, new WorldSettings(0L, packet.gameType, false, packet.hardcore, packet.worldType), packet.dimension, packet.difficulty, this.display.profiler);
      this.world.isRemote = true;
      this.display.setWorld(this.world);
      this.display.player.dimension = packet.dimension;
      this.display.player.entityId = packet.entityId;
      this.display.displayScreen(new MainMenuScreen3(this.connection));
      this.display.playerController.setMode(packet.gameType);
      this.maxPlayers = packet.maxPlayers;
   }

   /** Respawn or a change of dimension: a new client world when the dimension changes. */
   @Override
   public final void visit(SpawnEntity packet) {
      if (packet.entityId != this.display.player.dimension) {
         this.terrainLoaded = false;
         this.world = new ServerWorld(this, new WorldSettings(0L, packet.argument, false, this.world.worldInfo.isActive(), packet.worldType), packet.entityId, packet.difficulty, this.display.profiler);
         this.world.isRemote = true;
         this.display.setWorld(this.world);
         this.display.player.dimension = packet.entityId;
         this.display.displayScreen(new MainMenuScreen3(this.connection));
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
      System.out.println("DBGC " + packet.x + " " + packet.z + " " + packet.includeBiome + " " + packet.storageAreas + " " + packet.mask);
      if (packet.includeBiome) {
         if (packet.storageAreas == 0) {
            this.world.setChunkDirty(packet.x, packet.z, false);
            return;
         }
         this.world.setChunkDirty(packet.x, packet.z, true);
      }
      this.world.getChunk(packet.x, packet.z).setData(packet.data, packet.storageAreas, packet.mask, packet.includeBiome);
      this.world.isAreaLoaded(packet.x << 4, 0, packet.z << 4, (packet.x << 4) + 15, 256, (packet.z << 4) + 15);
   }

   /** Several whole chunks at once: the first sent when a player is added to a world. */
   @Override
   public final void visit(SpriteFrameSet packet) {
      System.out.println("DBGS " + java.util.Arrays.toString(packet.frameX) + java.util.Arrays.toString(packet.frameY) + java.util.Arrays.toString(packet.frameWidth) + java.util.Arrays.toString(packet.frameHeight));
      for (int i = 0; i < packet.frameX.length; ++i) {
         int x = packet.frameX[i];
         int z = packet.frameY[i];
         this.world.setChunkDirty(x, z, true);
         this.world.getChunk(x, z).setData(packet.framePixels[i], packet.frameWidth[i], packet.frameHeight[i], true);
         this.world.isAreaLoaded(x << 4, 0, z << 4, (x << 4) + 15, 256, (z << 4) + 15);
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
      this.display.player.experienceTotal = packet.z;
      this.display.player.experienceLevel = packet.y;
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
   public final void visit(EntitySpawnPacket2 packet) {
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
      Entity entity = this.world.getChunkByIndex(packet.value);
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
      Entity entity = this.world.getChunkByIndex(packet.entityId);
      if (entity != null) {
         entity.setVelocity(packet.motionX / 8000.0D, packet.motionY / 8000.0D, packet.motionZ / 8000.0D);
      }
   }

   /** An entity's watched data. */
   @Override
   public final void visit(IdListPacket packet) {
      Entity entity = this.world.getChunkByIndex(packet.entityId);
      if (entity != null && packet.entries != null) {
         entity.dataWatcher.restoreEntries(packet.entries);
      }
   }

   /** An entity's status byte (hurt, death and the like). */
   @Override
   public final void visit(SlotUpdatePacket2 packet) {
      Entity entity = this.world.getChunkByIndex(packet.slot);
      if (entity != null) {
         entity.handleStatusUpdate(packet.flags);
      }
   }

   /** The player list: a name comes online with its ping, or leaves. */
   @Override
   public final void visit(NamedFlagEntry packet) {
      for (Object entry : this.playerInfoList) {
         if (((NamedFlagEntry) entry).name.equals(packet.name)) {
            this.playerInfoList.remove(entry);
            break;
         }
      }
      if (packet.enabled) {
         this.playerInfoList.add(packet);
      }
   }

   /** A plugin-channel message: the server's resource pack offer. */
   @Override
   public final void visit(NamedBytesPacket packet) {
      if (StringTable4.constants[873].equals(packet.name)) {
         String url = new String(packet.data, com.google.common.base.Charsets.UTF_8);
         RequestEntry server = this.display.currentServerData;
         if (server == null || server.mode != ProfileMap.DISABLED) {
            this.display.integratedServer.fetch(url);
         }
      }
   }

   @Override
   public final void visit(SlotUpdatePacket packet) {
   }

   @Override
   public final void visit(StatePacket packet) {
   }

   @Override
   public final void visit(SettingsPacket packet) {
   }

   @Override
   public final void visit(WorldPointTag packet) {
   }

   @Override
   public final void visit(Object packet) {
   }

   @Override
   public final void visit(CompressedPointList packet) {
   }

   @Override
   public final void visit(PlacedBlock packet) {
   }

   @Override
   public final void visit(EntitySpawnPacket packet) {
   }

   @Override
   public final void visit(BoxPacket packet) {
   }

   @Override
   public final void visit(AnimationPacket packet) {
   }

   @Override
   public final void visit(DataRequest packet) {
   }

   @Override
   public final void visit(StatePacket2 packet) {
   }

   @Override
   public final void visit(ItemStackData packet) {
   }

   @Override
   public final void visit(OpenWindowPacket packet) {
   }

   @Override
   public final void visit(AnglePacket packet) {
   }

   @Override
   public final void visit(PlacedBlock2 packet) {
   }

   @Override
   public final void visit(IntegerMapData packet) {
   }

   @Override
   public final void visit(SlotPacket packet) {
   }

   @Override
   public final void visit(IntDataPacket packet) {
   }

   @Override
   public final void visit(StringArrayPacket packet) {
   }

   @Override
   public final void visit(IntBytePacket packet) {
   }

   @Override
   public final void visit(InventorySlotPacket2 packet) {
   }

   @Override
   public final void visit(PipePacket packet) {
   }

   @Override
   public final void visit(CoordinatePacket packet) {
   }

   @Override
   public final void visit(ListMessage packet) {
   }

   @Override
   public final void visit(PlayerEntryList packet) {
   }

   @Override
   public final void visit(SerializableTag packet) {
   }

   @Override
   public final void visit(CoordPair packet) {
   }

   @Override
   public final void visit(SignUpdate packet) {
   }

   @Override
   public final void visit(BlockPosition packet) {
   }

   @Override
   public final void visit(ByteArrayPacket2 packet) {
   }

   @Override
   public final void visit(SyncPacket packet) {
   }

   @Override
   public final void visit(ItemSlotPacket packet) {
   }

   @Override
   public final void visit(TaggedEntry packet) {
   }

   @Override
   public final void visit(Packet2 packet) {
   }

   @Override
   public final void visit(UserStatePacket packet) {
   }

   @Override
   public final void visit() {
   }

   @Override
   public final void visit(MapTrackerPacket packet) {
   }

   @Override
   public final void visit(StructureEntry packet) {
   }

   @Override
   public final void visit(DualByteTileEntity packet) {
      this.visit((FlagRecord) packet);
   }

   @Override
   public final void visit(ByteMessage packet) {
      this.visit((FlagRecord) packet);
   }

   @Override
   public final void visit(ScaledPosition packet) {
   }
}
