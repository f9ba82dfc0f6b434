/*
 * Defines a damageable item with a stack limit of one whose use on a cauldron or water cauldron
 * plays the filled-cauldron sound. On the non-remote side, that use also notifies neighbors with
 * the filled cauldron and costs one point of durability.
 */
package unnamed;

@SuppressWarnings("all")
public final class CauldronInteraction extends Item {

    @Override
    public final boolean isActive() {
        return true;
    }

    private TerrainChunkGenerator recipe;

    private AggressiveEntity leftWingTip;

    private DisplayListHolder material;

    /**
     * Max damage comes straight from the material's rank, and the stack limit of 1 keeps each
     * damageable item alone in its stack.
     */
    public CauldronInteraction(ToolMaterial level) {
        this.level = level;
        super.stackLimit = 1;
        super.maxDamage = level.rank;
        super.parent = EventType.INFO;
    }

    private TickPopulator behavior;

    public ToolMaterial level;

    @Override
    public final boolean checkSweep(ItemStack stack, AbstractCombatEntity entity, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // The entity's check on the stack gates the whole use; when it fails, no sound plays and
        // nothing changes.
        if (!entity.canMountEntity(stack)) {
            return false;
        } else {
            Block3 block = world.getBlockStateAt(x, y, z);
            // Only converts when not used on the bottom face and the block above is free
            if (side != 0 && world.getBlockStateAt(x, y + 1, z).material == Block.AIR && (block == Blocks.cauldron || block == Blocks.waterCauldron)) {
                Block3 result = Blocks.filledCauldron;
                // The sound plays before the remote check, so both sides run it; its two
                // parameters come from the sound's fields, e.g. posX 0.6 gives (0.6 + 1) / 2 = 0.8
                // and posY 1.0 gives 0.8.
                world.playSound(x + 0.5F, y + 0.5F, z + 0.5F, result.sound.getLabel(), (result.sound.posX + 1.0F) / 2.0F, result.sound.posY * 0.8F);
                // The remote side still reports success but leaves the world and the stack
                // untouched; only the other side notifies neighbors and damages the item.
                if (world.isRemote) {
                    return true;
                } else {
                    world.notifyNeighbors(x, y, z, result);
                    stack.damageItem(1, entity);
                    return true;
                }
            } else {
                return false;
            }
        }
    }
}
