package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.Unpooled;

import org.apache.commons.lang3.StringUtils;

/**
 * The server's side of one player's play connection: it sends the player's packets over the
 * connection, applies what the player's client sends (movement, digging and placing, slots and
 * windows, chat, keep-alive), and takes the player out of its world when the connection closes.
 */
public class ClientPacketHandler implements ServerPlayListener {
    public NetConnection networkManager;
    public ServerPlayer player;
    /** Ticks of this connection, and the tick and id of the last keep-alive sent. */
    private int networkTicks;
    private int keepAliveSentAt;
    private int keepAliveId;

    /**
     * Becomes the connection's listener and the player's connection.
     */
    public ClientPacketHandler(NetConnection networkManager, ServerPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
        networkManager.setListener(this);
        player.connection = this;
    }

    public final void sendPacket(Packet2 packet) {
        this.networkManager.sendPacket(packet);
    }

    /**
     * Moves the player on the server and tells the client where it now stands. The client reads
     * the height as that of its eyes, 1.62 above the feet.
     */
    public final void setPlayerLocation(double x, double y, double z, float yaw, float pitch) {
        this.player.setPositionAndRotation(x, y, z, yaw, pitch);
        this.sendPacket(new PositionStatePacket(x, y + 1.6200000047683716D, z, yaw, pitch, false));
    }

    /** The handler is installed as login ends, so it sees the change into play; there is none after. */
    @Override
    public final void onStateChange(ResourceType oldState, ResourceType newState) {
    }

    /**
     * Runs once a tick after the received packets: the player's own update (pending chunks,
     * health, experience), every 40 ticks a keep-alive the client answers, and the kick of a
     * player idle longer than the server's limit in minutes (level; 0 is none).
     */
    @Override
    public final void flushPending() {
        ++this.networkTicks;
        if (this.networkTicks - this.keepAliveSentAt > 40) {
            this.keepAliveSentAt = this.networkTicks;
            this.keepAliveId = (int) (System.nanoTime() / 1000000L);
            this.sendPacket(new IntTag(this.keepAliveId));
        }
        this.player.sendPendingSlots();
        MinecraftServer server = this.player.server;
        if (server.idleTimeoutMinutes > 0 && MinecraftServer.getCurrentTimeMillis() - this.player.createdAt > (long) server.idleTimeoutMinutes * 60000L) {
            this.disconnect(StringConstants.stringTable[50]);
        }
    }

    /**
     * Kicks the player: the reason goes to the client as the disconnect message, then the
     * connection closes with it.
     */
    public final void disconnect(String reason) {
        PlainTextNode text = new PlainTextNode(reason);
        this.sendPacket(new PacketItemStack(text));
        this.networkManager.disconnect(text);
    }

    /** The player leaves: saved, taken out of its world's chunk watching, the world and the list; the others are told. */
    @Override
    public final void onDisconnect(FluentNodeList reason) {
        PlayerList list = this.player.server.anchor;
        list.savePlayerFile(this.player);
        ((IntegratedServerWorld) this.player.world).playerManager.removeAgent(this.player);
        this.player.world.removeEntity(this.player);
        list.players.remove(this.player);
        list.send(new NamedFlagEntry(this.player.getName(), false, 0));
        list.sendChatMessage(new FormattedText(StringConstants.stringTable[59], this.player.getListener()), true);
    }

    /** The keep-alive answer: its id is the millisecond it was sent at, so everyone's tab list gets the player's ping. */
    @Override
    public final void visit(IntPacket packet) {
        if (packet.value == this.keepAliveId) {
            this.keepAliveId = 0;
            this.player.server.anchor.send(new NamedFlagEntry(this.player.getName(), true, (int) (System.nanoTime() / 1000000L) - packet.value));
        }
    }

    /**
     * A chat line: one starting with the command prefix is a command for the server's command registry, any other
     * goes to every player with the sender's name.
     */
    @Override
    public final void visit(LiteralText packet) {
        String line = StringUtils.normalizeSpace(packet.text);
        this.player.createdAt = MinecraftServer.getCurrentTimeMillis();
        if (line.startsWith(Strings.values[92])) {
            this.player.server.commandManager.countMatching(this.player, line);
        } else {
            this.player.server.anchor.sendChatMessage(new FormattedText(StringConstants.stringTable[67], this.player.getListener(), line), true);
        }
    }

    /** Uses (interacts with) or attacks the entity the player aims at, within 6 blocks when seen, else 3. */
    @Override
    public final void visit(SyncPacket packet) {
        Entity target = packet.resolveWith(this.player.world);
        if (target != null && target != this.player && this.player.getDistanceSqToEntity(target) < (this.player.canEntityBeSeen(target) ? 36.0D : 9.0D)) {
            if (packet.mode == SyncMode.INTERACT) {
                target.interactFirst(this.player);
            } else if (packet.mode == SyncMode.ATTACK) {
                this.player.attack(target);
            }
        }
    }

    /**
     * Movement: BoundsPacket carries the position (x, feet, eyes, z), PositionPacket the angles,
     * the plain packet only whether the player stands on the ground.
     */
    @Override
    public final void visit(BooleanSetting packet) {
        double x = this.player.posX;
        double y = this.player.posY;
        double z = this.player.posZ;
        float yaw = this.player.rotationYaw;
        float pitch = this.player.rotationPitch;
        if (packet instanceof BoundsPacket) {
            BoundsPacket position = (BoundsPacket) packet;
            x = position.minX;
            y = position.minY;
            z = position.maxY;
        }
        if (packet instanceof PositionPacket) {
            yaw = packet.opacity;
            pitch = packet.scale;
        }
        if (x != this.player.posX || y != this.player.posY || z != this.player.posZ || yaw != this.player.rotationYaw || pitch != this.player.rotationPitch) {
            this.player.createdAt = MinecraftServer.getCurrentTimeMillis();
        }
        // A move into blocks the old box (shrunk as moveEntity shrinks it) kept clear of is refused,
        // and the client is put back where the player stood.
        BoundingBox2 box = this.player.boundingBox.deflate(0.001D, 0.001D, 0.001D);
        if (this.player.world.getCollidingBoundingBoxes(this.player, box).isEmpty() && !this.player.world.getCollidingBoundingBoxes(this.player, box.offset(x - this.player.posX, y - this.player.posY, z - this.player.posZ)).isEmpty()) {
            this.setPlayerLocation(this.player.posX, this.player.posY, this.player.posZ, yaw, pitch);
            return;
        }
        this.player.setPositionAndRotation(x, y, z, yaw, pitch);
        this.player.onGround = packet.enabled;
    }

    @Override
    public final void visit(BoundsPacket packet) {
        this.visit((BooleanSetting) packet);
    }

    @Override
    public final void visit(PositionPacket packet) {
        this.visit((BooleanSetting) packet);
    }

    /**
     * Digging: 0 starts, 1 gives up and 2 finishes a block; 3 and 4 drop the held stack or one
     * item; 5 ends the use of the held item.
     */
    @Override
    public final void visit(SpawnDataMessage packet) {
        PlayerInteractionManager manager = this.player.interactionManager;
        this.player.createdAt = MinecraftServer.getCurrentTimeMillis();
        int x = packet.entityId;
        int y = packet.flags;
        int z = packet.posX;
        switch (packet.packetType) {
            case 0:
                manager.neighborChanged(x, y, z, packet.posY);
                break;
            case 1:
                manager.dirty = false;
                this.player.world.drawScaledAll(this.player.entityId, manager.posX, manager.posY, manager.posZ, -1);
                break;
            case 2:
                manager.updatePower(x, y, z);
                break;
            case 3:
            case 4:
                this.player.dropItem(packet.packetType == 3);
                return;
            case 5:
                // Letting go of the item in use: a drawn bow fires.
                if (this.player.itemInUse != null) {
                    this.player.itemInUse.onStoppedUsing(this.player.world, this.player, this.player.itemInUseCount);
                }
                this.player.stopItemUse();
                return;
            default:
                return;
        }
        if (this.player.world.getBlockStateAt(x, y, z).material != Block.AIR) {
            this.sendPacket(new BlockChange(x, y, z, this.player.world));
        }
    }

    /**
     * Placing: face 255 uses the held item in the air; any other face uses it on the block, and the
     * block and its neighbour on that face are sent back so a refused placement is undone.
     */
    @Override
    public final void visit(TintedBlockData packet) {
        ItemStack held = this.player.inventory2.getCurrentItem();
        AbstractWorld world = this.player.world;
        int x = packet.posX;
        int y = packet.posY;
        int z = packet.posZ;
        if (packet.meta == 255) {
            if (held != null) {
                this.player.interactionManager.useHeldItem(this.player, world, held);
            }
        } else {
            this.player.interactionManager.activateBlockOrUseItem(this.player, world, held, x, y, z, packet.meta, packet.red, packet.green, packet.blue);
            this.sendPacket(new BlockChange(x, y, z, world));
            switch (packet.meta) {
                case 0: --y; break;
                case 1: ++y; break;
                case 2: --z; break;
                case 3: ++z; break;
                case 4: --x; break;
                case 5: ++x; break;
            }
            this.sendPacket(new BlockChange(x, y, z, world));
        }
        held = this.player.inventory2.getCurrentItem();
        if (held != null && held.count == 0) {
            this.player.inventory2.mainSlots[this.player.inventory2.currentSlot] = null;
        }
        this.player.isSpectating = true;
        this.player.openContainer.detectAndSendChanges();
        this.player.isSpectating = false;
    }

    /** The hotbar slot the player holds. */
    @Override
    public final void visit(ShortPacket packet) {
        if (packet.value >= 0 && packet.value < 9) {
            this.player.inventory2.currentSlot = packet.value;
        }
    }

    /** Animation 1 swings the arm. */
    @Override
    public final void visit(SaveData packet) {
        this.player.createdAt = MinecraftServer.getCurrentTimeMillis();
        if (packet.slot == 1) {
            this.player.swingItem();
        }
    }

    /** The player's entity action: sneaking (1, 2), leaving a bed (3) and sprinting (4, 5). */
    @Override
    public final void visit(BlockEntityData packet) {
        switch (packet.x) {
            case 1: this.player.setFlag(1, true); break;
            case 2: this.player.setFlag(1, false); break;
            case 3: this.player.wakeUpPlayer(false, true, true); break;
            case 4: this.player.setSprinting(true); break;
            case 5: this.player.setSprinting(false); break;
        }
    }

    /** A window click: confirmed when the server's result matches the client's. */
    @Override
    public final void visit(BlockEntityData2 packet) {
        AbstractContainer container = this.player.openContainer;
        this.player.createdAt = MinecraftServer.getCurrentTimeMillis();
        if (container.windowId == packet.posX && container.canDragTo(this.player)) {
            ItemStack result = container.slotClick(packet.posY, packet.posZ, packet.slot, this.player);
            if (ItemStack.areStacksEqual(packet.item, result)) {
                this.sendPacket(new SettingsPacket(packet.posX, packet.metadata, true));
                this.player.isSpectating = true;
                container.detectAndSendChanges();
                this.player.updateHeldItem();
                this.player.isSpectating = false;
            } else {
                this.sendPacket(new SettingsPacket(packet.posX, packet.metadata, false));
                container.setSlotDisabled(this.player, false);
                this.player.sendContainerContents(container);
            }
        }
    }

    /** The client accepts a refused click: the window takes clicks from it again. */
    @Override
    public final void visit(PacketState packet) {
        if (this.player.openContainer.windowId == packet.amount && packet.enabled) {
            this.player.openContainer.setSlotDisabled(this.player, true);
        }
    }

    /** Closing the open window (BytePacket hands over no content). */
    @Override
    public final void flush() {
        this.player.removeFromWorldQueue();
    }

    /** A creative player sets a slot of its inventory, or drops a stack (slot -1). */
    @Override
    public final void visit(ShortItemPacket packet) {
        if (this.player.interactionManager.state.isCreative()) {
            if (packet.slot >= 1 && packet.slot < 45) {
                this.player.inventoryContainer.putStackInSlot(packet.slot, packet.item);
                this.player.inventoryContainer.detectAndSendChanges();
            } else if (packet.slot < 0 && packet.item != null) {
                this.player.dropItem(packet.item, true, false);
            }
        }
    }

    /** The enchanting window's choice. */
    @Override
    public final void visit(BytePosition packet) {
        if (this.player.openContainer.windowId == packet.posX && this.player.openContainer.canDragStackInSlot(this.player, packet.posY)) {
            this.player.openContainer.detectAndSendChanges();
        }
    }

    /** The text of a sign the player edits. */
    @Override
    public final void visit(UpdateSignPacket packet) {
        WorldTileEntity tile = this.player.world.getTileEntity(packet.posX, packet.posY, packet.posZ);
        if (tile instanceof SignBlock && ((SignBlock) tile).editable && ((SignBlock) tile).editingPlayer == this.player) {
            System.arraycopy(packet.lines, 0, ((SignBlock) tile).lines, 0, 4);
            tile.updateNeighbors();
            this.player.world.setColorAll(packet.posX, packet.posY, packet.posZ);
        }
    }

    /** Flying, where the player may fly. */
    @Override
    public final void visit(FlagsFloatsPacket packet) {
        this.player.abilities.isFlying = packet.hasRotation && this.player.abilities.allowFlying;
    }

    /**
     * Respawn, after the credits of the End (in the overworld, keeping the inventory) or after death
     * (in a world that lets players respawn there, else the overworld); the statistics; and the
     * opened inventory, the first achievement (the root of their tree).
     */
    @Override
    public final void visit(TypedByteValue packet) {
        PlayerList list = this.player.server.anchor;
        if (packet.enumValue == ByteValueType.RESPAWN) {
            if (this.player.lastSentOnGround) {
                this.player = list.respawnPlayer(this.player, 0, true);
            } else if (this.player.getHealth() <= 0.0F) {
                int dimension = this.player.world.worldSettings.canRespawnHere() ? this.player.dimension : 0;
                this.player = list.respawnPlayer(this.player, dimension, false);
            }
        } else if (packet.enumValue == ByteValueType.REQUEST_STATS) {
            this.player.advancements.sendFullSync(this.player);
        } else if (packet.enumValue == ByteValueType.OPEN_INVENTORY) {
            this.player.addStat(ItemRegistry.emptyEntry, 1);
        }
    }

    /** The client's settings; the server keeps none of them. */
    @Override
    public final void visit(SaveEntry packet) {
    }

    /**
     * A plugin-channel message: the writable book the player holds and edits (it takes the sent
     * pages) or signs (it becomes the written book with the sent pages and title, by the player),
     * the name typed in the anvil, or the offer chosen in the trading window.
     */
    @Override
    public final void visit(CustomPayloadPacket packet) {
        boolean edit = StringTable5.strings[690].equals(packet.channel);
        boolean sign = StringTable5.strings[691].equals(packet.channel);
        if ((edit || sign) && packet.data != null) {
            ItemStack sent = new PacketByteBuf(Unpooled.wrappedBuffer(packet.data)).readItemStack();
            ItemStack held = this.player.inventory2.getCurrentItem();
            if (sent != null && sent.hasTagCompound() && held != null && held.item == DropTypes.writableBook && sent.item == (sign ? DropTypes.writtenBook : DropTypes.writableBook)) {
                held.setTag(StringTable2.strings[292], sent.tagCompound.getList(StringTable2.strings[292], 8));
                if (sign) {
                    held.setTag(StringTable5.strings[692], new StringTag2(this.player.getName()));
                    held.setTag(ClientStrings.stringTable[991], new StringTag2(sent.tagCompound.getString(ClientStrings.stringTable[991])));
                    held.item = DropTypes.writtenBook;
                }
            }
        } else if (StringTable5.strings[397].equals(packet.channel) && this.player.openContainer instanceof StorageContainer) {
            ((StorageContainer) this.player.openContainer).setItemName(packet.data == null ? "" : new String(packet.data, Charsets.UTF_8));
        } else if (StringTable3.literals[859].equals(packet.channel) && packet.data != null && this.player.openContainer instanceof MerchantContainer) {
            ((MerchantContainer) this.player.openContainer).setSlotMode(new PacketByteBuf(Unpooled.wrappedBuffer(packet.data)).readInt());
        }
    }

    /** Steering what the player rides: sideways and forward in -1..1, jumping and sneaking. */
    @Override
    public final void visit(SteeringPacket packet) {
        if (this.player.ridingEntity != null) {
            if (packet.strafe >= -1.0F && packet.strafe <= 1.0F) {
                this.player.moveStrafing = packet.strafe;
            }
            if (packet.forward >= -1.0F && packet.forward <= 1.0F) {
                this.player.moveForward = packet.forward;
            }
            this.player.isJumping = packet.jumping;
            this.player.setFlag(1, packet.sneaking);
        }
    }

}
