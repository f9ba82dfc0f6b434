/*
 * Defines a block on the torch component with interpolator set to NONE that always drops three
 * books, and shows the planks block's sub item on sides 0 and 1.
 */
package unnamed;

import java.util.Random;

public final class DropCountBlock extends Block3 {

    private ServerListScreen serverListScreen;
    private GeneralUtils generalUtils;
    private TrunkFeature trunkFeature;
    private DropperTileEntity namedEntry;

    public DropCountBlock() {
        super(Block.torchComponent);
        this.interpolator = EventType.NONE;
    }

    @Override
    public final int quantityDropped(final Random par1Random) {
        return 3;
    }

    @Override
    public final BlockStateValue getSubItem(final int par1, final int par2) {
        // Sides 0 and 1 take their sub item from the planks block
        if (par1 != 1 && par1 != 0) {
            return super.getSubItem(par1, par2);
        }
        // The metadata argument par2 is dropped here, so sides 0 and 1 always use the planks
        // block's variant 0.
        return Blocks.planks.getSubItem(par1, 0);
    }

    @Override
    public final Item getItemDropped(final int par1, final Random par2Random, final int par3) {
        return DropTypes.book;
    }

}
