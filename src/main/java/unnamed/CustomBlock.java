/*
 * A block that opens the player's crafting table on the server when activated. It has its own top,
 * front and side textures and borrows its bottom texture from another block.
 */
package unnamed;

public final class CustomBlock extends Block3
{
    private BlockStateValue topIcon;
    private Object attachment;
    private BlockStateValue frontIcon;
    private InheritableHashMapLocal localMap;
    private Object extension;
    
    public CustomBlock() {
        super(Block.torchComponent);
        this.interpolator = EventType.ALERT;
    }
    
    // side 1 is the top, side 0 takes the bottom block's icon, sides 2 and 4 show the front
    @Override
    public final BlockStateValue getSubItem(final int par1, final int par2) {
        // Sides 3 and 5, and any other value, fall through to icon. par2 is ignored, and the
        // bottom asks bottomBlock for metadata 0.
        return (par1 == 1) ? this.topIcon : ((par1 == 0) ? Blocks.bottomBlock.getSubItem(par1, 0) : ((par1 != 2 && par1 != 4) ? this.icon : this.frontIcon));
    }
    
    @Override
    public final void register(final KeyedLookup par1IIconRegister) {
        // All three textures are resolved from getDescriptionId plus a suffix, and topIcon and
        // frontIcon stay null until this runs.
        this.icon = par1IIconRegister.resolve(this.getDescriptionId() + Strings.values[799]);
        this.topIcon = par1IIconRegister.resolve(this.getDescriptionId() + Strings.values[800]);
        this.frontIcon = par1IIconRegister.resolve(this.getDescriptionId() + StringTable3.literals[842]);
    }
    
    @Override
    public final boolean onBlockActivated(final AbstractWorld par1World, final int par2, final int par3, final int par4, final AbstractCombatEntity par5EntityPlayer, final int par6, final float par7, final float par8, final float par9) {
        // The client only reports the click as handled; openCraftingTable runs only on the server.
        if (par1World.isRemote) {
            return true;
        }
        par5EntityPlayer.openCraftingTable(par2, par3, par4);
        return true;
    }
}
