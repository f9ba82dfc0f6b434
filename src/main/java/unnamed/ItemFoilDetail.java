package unnamed;

import java.util.concurrent.Callable;

/**
 * Defers the crash report detail of whether the item being rendered has its enchantment shine.
 */
public final class ItemFoilDetail implements Callable {
    private EntityItemRenderer renderer;
    private ItemStack stack;

    public ItemFoilDetail(EntityItemRenderer renderer, ItemStack stack) {
        this.renderer = renderer;
        this.stack = stack;
    }

    @Override
    public final Object call() {
        return String.valueOf(this.stack.hasEnchantmentList());
    }
}
