/*
 * Chunk-generator subclass whose drop and state hooks return constants: always one item of the
 * default block, and one fixed color state whatever the metadata.
 */
package unnamed;

import java.util.Random;

public final class FixedWeightSelector extends FlatChunkGenerator
{
	private DispenserContainer item;

	@Override
    public final int quantityDropped(Random random)
	{
        return 1;
    }

	@Override
    public final Item getItemDropped(int i, Random random, int j)
	{
        return Item.fromSource(Blocks.defaultBlock);
    }

	@Override
    public final ColorCode getStateForMeta(int i)
	{
        return ColorCode.colorSlot34;
    }
}
