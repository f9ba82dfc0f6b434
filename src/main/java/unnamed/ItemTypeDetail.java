package unnamed;

import java.util.concurrent.Callable;

public final class ItemTypeDetail implements Callable {
    private ItemStack stack;

    public ItemTypeDetail(EntityItemRenderer renderer, ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public final Object call() {
        ItemTypeDetail task = this;
        ItemStack current;
        // Yields "null" when the stack's item is null.
        return String.valueOf((current = stack).item);
    }
}
