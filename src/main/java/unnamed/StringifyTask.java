/*
 * Callable that, when run, turns the source item stack's tag compound into a string.
 * String.valueOf returns "null" when there is no compound.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StringifyTask implements Callable
{
    private ItemStack source;
    
    public StringifyTask(final EntityItemRenderer entityItemRenderer_this, final ItemStack source) {
        this.source = source;
    }
    
    @Override
    public final Object call() {
        return String.valueOf(this.source.tagCompound);
    }
}
