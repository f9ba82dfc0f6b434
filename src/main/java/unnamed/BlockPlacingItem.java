/*
 * Places the block held by this item when it is used on a block face, and uses up one item from
 * the stack when the world accepts the block. The clicked position is kept if it holds air whose
 * metadata has its low three bits clear. Otherwise it moves to the neighbour on the clicked side,
 * unless the clicked block is glass, Blocks.getY or ironBars.
 */
package unnamed;

public final class BlockPlacingItem extends Item
{
	private Block3 block;
	
	@Override
	public final boolean checkSweep(final ItemStack stack, final AbstractCombatEntity player, final AbstractWorld world, int x, int y, int z, int side, final float hitX, final float hitY, final float hitZ)
	{
		Block3 existing;
		// Replacing the air position directly forces side to 1, which is then passed to the
		// placement check and to getExpDrop.
		if (((existing = world.getBlockStateAt(x, y, z)) == Blocks.air && (world.getBlockMetadata(x, y, z) & 7) <= 0)) {
			side = 1;
		}
		else if ((existing != Blocks.glass && existing != Blocks.getY && existing != Blocks.ironBars)) {
			// move the target position to the neighbour on the clicked side
			if ((side == 0)) {
				--y;
			}
			if ((side == 1)) {
				++y;
			}
			if ((side == 2)) {
				--z;
			}
			if ((side == 3)) {
				++z;
			}
			if ((side == 4)) {
				--x;
			}
			if ((side == 5)) {
				++x;
			}
		}
		// Only these two checks return false; after them the method returns true even when
		// placement is refused.
		if (!player.canMountEntity(stack)) {
			return false;
		}
		if ((stack.count == 0)) {
			return false;
		}
		if (world.canBlockBePlaced(this.block, x, y, z, false, side, null, stack)) {
			final int meta = this.block.getExpDrop(world, x, y, z, side, hitY, 0);
			if (world.setBlockAndMeta(x, y, z, this.block, meta, 3)) {
				// The read-back keeps the placement callbacks from running unless the position
				// really holds this block after the set.
				if ((world.getBlockStateAt(x, y, z) == this.block)) {
					this.block.onBlockPlacedBy(world, x, y, z, player, stack);
					this.block.onPostBlockPlaced(world, x, y, z, meta);
				}
				LabeledCoordinate soundType1;
				LabeledCoordinate soundType2;
				// The sound plays at the block centre, with volume (posX + 1) / 2 and pitch posY *
				// 0.8. For example, posX 1.0 gives volume 1.0.
				world.playSound((x + 0.5f), (y + 0.5f), (z + 0.5f), this.block.sound.getLabel(), ((soundType1 = this.block.sound).posX + 1.0f) / 2.0f, (soundType2 = this.block.sound).posY * 0.8f);
				--stack.count;
			}
		}
		return true;
	}
	
	public BlockPlacingItem(final Block3 block)
	{
		this.block = block;
	}
}
