package unnamed;

import java.util.Random;

public abstract class BlockGenerator extends Block3 {
	public BlockStateValue[] primaryValues;
	public BlockStateValue[] secondaryValues;

	private ApproachTargetTask approachTask;
	private EnumMapAdapter enumAdapter;
	private RecipePair recipe;

	public final BlockStateValue getPrimaryValue(int index) {
		// A negative index gives a negative remainder and throws. An empty array throws
		// ArithmeticException.
		return this.primaryValues[index % this.primaryValues.length];
	}

	@Override
	public final int quantityDropped(Random par1Random) {
		return 1;
	}

	public final BlockStateValue getSecondaryValue(int i) {
		return this.secondaryValues[i % this.secondaryValues.length];
	}

	@Override
	public final Item getItemDropped(int par1, Random par2Random, int par3) {
		return Item.fromSource(this);
	}

	@Override
	public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int par6) {
		// Checks a ±5 area before scanning the 9×9×9 cube of 729 positions within ±4.
		if (world.isAreaLoaded(x - 5, y - 5, z - 5, x + 5, y + 5, z + 5)) {
			for (int xN = -4; xN <= 4; xN++) {
				for (int yN = -4; yN <= 4; yN++) {
					for (int zN = -4; zN <= 4; zN++) {
						Block3 id;
						int meta;

						// Sets bit 8 only on glass-material blocks that don't already have it,
						// which keeps the other metadata bits.
						if ((id = world.getBlockStateAt(x + xN, y + yN, z + zN)).material == Block.glassComponent && ((meta = world.getBlockMetadata(x + xN, y + yN, z + zN)) & 8) == 0) {
							world.setBlockMetadataWithFlags(x + xN, y + yN, z + zN, meta | 8, 4);
						}
					}
				}
			}
		}
	}

	/**
	 * Bits 2 and 3 of the metadata give the axis the block lies along (0 upright, 4 along x, 8
	 * along z); the two faces it points to show the secondary value, the other faces the primary
	 * one, both picked by the low two bits.
	 */
	@Override
	public final BlockStateValue getSubItem(int side, int meta) {
		int axis = meta & 12;
		int variant = meta & 3;
		boolean end = axis == 0 ? side == 0 || side == 1 : axis == 4 ? side == 4 || side == 5 : axis == 8 && (side == 2 || side == 3);
		return end ? this.getSecondaryValue(variant) : this.getPrimaryValue(variant);
	}

	public static int rotationIndex(int blockFacing) {
		// Keeps the low two bits, so the result is always 0..3.
		return blockFacing & 3;
	}

	public BlockGenerator() {
		super(Block.torchComponent);
		this.interpolator = EventType.NONE;
		this.setHardness(2F);
		this.stepSound = soundTypeWood;
	}
}
