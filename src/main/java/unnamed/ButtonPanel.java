/*
 * A block with three metadata variants that gets its display providers from a keyed lookup at
 * registration, then picks one from two integer arguments. register must run before getSubItem,
 * because getSubItem reads the arrays and fields that register fills.
 */
package unnamed;

import java.util.List;

public final class ButtonPanel extends Block3
{
    private KeyBindingList gameModeButton;
    private BlockStateValue selected;
    private BlockStateValue[] providers;
    private NameCallable nameSource;
    private static String[] cloudListId;
    private VariantLabel seedHint;
    private BlockStateValue defaultProvider;
    public static String[] ViewAngleController;
    
    public ButtonPanel() {
        super(Block.plankComponent);
        this.interpolator = EventType.NONE;
    }
    
    @Override
    public final void getSubBlocks(final Item item, final List list) {
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
    }
    
    @Override
    public final BlockStateValue getSubItem(final int i, int n) {
        if (i == 1 || (i == 0 && (n == 1 || n == 2))) {
            return this.defaultProvider;
        }
        if (i == 0) {
            return this.selected;
        }
        // Out-of-range indexes fall back to slot 0. For example, a second argument of 5 or -1
        // returns providers[0].
        if (n < 0 || n >= this.providers.length) {
            n = 0;
        }
        return this.providers[n];
    }
    
    @Override
    public final int damageDropped(final int n) {
        return n;
    }
    
    @Override
    public final void register(final KeyedLookup keyedLookup) {
        // Holds one provider per cloudListId entry, each keyed by the description id, a separator
        // string and that entry.
        this.providers = new BlockStateValue[ButtonPanel.cloudListId.length];
        for (int i = 0; i < this.providers.length; ++i) {
            this.providers[i] = keyedLookup.resolve(this.getDescriptionId() + Strings.values[670] + ButtonPanel.cloudListId[i]);
        }
        this.defaultProvider = keyedLookup.resolve(this.getDescriptionId() + Strings.values[800]);
        this.selected = keyedLookup.resolve(this.getDescriptionId() + LiteralStrings.strings[437]);
    }
    
    static {
        // Both arrays hold three entries, so providers gets three slots, one for each metadata
        // value that getSubBlocks lists.
        ButtonPanel.cloudListId = new String[] { StringTable5.strings[373], Strings.values[760], StringTable3.literals[755] };
        ButtonPanel.ViewAngleController = new String[] { Strings.values[756], Strings.values[759], StringTable3.literals[755] };
    }
}
