/*
 * Transformer that ignores the level info and returns the given stack unchanged.
 */
package unnamed;

public final class IdentityFilter implements Transformer
{
    @Override
    public final ItemStack transform(LevelInfo levelInfo, ItemStack stack)
    {
        return stack;
    }
}
