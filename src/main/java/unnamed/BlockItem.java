/*
 * Wraps a block as a holdable item and forwards naming, description and sub-block listing to that
 * block. checkSweep places the block: it shifts the target by the clicked face, runs the stack,
 * wielder, height and world checks, sets the block and metadata, fires the block's placement
 * callbacks, plays its sound and takes one from the stack. applyUpdate stores a value looked up by
 * the block's item name, and getParentAt returns it in place of the block's own sub-item.
 * canFlowInto repeats the target shift and world check without placing anything.
 */
package unnamed;

import java.util.List;

public class BlockItem extends Item {

	public BlockItem(Block3 block) {
		this.block = block;
	}

	private CaveCarver2 renderState;

	private TypedItemEntry worldAccess;

	@Override
	public final EventType getParent2() {
		return block.interpolator;
	}

	@Override
	public final Item setName(String text) {
		super.setName(text);
		return this;
	}

	public final BlockItem setText(String text) {
		super.setName(text);
		return this;
	}

	@Override
	public String describe(ItemStack item) {
		return block.getUnlocalizedName();
	}

	@Override
	public boolean checkSweep(ItemStack item, AbstractCombatEntity wielder, AbstractWorld world, int x, int y, int z, int face, float clickX, float clickY, float clickZ) {
		Block3 state;
		// an empty water source is replaced in place; other non-replaceable blocks shift the target by the clicked face
		if ((state = world.getBlockStateAt(x, y, z)) == Blocks.waterSource && (world.getBlockMetadata(x, y, z) & 7) <= 0)
			face = 1;
		else if (state != Blocks.airBlock && state != Blocks.flowingWater && state != Blocks.flowingLava)
			switch (face) {
			// Faces 0 to 5 move the target one step along -y, +y, -z, +z, -x and +x; any other
			// face leaves it unchanged. For example, face 1 on a block at y 10 targets y 11.
			case 0:
				y--;
				break;
			case 1:
				y++;
				break;
			case 2:
				z--;
				break;
			case 3:
				z++;
				break;
			case 4:
				x--;
				break;
			case 5:
				x++;
			}

		if (item.count == 0)
			return false;
		if (!wielder.canMountEntity(item))
			return false;
		// An opaque block is refused at y 255; a non-opaque one may still be placed there.
		if (y == 255 && (state = block).material.isOpaque())
			return false;
		if (world.canBlockBePlaced(block, x, y, z, false, face, wielder, item)) {
			// Metadata starts from the stack's damage through getCount, and the block may then
			// adjust it using the face and clickY.
			int meta = getCount(item.itemDamage);
			meta = block.getExpDrop(world, x, y, z, face, clickY, meta);
			boolean placed = world.setBlockAndMeta(x, y, z, block, meta, 3);
			if (placed) {
				// The callbacks run only if the wrapped block is still at the position after the
				// set.
				if (world.getBlockStateAt(x, y, z) == this.block) {
					block.onBlockPlacedBy(world, x, y, z, wielder, item);
					block.onPostBlockPlaced(world, x, y, z, meta);
				}

				// With a sound posX of 1.0, the second-to-last argument is (1.0 + 1.0) / 2 = 1.0.
				world.drawLabel(x + 0.5F, y + 0.5F, z + 0.5F, block.sound.getLabel(), (block.sound.posX + 1.0F) / 2.0F, block.sound.posY * 0.8F);
				item.count--;
			}
			// Returns true once placement was allowed, even when setBlockAndMeta reports failure;
			// the stack then keeps its count.
			return true;
		}
		return false;
	}

	@Override
	public final int getOne() {
		return block.getItemName() == null ? 0 : 1;
	}

	private BlockStateValue cachedItemStack;

	@Override
	public final void applyUpdate(KeyedLookup lookup) {
		String name;
		// The cache is filled only when the block has an item name, and nothing here clears it.
		if ((name = block.getItemName()) != null)
			cachedItemStack = lookup.resolve(name);
	}

	@Override
	public BlockStateValue getParentAt(int meta) {
		return cachedItemStack != null ? cachedItemStack : block.getSubItem(1, 0);
	}

	@Override
	public final String getDescription() {
		return block.getUnlocalizedName();
	}

	@Override
	public final void addDrops(Item item, EventType p, List list) {
		block.getSubBlocks(item, list);
	}

	/**
	 * The same target shift as checkSweep, except that any water source keeps the target in place
	 * whatever its metadata, and no wielder is passed.
	 */
	public boolean canFlowInto(AbstractWorld world, int x, int y, int z, int face, AbstractCombatEntity wielder, ItemStack item) {
		Block3 state;
		if ((state = world.getBlockStateAt(x, y, z)) == Blocks.waterSource)
			face = 1;
		else if (state != Blocks.airBlock && state != Blocks.flowingWater && state != Blocks.flowingLava)
			switch (face) {
			case 0:
				y--;
				break;
			case 1:
				y++;
				break;
			case 2:
				z--;
				break;
			case 3:
				z++;
				break;
			case 4:
				x--;
				break;
			case 5:
				x++;
			}

		return world.canBlockBePlaced(block, x, y, z, false, face, null, item);
	}

	public Block3 block;

	private GlTextureImage blockProperties;

}
