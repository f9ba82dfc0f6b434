/*
 * Crafting recipe that matches exactly one PRIMARY stack plus at least one SECONDARY stack and
 * nothing else. It yields a PRIMARY stack that carries the primary's tag data and display name.
 * isVisible only checks for a match; getModel repeats the same scan to build the result.
 */
package unnamed;

public final class PatternMatcher implements DataSource {
	private Chunk chunk;

	@Override
	public final boolean isVisible(CraftingGrid inventorycrafting, AbstractWorld world) {
		ItemStack primary = null;
		int secondaryCount = 0;
		for (int i = 0; i < inventorycrafting.slots.length; i++) {
			ItemStack itemstack = inventorycrafting.peekEntry(i);
			if (itemstack != null) {
				if (itemstack.item == DropTypes.PRIMARY) {
					// A second PRIMARY stack rejects the whole grid.
					if (primary != null) {
						return false;
					}
					primary = itemstack;
				} else if (itemstack.item == DropTypes.SECONDARY) {
					// Counts occupied slots, not items, so a slot's stack size makes no
					// difference.
					secondaryCount++;
				} else {
					return false;
				}
			}
		}

		return primary != null && secondaryCount > 0;
	}

	@Override
	public final ItemStack getRenderer() {
		return null;
	}

	@Override
	public final int getRenderPasses() {
		return 9;
	}

	@Override
	public final ItemStack getModel(CraftingGrid inventorycrafting) {
		ItemStack primary = null;
		int secondaryCount = 0;
		for (int i = 0; i < inventorycrafting.slots.length; i++) {
			ItemStack itemstack = inventorycrafting.peekEntry(i);
			if (itemstack != null) {
				if (itemstack.item == DropTypes.PRIMARY) {
					if (primary != null) {
						return null;
					}
					primary = itemstack;
				} else if (itemstack.item == DropTypes.SECONDARY) {
					secondaryCount++;
				} else {
					return null;
				}
			}
		}
		if (primary != null && secondaryCount > 0) {
			// One primary and three secondary slots give a count of 4.
			ItemStack result = new ItemStack(DropTypes.PRIMARY, secondaryCount + 1);
			result.tagCompound = (NBTTagCompound) primary.tagCompound.copy();
			if (primary.hasDisplayName()) {
				result.setDisplayName(primary.getDisplayName());
			}
			return result;
		} else {
			return null;
		}
	}
}
