/*
 * An option that cycles through four label and value pairs, matched by position in the two static
 * arrays. It starts at index 0, which isDefaultValue treats as the default. select swaps one
 * particular input string for another before passing it on.
 */
package unnamed;

public final class ModeOption extends CycledOption {
  private static String[] optionValues;
  private static String[] optionLabels;
  private PlaceholderIterator iterator;
  private BiomeEdgeLayer edgeLayer;
  private Object palette;
  private MainWindow window;
  private CrashReportCategory ownerField;
  private SyncedEntryStore entryStore;
  private SpawnConfig carver;
  private GuiToggleButton defaultField;
  private DoubleClickListener clickListener;

  public final boolean isDefaultValue() {
    return this.index == 0;
  }

  @Override
  public final boolean select(String value) {
    // An input equal to the first string is replaced by the last value, then selected as usual.
    if(Config.equalsNullSafe(value, StringTable2.strings[169])) {
      value = StringTable2.strings[874];
    }

    return super.select(value);
  }

  public ModeOption(String name, String description, int flags) {
    // The static block has already filled both arrays before this call.
    super(name, optionLabels, description, optionValues, 0);
  }

  static {
    optionLabels = new String[]{StringTable2.strings[756], StringTable2.strings[875], StringTable2.strings[876], StringTable2.strings[874]};
    optionValues = new String[]{StringTable2.strings[487], StringTable2.strings[877], StringTable2.strings[878], StringTable2.strings[499]};
  }
}
