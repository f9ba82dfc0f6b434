/*
 * Block type with a fixed tick rate of 5, whose two level-based values grow linearly.
 */
package unnamed;

public final class ExperienceCostRule extends BlockType
{
    private Difficulty targetItem;
    private Object enchantSet;
    private IntArrayTag2 randomSource;
    private AccountEntry modifierTable;

    @Override
    public final int getLightOpacity(int i)
    {
        // Adds 15 to getMetaBits, so level 3 gives 15 + 21 = 36.
        return 15 + getMetaBits(i);
    }
    
    @Override
    public final int getMetaBits(int i)
    {
        // Ten per level above one: level 1 gives 1, level 3 gives 1 + 2 * 10 = 21.
        return 1 + (i - 1) * 10;
    }

    @Override
    public final int getTickRate()
    {
        return 5;
    }

    public ExperienceCostRule(int i, int j)
    {
        super(i, j, EnchantmentData.BOW);
        unlocalizedName = StringTable5.strings[699];
    }
}
