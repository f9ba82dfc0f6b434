/*
 * An item whose getZero returns 1 and whose canUse accepts a stack only when its count is exactly
 * 1.
 */
package unnamed;

public final class StatusMatchFilter extends Item {
	@Override
	public final int getZero() {
		return 1;
	}

	@Override
	public final boolean canUse(ItemStack stack) {
		if (stack.count == 1) {
			return true;
		} else {
			return false;
		}
	}

	private NBTTagCompound compound;
}
