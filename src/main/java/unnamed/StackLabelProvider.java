/*
 * Item form of a LeafBlock whose damage value selects the variant. The colour comes from the leaf
 * block's map colour for that damage, and the description adds the matching texture name, falling
 * back to the first one when the damage is out of range.
 */
package unnamed;

public final class StackLabelProvider extends BlockItem
{
	private LeafBlock leafBlock;
	
	public StackLabelProvider(LeafBlock leaf)
	{
		super(leaf);
		
		this.leafBlock = leaf;
		this.maxDamage = 0;
		this.visible = true;
	}

	@Override
	public int getCount(int value)
	{
		// Sets bit 2, e.g. 1 becomes 5 and 4 stays 4.
		return value | 4;
	}

	@Override
	public int getColor(ItemStack itemstack, int renderpass)
	{
		return this.leafBlock.getMapColor(itemstack.itemDamage);
	}
	
	@Override
	public String describe(ItemStack itemstack)
	{
		int j = itemstack.itemDamage;
		if (j < 0 || j >= this.leafBlock.getTextureNames().length)
		{
			j = 0;
		}
		return this.block.getUnlocalizedName() + StringTable2.values[203] + this.leafBlock.getTextureNames()[j];
	}
	
	@Override
	public BlockStateValue getParentAt(int i)
	{
		return this.leafBlock.getSubItem(0, i);
	}
	
}
