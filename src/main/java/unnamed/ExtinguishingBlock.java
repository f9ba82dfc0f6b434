/*
 * Places a sign when a block face is right-clicked with this item, choosing a standing sign on top
 * faces and a wall sign on side faces. It uses up one item from the stack and opens the placed
 * sign's tile entity for the player.
 */
package unnamed;

public final class ExtinguishingBlock extends Item {
	private TableEntry blockState;
	
	public ExtinguishingBlock() {
		// Stacks of this item hold at most 16.
		stackLimit = 16;
		parent = EventType.ALERT;
	}
	
	/**
	 * Called when a Block is right-clicked with this Item
	 */
	@Override
	public final boolean checkSweep(ItemStack ammo, AbstractCombatEntity attacker, AbstractWorld w, int x, int y, int z, int side, float f1, float f2, float f3) {
		// Side 0 is the bottom face, so clicking under a block never places anything.
		if (side == 0) {
			return false;
		}
		
		Block3 block;
		
		if (!(block = w.getBlockStateAt(x, y, z)).material.isOpaque()) {
			return false;
		}
		
		// move to the neighbouring position on the clicked side
		if (side == 1) {
			y++;
		}
		if (side == 2) {
			z--;
		}
		if (side == 3) {
			z++;
		}
		if (side == 4) {
			x--;
		}
		if (side == 5) {
			x++;
		}
		
		if (!attacker.canMountEntity(ammo)) {
			return false;
		}
		
		Block3 block2 = Blocks.standingSign;
		
		if (!block2.canPlaceBlockAt(w, x, y, z)) {
			return false;
		} else {
			// On the remote side it reports success without changing the world, and the non-remote
			// branch below does the actual placement.
			if (w.isRemote) {
				return true;
			} else {
				if (side == 1) {
					// Turns yaw into one of 16 rotation steps, for example yaw 90 gives
					// (270*16/360)+0.5 = 12.5, which floors to 12.
					int i1 = MathHelper.floorDouble((double) ((attacker.rotationYaw + 180F) * 16F / 360F) + 0.5D) & 15;
					w.setBlockAndMeta(x, y, z, Blocks.standingSign, i1, 3);
				} else {
					w.setBlockAndMeta(x, y, z, Blocks.wallSign, side, 3);
				}
				
				// The stack is only reduced after the block has been set.
				--ammo.count;
				SignBlock tileentitybeacon;
				if ((tileentitybeacon = (SignBlock) w.getTileEntity(x, y, z)) != null) {
					attacker.openContainer(tileentitybeacon);
				}
				
				return true;
			}
		}
	}
	
}
