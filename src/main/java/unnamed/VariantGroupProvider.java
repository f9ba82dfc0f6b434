/*
 * Supplies four variants of one block. getSubBlocks lists one stack for each metadata value from 0
 * to 3. register resolves two lookup values per suffix into the inherited primaryValues and
 * secondaryValues arrays, at the same position as the suffix.
 */
package unnamed;

import java.util.List;

public final class VariantGroupProvider extends BlockGenerator
{

    public static String suffixes[] = {
        StringTable3.literals[420], StringTable3.literals[421], StringTable3.literals[422], StringTable3.literals[423]
    };

    public VariantGroupProvider()
    {
    }

    @Override
    public final void getSubBlocks(Item blockId, List drops)
    {
        // The fixed count of four stacks matches the four suffixes; a suffix added without a
        // matching stack here would leave that variant unlisted.
        drops.add(new ItemStack(blockId, 1, 0));
        drops.add(new ItemStack(blockId, 1, 1));
        drops.add(new ItemStack(blockId, 1, 2));
        drops.add(new ItemStack(blockId, 1, 3));
    }

    @Override
    public final void register(KeyedLookup lookup)
    {
        primaryValues = new BlockStateValue[suffixes.length];
        secondaryValues = new BlockStateValue[suffixes.length];
        for(int i = 0; i < primaryValues.length; i++)
        {
            primaryValues[i] = lookup.resolve((new StringBuilder()).append(getDescriptionId()).append(Strings.values[670]).append(suffixes[i]).toString());
            // Uses the same key as the primary entry with one more string appended.
            secondaryValues[i] = lookup.resolve((new StringBuilder()).append(getDescriptionId()).append(Strings.values[670]).append(suffixes[i]).append(Strings.values[800]).toString());
        }

    }
}
