/*
 * Block that owns a tile entity at its position. The block removes that entity when it is
 * harvested, and it defers placement checks to the entity.
 */
package unnamed;

public abstract class BlockPlacer extends Block3 implements Resolver
{
    private StructureStart blockSpec;
    private ModeSwitchMap2 modelHandle;
    
    @Override
    public void onBlockHarvested(final AbstractWorld worldObj, final int n, final int n2, final int n3, final Block3 block2, final int metadata) {
        super.onBlockHarvested(worldObj, n, n2, n3, block2, metadata);
        // Runs after the parent's harvest handling so the tile entity is still present while the
        // parent runs, and is removed afterwards.
        worldObj.removeBlockEntity(n, n2, n3);
    }
    
    @Override
    public void onBlockAdded(final AbstractWorld worldObj, final int n, final int n2, final int n3) {
        super.onBlockAdded(worldObj, n, n2, n3);
    }
    
    public BlockPlacer(final Block block) {
        super(block);
        // Set after the parent constructor so the parent cannot override it.
        super.opaque = true;
    }
    
    @Override
    public boolean canConnectTo(final AbstractWorld abstractWorld, final int n, final int n2, final int n3, final int n4, final int variant) {
        // The parent's result is ignored and only the tile entity decides.
        super.canConnectTo(abstractWorld, n, n2, n3, n4, variant);
        final WorldTileEntity tileEntity;
        // Returns false when no tile entity exists at the position, so an empty spot never
        // accepts.
        if ((tileEntity = abstractWorld.getTileEntity(n, n2, n3)) != null && tileEntity.canPlaceAt(n4, variant)) {
            return true;
        }
        return false;
    }
}
