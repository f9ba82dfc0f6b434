package unnamed;

import java.util.Random;

/**
 * Block with fixed bounds that connects only to four listed blocks and gives a replacement drop
 * when broken with the required item.
 */
public final class BiomeSurfaceGenerator extends BushBlock
{
    private WanderingFlyer surfaceBlock;
    private NullListIterator fillerBlock;
    private AppController topBlock;
    private BlockPosKey stoneBlock;
    private SettingsHolder2 bedrockBlock;

    public BiomeSurfaceGenerator()
    {
        super(Block.oreComponent);
        setBlockBounds(0.099999994F, 0.0F, 0.099999994F, 0.9F, 0.8F, 0.9F);
    }

    @Override
    public final boolean canConnectTo(Block3 block)
    {
        // Identity comparison against exactly four blocks; every other block, including another
        // instance of this one, gets false.
        return block == Blocks.connectableA || block == Blocks.connectableB || block == Blocks.connectableC || block == Blocks.connectableD;
    }

	/**
	 * On the server, when the player holds the required item, records the block
	 * and drops a stack of the replacement block; otherwise the default
	 * behaviour applies.
	 */
	@Override
	public final void harvestBlock(AbstractWorld par1World, AbstractCombatEntity par2EntityPlayer, int par3, int par4, int par5, int par6)
    {
        // The null check must come before reading the item, since the held item can be
        // null when nothing is held.
        if(par1World.isRemote || par2EntityPlayer.inventory2.getCurrentItem() == null || ((par2EntityPlayer.inventory2.getCurrentItem()).item != Items.requiredItem))
        {
            super.harvestBlock(par1World, par2EntityPlayer, par3, par4, par5, par6);
        } else
        {
            // In this branch the default drop is never run, so only the explicit stack below
            // leaves the block.
            par2EntityPlayer.addStat(ResourceRegistry.cachedEntries[Block3.getIdFromBlock(this)], 1);
            dropItemStack(par1World, par3, par4, par5, new ItemStack(Blocks.dropBlock, 1, par6));
        }
    }

    /**
     * Always null, whatever the arguments.
     */
    @Override
    public final Item getItemDropped(int par1, Random par2Random, int par3)
    {
        return null;
    }
}
