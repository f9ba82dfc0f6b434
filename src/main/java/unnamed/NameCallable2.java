/*
 * Callable returning "true" or "false": whether the stored ItemStack has a tag compound.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class NameCallable2 implements Callable {
    private ItemStack entry;

    @Override
    public final Object call() {
        return String.valueOf(this.entry.hasTagCompound());
    }

    public NameCallable2(EntityItemRenderer renderer, ItemStack stack) {
        this.entry = stack;
    }
}
