/*
 * Block type whose unlocalized name depends on the mode: WEAPON, DIGGER, or any other. It also has
 * a fixed tick rate and values derived from metadata.
 */
package unnamed;

public final class StackSlot extends BlockType {
	private NBTTagCompound nbt;
	private AbstractDelayedAction action;

	public StackSlot(int tex, int bright, EnchantmentData mode) {
		super(tex, bright, mode);
		if (mode == EnchantmentData.WEAPON) {
			this.unlocalizedName = StringConstants.stringTable[278];
		} else if (mode == EnchantmentData.DIGGER) {
			this.unlocalizedName = StringConstants.stringTable[279];
		} else {
			this.unlocalizedName = StringConstants.stringTable[280];
		}
	}

	@Override
	public final int getTickRate() {
		return 3;
	}

	@Override
	public final int getLightOpacity(int i) {
		// Calls the superclass getMetaBits, not the override below.
		return super.getMetaBits(i) + 50;
	}

	@Override
	public final boolean isOther(BlockType i) {
		// Rejects the weightedState block id even when the superclass accepts it.
		return super.isOther(i) && i.blockId != BlockType.weightedState.blockId ? true : false;
	}

	@Override
	public final int getMetaBits(int i) {
		// For example, i = 1 gives 15 and i = 3 gives 33.
		return 15 + (i - 1) * 9;
	}
}
