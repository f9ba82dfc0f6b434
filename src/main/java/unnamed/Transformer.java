/*
 * Turns an item stack into a result given level information; IDENTITY holds one shared
 * IdentityFilter.
 */
package unnamed;

public interface Transformer {
    Transformer IDENTITY = new IdentityFilter();

    ItemStack transform(LevelInfo level, ItemStack stack);
}
