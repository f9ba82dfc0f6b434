/*
 * Item that, when used on the top face of targetBlock with air above it, places wireBlock in that
 * air space and consumes one item from the stack.
 */
package unnamed;

public final class WirePowerDecay extends Item {
    private Block3 wireBlock;
    private Block3 targetBlock;
    private NamedObject pushStep;
    private WirePowerDecay sourceBlock;

    private Object sourceState;

    @Override
    public final boolean checkSweep(ItemStack stack, AbstractCombatEntity player,
            AbstractWorld world, int x, int y, int z, int side, float hitX,
            float hitY, float hitZ) {
        // Only side 1 is accepted, and a failed canMountEntity check on the stack also returns
        // false before the world is read.
        if (side != 1)
            return false;
        else if (!player.canMountEntity(stack)
                || !player.canMountEntity(stack))
            return false;
        else if (world.getBlockStateAt(x, y, z) == this.targetBlock
                && world.isAirAt(x, y + 1, z)) {
            world.setBlock(x, y + 1, z, this.wireBlock);
            stack.count--;
            return true;
        }

        return false;
    }

    public WirePowerDecay(Block3 block, Block3 ore) {
        this.wireBlock = block;
        this.targetBlock = ore;
        this.parent = EventType.VALUES;

    }
}
