/*
 * Block type with two per-level values that grow linearly with the level argument, and a fixed
 * tick rate of 2.
 */
package unnamed;

public final class FlyoutLayout extends BlockType
{
    private Alignment alignment;
    private AbstractLoader fontRenderer;
    private ModelPair iconSlot;
    private PendingAction ornament;
    private ResourceEntry2 background;
    
    public FlyoutLayout(final int n, final int n2) {
        super(n, n2, EnchantmentData.BOW);
        this.unlocalizedName = StringTable.strings[583];
    }
    
    @Override
    public final int getMetaBits(final int n) {
        // Starts at 12 for n = 1 and adds 20 per level, so n = 3 gives 12 + 2 * 20 = 52.
        return 12 + (n - 1) * 20;
    }
    
    @Override
    public final int getLightOpacity(final int n) {
        // Always 25 above getMetaBits for the same level, e.g. 12 + 25 = 37 for n = 1.
        return this.getMetaBits(n) + 25;
    }
    
    @Override
    public final int getTickRate() {
        return 2;
    }
}
