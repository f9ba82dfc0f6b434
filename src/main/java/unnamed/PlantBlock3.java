/*
 * Implements a small, see-through, non-full block that needs a solid block beneath it and holds at
 * most one plant in an ItemStackHolder tile entity, which getHolder looks up. Right-clicking with
 * an accepted plant block stores that plant in the holder and uses up one item outside creative
 * mode, and resolve builds a holder from the block's metadata. Breaking the block drops the stored
 * plant. Losing the support below makes it drop itself as an item and turn into air.
 */
package unnamed;

import java.util.Random;

public final class PlantBlock3 extends BlockPlacer {

	private BooleanToggle boundingBox;
	private GameProfileListType tileType;

	public PlantBlock3()
	{
		super(Block.fenceComponent);
		// These bounds apply to the placed block as well as to its item rendering.
		this.setBlockBoundsForItemRender();
	}

	@Override
	public final boolean isPassable(BlockAccess access, int x, int y, int z)
	{
		return true;
	}

	@Override
	public final boolean canPlaceBlockAt(AbstractWorld world, int i, int j, int k)
	{
		boolean canPlace;

		// Placement needs both the parent's check and a solid block directly below.
		if (!(canPlace = super.canPlaceBlockAt(world, i, j, k)) || !AbstractWorld.isBlockSolid(world, i, j - 1, k))
			canPlace = false;

		return canPlace;
	}

	@Override
	public final Item getItemDropped(int meta, Random random, int fortune)
	{
		return DropTypes.AIR;
	}

	@Override
	public final Item getItem(AbstractWorld world, int i, int j, int k)
	{
		ItemStackHolder holder;

		// Gives the stored plant item if there is one, otherwise DropTypes.AIR.
		return (holder = getHolder(world, i, j, k)) != null && holder.stack != null ? holder.stack : DropTypes.AIR;
	}

	@Override
	public final boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public final boolean isFullCube()
	{
		return false;
	}

	@Override
	public final int getRenderType()
	{
		return 33;
	}

	@Override
	public final boolean onBlockActivated(AbstractWorld world, int i, int j, int k, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ)
	{
		ItemStack heldStack;

		// Only a held block item can be put in.
		if ((heldStack = player.inventory2.getCurrentItem()) != null && heldStack.item instanceof BlockItem)
		{
			ItemStackHolder holder;

			if ((holder = getHolder(world, i, j, k)) != null)
			{
				// A holder that already has a plant refuses a second one.
				if (holder.stack != null)
					return false;

				Block3 plant = Block3.getBlockById(Item.idOf(heldStack.item));
				// The damage value tells variants apart, and tall grass passes the check below
				// only when it is 2.
				int plantMeta = heldStack.itemDamage;

				// Only these plants can be put into the pot
				if (plant != Blocks.YELLOW_FLOWER && plant != Blocks.RED_FLOWER && plant != Blocks.CACTUS
					&& plant != Blocks.BROWN_MUSHROOM && plant != Blocks.RED_MUSHROOM && plant != Blocks.SAPLING
					&& plant != Blocks.DEAD_BUSH && (plant != Blocks.TALL_GRASS || plantMeta != 2))
					return false;

				// markDirty follows the change to the tile entity, and the block metadata is set
				// to the same damage value.
				holder.setStack(heldStack.item, heldStack.itemDamage);
				holder.markDirty();

				// If setBlockMetadataWithFlags returns false, the change is still announced through
				// notifyBlockChange.
				if (!world.setBlockMetadataWithFlags(i, j, k, heldStack.itemDamage, 2))
					world.notifyBlockChange(i, j, k);

				// Creative players keep the item. Otherwise the count drops by one, and a stack
				// that reaches zero, for example from 1, clears the current slot.
				if (!player.abilities.creative && --heldStack.count <= 0)
					player.inventory2.setEntry(player.inventory2.currentSlot, null);

				return true;
			}
		}

		return false;
	}

	@Override
	public final int getWeakPower(AbstractWorld world, int i, int j, int k)
	{
		ItemStackHolder holder;

		// While a plant is held, returns holder.slot, the same value that onBlockHarvested uses as
		// the dropped stack's damage. Otherwise returns 0.
		return (holder = getHolder(world, i, j, k)) != null && holder.stack != null ? holder.slot : 0;
	}

	@Override
	public final void onHarvestedByPlayer(AbstractWorld world, int i, int j, int k, int meta, AbstractCombatEntity player)
	{
		super.onHarvestedByPlayer(world, i, j, k, meta, player);

		ItemStackHolder holder;

		// Only in creative mode is the holder reset to item id 0 with damage 0.
		if (player.abilities.creative && (holder = getHolder(world, i, j, k)) != null)
			holder.setStack(Item.fromId(0), 0);
	}

	@Override
	public final void onBlockHarvested(AbstractWorld world, int i, int j, int k, Block3 block, int meta)
	{
		ItemStackHolder holder;

		// Drops exactly one of the stored plant before the parent's harvest handling runs.
		if ((holder = getHolder(world, i, j, k)) != null && holder.stack != null)
			this.dropItemStack(world, i, j, k, new ItemStack(holder.stack, 1, holder.slot));

		super.onBlockHarvested(world, i, j, k, block, meta);
	}

	@Override
	public final void onNeighborBlockChange(AbstractWorld world, int i, int j, int k, Block3 block)
	{
		// Losing solid support below breaks the block.
		if (!AbstractWorld.isBlockSolid(world, i, j - 1, k))
		{
			this.dropBlockAsItem(world, i, j, k, world.getBlockMetadata(i, j, k), 0);
			world.setBlockToAir(i, j, k);
		}
	}

	@Override
	public final void setBlockBoundsForItemRender()
	{
		// The box runs from 0.3125 to 0.6875 on x and z, which is 6/16 of a block wide, and from 0
		// to 0.375 high.
		this.setBlockBounds(0.3125f, 0.0f, 0.3125f, 0.6875f, 0.375f, 0.6875f);
	}

	@Override
	public final WorldTileEntity resolve(int meta)
	{
		// Maps the pot's metadata to the plant it holds
		Block3 plant = null;
		int plantMeta = 0;

		// For example, meta 5 gives SAPLING with plantMeta 2, while 0 and any unlisted value leave
		// plant null and plantMeta 0.
		switch (meta)
		{
		default:
			break;
		case 1:
			plant = Blocks.RED_FLOWER;
			plantMeta = 0;
			break;
		case 2:
			plant = Blocks.YELLOW_FLOWER;
			break;
		case 3:
			plant = Blocks.SAPLING;
			plantMeta = 0;
			break;
		case 4:
			plant = Blocks.SAPLING;
			plantMeta = 1;
			break;
		case 5:
			plant = Blocks.SAPLING;
			plantMeta = 2;
			break;
		case 6:
			plant = Blocks.SAPLING;
			plantMeta = 3;
			break;
		case 7:
			plant = Blocks.RED_MUSHROOM;
			break;
		case 8:
			plant = Blocks.BROWN_MUSHROOM;
			break;
		case 9:
			plant = Blocks.CACTUS;
			break;
		case 10:
			plant = Blocks.DEAD_BUSH;
			break;
		case 11:
			plant = Blocks.TALL_GRASS;
			plantMeta = 2;
			break;
		case 12:
			plant = Blocks.SAPLING;
			plantMeta = 4;
			break;
		case 13:
			plant = Blocks.SAPLING;
			plantMeta = 5;
			break;
		}

		return new ItemStackHolder(Item.fromSource(plant), plantMeta);
	}

	private static ItemStackHolder getHolder(AbstractWorld world, int x, int y, int z)
	{
		WorldTileEntity tileEntity;

		// Returns null when there is no tile entity or it is another type, so every caller checks
		// for null first.
		return (tileEntity = world.getTileEntity(x, y, z)) != null && tileEntity instanceof ItemStackHolder
			? (ItemStackHolder)tileEntity : null;
	}
}
