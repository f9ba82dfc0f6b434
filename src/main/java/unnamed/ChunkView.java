/*
 * Block backed by a ContainerTileEntity: resolve creates one, activation opens its GUI on the
 * non-remote side, and placement copies a custom stack name onto it. When the block is harvested,
 * each occupied slot is spilled into the world as item entities before the superclass handler
 * runs. Comparator and weak power output are derived from the same inventory. The block drops no
 * item itself, is neither opaque nor a full cube, and collides as a thin post on a flat base.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class ChunkView extends BlockPlacer
{
	/**
	 * A separate generator from the one passed to randomDisplayTick, used only for spill offsets,
	 * amounts and velocities in onBlockHarvested.
	 */
	private Random random;
	public BlockStateValue valueProvider;
	private TextLabel brickBlock;

	@Override
	public final boolean isFullCube()
	{
		return false;
	}

	@Override
	public final Item getItem(AbstractWorld world, int x, int y, int z)
	{
		return DropTypes.none;
	}

	@Override
	public final WorldTileEntity resolve(int metadata)
	{
		return new ContainerTileEntity();
	}

	@Override
	public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ)
	{
		ContainerTileEntity chest;
		// On the remote side this returns true without reading the tile entity, so only the other
		// side opens the GUI; true is also returned when no tile entity exists.
		if(world.isRemote)
			return true;

		if((chest = (ContainerTileEntity) world.getTileEntity(x, y, z)) != null)
			player.openGui(chest);

		return true;
	}

	@Override
	public final boolean isOpaqueCube()
	{
		return false;
	}

	@Override
	public final boolean hasComparatorInputOverride()
	{
		return true;
	}

	@Override
	public final Item getItemDropped(int metadata, Random random, int chance)
	{
		return DropTypes.none;
	}

	@Override
	public final int getRenderType()
	{
		return 25;
	}

	@Override
	public final int getWeakPower(AbstractWorld world, int x, int y, int z)
	{
		WorldTileEntity entity = world.getTileEntity(x, y, z);
		// The tile entity is cast to ItemInventory unchecked, so this needs the block's tile
		// entity to be an inventory.
		return AbstractContainer.calcRedstoneFromInventory((ItemInventory) entity);
	}

	@Override
	public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int metadata)
	{
		WorldTileEntity chest = world.getTileEntity(x, y, z);
		ItemStack stack;
		float offsetX;
		float offsetY;
		float offsetZ;

		// Contents are dropped only for a ContainerTileEntity, but the superclass call below runs
		// in either case.
		if(chest instanceof ContainerTileEntity)
		{
			ContainerTileEntity inventory = (ContainerTileEntity) chest;

			for(int i = 0; i < inventory.slots.length; ++i)
			{
				if((stack = inventory.peekEntry(i)) == null)
					continue;

				// Each slot gets one random spawn point from 0.1 to 0.9 on each axis inside the
				// block, shared by every chunk split from that slot.
				offsetX = this.random.nextFloat() * 0.8F + 0.1F;
				offsetY = this.random.nextFloat() * 0.8F + 0.1F;
				offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

				while(stack.count > 0)
				{
					// Splits the stack into chunks of 10 to 30 items, capped at what remains; for
					// example, a count of 45 could become 30 and then 15.
					int amount = this.random.nextInt(21) + 10;

					if(amount > stack.count)
						amount = stack.count;

					// Decrements the stack returned by peekEntry, so the loop ends once its count
					// reaches 0.
					stack.count -= amount;

					ItemEntity item = new ItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.item, amount, stack.itemDamage));
					float velocity = 0.05F;

					// Gaussian spread scaled by 0.05 on each axis, with an extra 0.2 upward on Y.
					item.motionX = (float) this.random.nextGaussian() * velocity;
					item.motionY = (float) this.random.nextGaussian() * velocity + 0.2F;
					item.motionZ = (float) this.random.nextGaussian() * velocity;

					world.addEntity(item);
				}
			}
		}

		super.onBlockHarvested(world, x, y, z, block, metadata);
	}

	@Override
	public final void register(KeyedLookup registry)
	{
		super.register(registry);
		// Looks up the value provider by description id plus a suffix, after the superclass
		// registration has run.
		this.valueProvider = registry.resolve(this.getDescriptionId() + BlockStrings.stringTable[378]);
	}

	@Override
	public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity player, ItemStack stack)
	{
		// The cast assumes a ContainerTileEntity already exists at the placed position.
		if(stack.hasDisplayName())
			((ContainerTileEntity) world.getTileEntity(x, y, z)).customName = stack.getDisplayName();
	}

	@Override
	public final void setBlockBoundsForItemRender()
	{
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
	}

	@Override
	public final void addCollisionBoxesToList(AbstractWorld world, int x, int y, int z, BoundingBox2 mask, List list, Entity collider)
	{
		// Adds two boxes: a central post spanning 0.4375 to 0.5625 on X and Z and 0.875 high, then
		// the 0.125-high base; the bounds are left as the base shape afterwards.
		this.setBlockBounds(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.875F, 0.5625F);
		super.addCollisionBoxesToList(world, x, y, z, mask, list, collider);
		this.setBlockBoundsForItemRender();
		super.addCollisionBoxesToList(world, x, y, z, mask, list, collider);
	}

	@Override
	public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random)
	{
		// Particles appear in the middle 0.4 to 0.6 of the block horizontally and between 0.7 and
		// 1.0 of its height.
		double offsetX = x + 0.4F + random.nextFloat() * 0.2F;
		double offsetY = y + 0.7F + random.nextFloat() * 0.3F;
		double offsetZ = z + 0.4F + random.nextFloat() * 0.2F;

		world.spawnParticle(Strings.constantStrings[989], offsetX, offsetY, offsetZ, 0.0D, 0.0D, 0.0D);
	}

	public ChunkView()
	{
		super(Block.sealedComponent);

		this.random = new Random();
	}
}
