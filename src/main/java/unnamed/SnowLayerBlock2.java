/*
 * A thin layered block whose height lives in the low three bits of its metadata, which the render
 * bounds, the collision box and the harvest drops all read as metadata & 7. It removes itself,
 * dropping its item first, when the block below stops supporting it or when block light exceeds
 * 11. It never reports itself as an opaque or full cube, and harvesting drops snowballs counted
 * from the layer value.
 */
package unnamed;

import java.util.Random;

public final class SnowLayerBlock2 extends Block3 {
	private ModFinder modid;
	private SavedRecord recordData;
	private PipelineInitializer pipeline;

	@Override
	public final boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int p5) {
		// Side value 1 is always drawn; every other side is left to the parent class's rule.
		return p5 == 1 || super.shouldSideBeRendered(blockAccess, x, y, z, p5);
	}

	@Override
	public final void randomDisplayTick(AbstractWorld world, int p2, int p3, int p4, Random rand) {
		// Block light above 11 melts the layer, dropping its item first.
		if (world.getSavedLightValue(LightType.BLOCK, p2, p3, p4) > 11) {
			this.dropBlockAsItem(world, p2, p3, p4, world.getBlockMetadata(p2, p3, p4), 0);
			world.setBlockToAir(p2, p3, p4);
		}
	}

	public SnowLayerBlock2() {
		super(Block.leavesComponent);
		this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
		this.ticksRandomly = true;
		this.interpolator = EventType.ALERT;
		// Starts at the one-layer shape: setLayers(0) gives 2*1/16 = 0.125, the same height as the
		// bounds set just above.
		this.setLayers(0);
	}

	@Override
	public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighborBlock) {
		// Placement is checked again on every neighbour change; once support is gone, the layer
		// drops its item and becomes air.
		if (this.canPlaceBlockAt(world, x, y, z)) {
			return;
		}
		this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
		world.setBlockToAir(x, y, z);
	}

	@Override
	public final void setBlockBoundsForItemRender() {
		// Item rendering always uses the single-layer shape, whatever metadata a placed block has.
		this.setLayers(0);
	}

	@Override
	public final void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
		this.setLayers(blockAccess.getBlockMetadata(x, y, z));
	}

	@Override
	public final void register(KeyedLookup mod) {
		this.icon = mod.resolve(Strings.strings[391]);
	}

	@Override
	public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
		// The collision height is n*0.125, one layer below the render height: meta 0 gives a
		// zero-height box, and meta 7 gives 0.875 against a render height of 1.0.
		int n = world.getBlockMetadata(x, y, z) & 7;
		return BoundingBox2.create(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + n * 0.125f, z + this.maxZ);
	}

	@Override
	public final Item getItemDropped(int i, Random rand, int j) {
		return DropTypes.snowballDrop;
	}

	@Override
	public final boolean canPlaceBlockAt(AbstractWorld par1World, int par2, int par3, int par4) {
		final Block3 block3;
		// Air or ice below always rejects placement. Otherwise the block below must have
		// glassComponent material, be this block at full height (meta & 7 == 7), or be an opaque
		// cube of opaque material.
		return ((block3 = par1World.getBlockStateAt(par2, par3 - 1, par4)) == Blocks.air || block3 == Blocks.ice) ? false
				: (block3.material == Block.glassComponent || (block3 == this && (par1World.getBlockMetadata(par2, par3 - 1, par4) & 7) == 7) || (block3.isOpaqueCube() && block3.material
						.isOpaque()));
	}

	@Override
	public final void harvestBlock(AbstractWorld world, AbstractCombatEntity entity, int x, int y, int z, int p5) {
		// Drops (p5 & 7) + 1 snowballs, treating the last argument as the layer metadata, so a
		// value of 3 drops four.
		this.dropItemStack(world, x, y, z, new ItemStack(DropTypes.snowballDrop, (p5 & 7) + 1, 0));
		world.setBlockToAir(x, y, z);
		// The statistic is looked up by this block's index in Block3.blockRegistry.
		entity.addStat(ResourceRegistry.cachedEntries[Block3.blockRegistry.indexOf(this)], 1);
	}

	@Override
	public final boolean isFullCube() {
		return false;
	}

	@Override
	public final int quantityDropped(Random rand) {
		// Returns zero; the snowball count comes from the stack that harvestBlock builds itself.
		return 0;
	}

	private void setLayers(int layers) {
		// Height is 2*((layers & 7)+1)/16, so 0 gives 0.125, 3 gives 0.5 and 7 gives a full 1.0;
		// bits above the low three are ignored.
		this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 2 * ((layers & 7) + 1) / 16.0f, 1.0f);
	}

	@Override
	public final boolean isOpaqueCube() {
		return false;
	}
}
