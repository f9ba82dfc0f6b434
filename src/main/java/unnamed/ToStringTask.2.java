package unnamed;

import java.util.concurrent.Callable;

public final class ToStringTask implements Callable {
    private ItemStack stack;

    public ToStringTask(EntityItemRenderer renderer, ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public final Object call() {
        ToStringTask task = this;
        ItemStack current;
        // Yields "null" when the stack's item is null.
        return String.valueOf((current = stack).item);
    }
}
