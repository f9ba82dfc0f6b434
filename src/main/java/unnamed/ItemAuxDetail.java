package unnamed;

import java.util.concurrent.Callable;

public final class ItemAuxDetail implements Callable
{
    private ItemStack source;
    
    /**
     * The renderer argument is not stored; only the stack is kept.
     */
    public ItemAuxDetail(final EntityItemRenderer entityItemRenderer_this, final ItemStack source) {
        this.source = source;
    }
    
    @Override
    public final Object call() {
        // The damage value, which for most items is the metadata.
        return String.valueOf(this.source.itemDamage);
    }
}
