/*
 * Handles client-side block hitting. moveTo either breaks a block at once (in creative, or when
 * hardness is at least 1.0) or records it as the target together with the held item. tryMove
 * removes the block, plays the break event and applies wear to the held item. Each step is
 * reported to the server as packets through the sender. The ArgumentHolder mode decides creative
 * behaviour and whether harvest permission is checked. Target coordinates use -1 as unset, and
 * matchesPath stops repeated hits with the same item from restarting the target.
 */
package unnamed;

public final class InteractionController {

    /**
     * Holds the target's z coordinate; moveTo sets it together with targetX and targetY.
     */
    public int pathIndex = -1;
    public ArgumentHolder mode = ArgumentHolder.IDLE;

    private ItemStack path;

    public float progress;

    public int targetX = -1;
    public int cooldown;
    public float distance;

    public ClientNetHandler sender;

    public DisplayWindow world;

    public int targetY = -1;

    private int lastPathVersion;
    public boolean hasTarget;


    public final boolean isActive() {
        return this.mode.isSurvivalOrAdventure();
    }

    public final void handlePacket(AbstractCombatEntity entity) {
        this.mode.applyAbilities(entity.abilities);
    }


    /**
     * Creative returns 5.0 and every other mode returns 4.5.
     */
    public final float getSpeed() {
        return this.mode.isCreative() ? 5.0F : 4.5F;
    }

    /**
     * Dereferences world.context at once to apply the new mode's abilities, so it must already be
     * set.
     */
    public final void setMode(ArgumentHolder newMode) {
        this.mode = newMode;
        this.mode.applyAbilities(this.world.context.abilities);
    }

    public InteractionController(DisplayWindow world, ClientNetHandler sender) {
        this.world = world;
        this.sender = sender;
    }


    public final MotionEntity createPath(AbstractWorld level, DepthTracker tracker) {
        return new MotionEntity(this.world, level, this.world.profile, this.sender, tracker);
    }

    public final void enqueueNode(ItemStack stack, int slot) {
        if (this.mode.isCreative()) {
            this.sender.sendPacket(new ShortItemPacket(slot, stack));
        }

    }

    /**
     * When the mode checks server permission, nothing happens unless the player can harvest at
     * this position. Creative sends action 0, breaks the block at once through advanceNode and
     * sets a cooldown of 5.
     */
    public final void moveTo(int x, int y, int z, int side) {
        if (!this.mode.isServer() || this.world.context.canHarvestAt(x, y, z)) {
            if (this.mode.isCreative()) {
                this.sender.sendPacket(new SpawnDataMessage(0, x, y, z, side));
                advanceNode(this.world, this, x, y, z, side);
                this.cooldown = 5;
            } else if (!this.hasTarget || !this.matchesPath(x, y, z)) {
                if (this.hasTarget) {
                    this.sender.sendPacket(new SpawnDataMessage(1, this.targetX, this.targetY, this.pathIndex, side));
                }

                this.sender.sendPacket(new SpawnDataMessage(0, x, y, z, side));
                Block3 block = this.world.world.getBlockStateAt(x, y, z);
                if (block.material != Block.hollowComponent && this.distance == 0.0F) {
                    block.onBlockClicked(this.world.world, x, y, z, this.world.context);
                }

                // A hardness of at least 1.0 breaks the block on the first hit; a softer block
                // becomes the tracked target with distance and progress reset.
                if (block.material != Block.hollowComponent && block.getPlayerRelativeBlockHardness(this.world.context, this.world.context.world, x, y, z) >= 1.0F) {
                    this.tryMove(x, y, z);
                } else {
                    this.hasTarget = true;
                    this.targetX = x;
                    this.targetY = y;
                    this.pathIndex = z;
                    this.path = this.world.context.inventory2.getCurrentItem();
                    this.distance = 0.0F;
                    this.progress = 0.0F;
                    // Because distance was just reset to 0, the drawn stage is (int)(0 * 10) - 1 =
                    // -1.
                    this.world.world.drawScaledAll(this.world.context.entityId, this.targetX, this.targetY, this.pathIndex, (int) (this.distance * 10.0F) - 1);
                }

            }
        }
    }

    /**
     * True only for the same coordinates and a matching held item. Matching means both are null,
     * or both have the same item and type; equal damage is needed only when the item is not
     * stackable.
     */
    public final boolean matchesPath(int x, int y, int z) {
        ItemStack held = this.world.context.inventory2.getCurrentItem();
        boolean sameItem = this.path == null && held == null;
        if (this.path != null && held != null) {
            sameItem = held.item == this.path.item && ItemStack.areStacksSameType(held, this.path)
                    && (held.isStackable() || held.itemDamage == this.path.itemDamage);
        }

        return x == this.targetX && y == this.targetY && z == this.pathIndex && sameItem;
    }

    /**
     * Sends the selected slot only when it differs from the last one sent. Because lastPathVersion
     * starts at 0, an initial slot of 0 is never sent.
     */
    public final void syncProgress() {
        int current;
        if ((current = this.world.context.inventory2.currentSlot) != this.lastPathVersion) {
            this.lastPathVersion = current;
            this.sender.sendPacket(new ShortPacket(this.lastPathVersion));
        }

    }

    public final boolean tryMove(int x, int y, int z) {
        if (!this.mode.isServer() || this.world.context.canHarvestAt(x, y, z)) {
            // In creative, holding a SwordItem item breaks nothing.
            if (this.mode.isCreative() && this.world.context.inventory2.getCurrentItem() != null && this.world.context.inventory2.getCurrentItem().item instanceof SwordItem) {
                return false;
            } else {
                ClientWorld server = this.world.world;
                Block3 block;
                // Blocks of hollow material count as empty and are not broken. Otherwise the event
                // packs id and metadata together, e.g. id 5 with metadata 2 gives 5 + (2 << 12) =
                // 8197.
                if ((block = server.getBlockStateAt(x, y, z)).material == Block.hollowComponent) {
                    return false;
                } else {
                    // block id in the low bits, metadata shifted above it
                    server.playWorldEvent(2001, x, y, z, Block3.getIdFromBlock(block) + (server.getBlockMetadata(x, y, z) << 12));
                    // Metadata is read before removal so that onRemoved receives the value the
                    // block had.
                    int metadata = server.getBlockMetadata(x, y, z);
                    boolean removed;
                    if (removed = server.removeBlock(x, y, z)) {
                        block.onRemoved(server, x, y, z, metadata);
                    }

                    // Only targetY is cleared, even if removal failed; targetX, pathIndex and
                    // hasTarget keep their values.
                    this.targetY = -1;
                    ItemStack held;
                    // Outside creative, the held item takes the use and is destroyed once its
                    // count reaches 0.
                    if (!this.mode.isCreative() && (held = this.world.context.inventory2.getCurrentItem()) != null) {
                        held.onItemUse(server, block, x, y, z, this.world.context);
                        if (held.count == 0) {
                            this.world.context.destroyHeldItem();
                        }
                    }

                    return removed;
                }
            }
        } else {
            return false;
        }
    }

    public final boolean isInactive() {
        return !this.mode.isCreative();
    }

    /**
     * Sends slot -1 with the stack, but only in creative and only for a non-null stack.
     */
    public final void stopPath(ItemStack stack) {
        if (this.mode.isCreative() && stack != null) {
            this.sender.sendPacket(new ShortItemPacket(-1, stack));
        }

    }

    /**
     * Breaks the block through tryMove only when the world does not put out a fire at that
     * position and side.
     */
    public static void advanceNode(DisplayWindow window, InteractionController controller, int x, int y, int z, int side) {
        if (!window.world.tryExtinguishFire(window.context, x, y, z, side)) {
            controller.tryMove(x, y, z);
        }
    }
}
