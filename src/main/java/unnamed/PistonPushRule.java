/*
 * An item that, used on face 1 of the configured base block with air above it, places its
 * configured block on top and uses up one item from the stack.
 */
package unnamed;

public final class PistonPushRule extends EffectProjectile
{

    private Block3 pushDirection;
    private Block3 fallbackRule;

    public PistonPushRule(int blockId, float capacity, Block3 direction,
                          Block3 counter)
    {
        super(blockId, capacity, false);
        this.pushDirection = direction;
        this.fallbackRule = counter;
    }

    @Override
    public boolean checkSweep(ItemStack stack, AbstractCombatEntity player,
            AbstractWorld world, int x, int y, int z, int direction, float hitX, float hitY, float hitZ)
    {
        // Any direction other than 1 is refused before the player or the world is checked.
        if (direction != 1)
        {
            return false;
        }

        if (!player.canMountEntity(stack) || !player.canMountEntity(stack))
        {
            return false;
        }

        // The block is compared by identity with fallbackRule. On a mismatch, or a non-air block
        // above, it returns false and the stack is untouched.
        if (world.getBlockStateAt(x, y, z) == this.fallbackRule)
        {
            if (world.isAirBlock(x, y + 1, z))
            {
                world.setBlock(x, y + 1, z, this.pushDirection);
                // One item is used only after setBlock runs.
                stack.count--;
                return true;
            }
        }
        return false;
    }
}
