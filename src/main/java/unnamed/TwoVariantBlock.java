/*
 * Block with two named variants whose stacks use damage values 0 and 1, registering a main and an
 * alternate icon for each variant name.
 */
package unnamed;

import java.util.List;

public final class TwoVariantBlock extends VariantIconBlock {
    private Object attachment;
    private Object extension;
    private TwoVariantBlock metadata;
    public static String[] variantNames = {StringTable3.literals[424],
            StringTable3.literals[425]};

    // one stack for each of the two variants
    @Override
    public final void getSubBlocks(Item item, List list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
    }

    @Override
    public final void register(KeyedLookup register) {
        // Both icon arrays are sized from variantNames, so each index matches a name and the
        // damage value used in getSubBlocks.
        icons = new BlockStateValue[variantNames.length];
        altIcons = new BlockStateValue[variantNames.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = register.resolve(getIconPrefix()
                    + Strings.literals[670] + variantNames[i]);
            // The alternate icon uses the same name plus a further suffix.
            altIcons[i] = register.resolve(getIconPrefix()
                    + Strings.literals[670] + variantNames[i]
                    + Strings.literals[800]);
        }
    }
}
