/*
 * Chooses a block and a tick count at random when enabled and writes both to the inherited block
 * and tickCount fields; when disabled, it writes air and zero.
 */
package unnamed;

import java.util.Random;

public final class WeightedBlockPicker extends RandomTickAction
{
    private BlockType primaryBlock;
    private GeneralUtils helper;
    private NamedValue2 namedValue;

    public WeightedBlockPicker(Object context)
    {
        this();
    }

    public WeightedBlockPicker() {}

    @Override
    public final void updateParticle(Random random, boolean enabled)
    {
        float roll;

        if (enabled)
        {
            this.block = Blocks.stoneBrick;

            // One roll is compared against cumulative thresholds. It gives 20% stone brick with 2
            // ticks, 30% stone brick with 1, 5% TARGET_BLOCK with 2, and the remaining 45% stone
            // brick with 0.
            if ((roll = random.nextFloat()) < 0.2F)
            {
                this.tickCount = 2;
            }
            else if (roll < 0.5F)
            {
                this.tickCount = 1;
            }
            else if (roll < 0.55F)
            {
                this.block = Blocks.TARGET_BLOCK;
                this.tickCount = 2;
            }
            else
            {
                this.tickCount = 0;
            }
        }
        else
        {
            // When disabled the result is always air with no ticks.
            this.block = Blocks.air;
            this.tickCount = 0;
        }
    }
}
