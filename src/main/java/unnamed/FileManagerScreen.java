/*
 * Builds an options screen. initGui places one widget per entry of two static option lists in a
 * two-column grid, leaves a captioned gap row between the lists, and adds a done button with id
 * 200. Float options become TerrainLayer widgets, and the others become Button2 widgets labelled
 * through GameOptions. A click on an option button changes that setting and relabels the button,
 * and the done button saves settings and returns to the parent screen. drawScreen reads rowY,
 * which initGui computes, so initGui must run before the first draw.
 */
package unnamed;

public final class FileManagerScreen extends WidgetScreen {
    private String title;
    private EntryColumns entryColumns;
    private ColorCode colorCode;
    private StringListPacket stringList;
    private EntityTracker tracker;
    private static ActionListener2[] extraButtons;
    private GeneralUtils utils;
    private GameOptions options;
    /**
     * Y of the subtitle row. initGui sets it and drawScreen reads it.
     */
    private int rowY;
    private WidgetScreen parentScreen;
    private String subtitle;
    private PreviewDialog preview;
    private static ActionListener2[] optionButtons;
    private LivingEntity entity;
    private NameCallable2 nameCallable;
    
    static {
        // Nine options fill the grid above the subtitle, and the extra list is placed below it.
        FileManagerScreen.optionButtons = new ActionListener2[] { ActionListener2.CHAT_OPTION_1, ActionListener2.CHAT_OPTION_2, ActionListener2.CHAT_OPTION_3, ActionListener2.CHAT_OPTION_4, ActionListener2.CHAT_OPTION_5, ActionListener2.CHAT_OPTION_6, ActionListener2.CHAT_OPTION_7, ActionListener2.CHAT_OPTION_8, ActionListener2.CHAT_OPTION_9 };
        FileManagerScreen.extraButtons = new ActionListener2[] { ActionListener2.CHAT_OPTION_10 };
    }
    
    @Override
    public final void onComponentSelected(final ButtonWidget2 button) {
        if (button.enabled) {
            // Ids below 100 are option buttons whose id is the ActionListener2 ordinal set in
            // initGui, so byId(buttonId) must map an ordinal back to the same option. The
            // relabel comes after handleButton so the text shows the new value.
            if (button.buttonId < 100 && button instanceof Button2) {
                final Button2 buttonWithTooltipW = (Button2)button;
                this.options.handleButton(buttonWithTooltipW.listener, 1);
                button.text = this.options.formatOptionLabel(ActionListener2.byId(button.buttonId));
            }
            // 200 is the id that initGui gives the done button.
            if (button.buttonId == 200) {
                // Settings are saved before the switch, so changes persist once this screen is
                // left.
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(this.parentScreen);
            }
        }
    }
    
    @Override
    public final void drawScreen(final int n, final int n2, final float n3) {
        this.drawBackground();
        // Colour 16777215 equals 0xFFFFFF.
        this.drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 20, 16777215);
        this.drawCenteredString(this.fontRenderer, this.subtitle, this.screenWidth / 2, this.rowY + 7, 16777215);
        super.drawScreen(n, n2, n3);
    }
    
    public FileManagerScreen(final WidgetScreen parentScreen, final GameOptions options) {
        this.parentScreen = parentScreen;
        this.options = options;
    }
    
    @Override
    public final void initGui() {
        int n = 0;
        this.title = TaskHub.format(ClientStringTable.strings[754]);
        this.subtitle = TaskHub.format(StringConstants2.constantStrings[293]);
        for (int length = FileManagerScreen.optionButtons.length, i = 0; i < length; ++i) {
            final ActionListener2 kind = FileManagerScreen.optionButtons[i];
            final ActionListener2 kind2 = kind;
            final ActionListener2 kind3 = kind;
            final ActionListener2 kind4 = kind;
            if (kind.isFloat) {
                // The column is n % 2, giving an x offset of 0 or 160 from center minus 155, and
                // the row is n >> 1 with a 24-pixel pitch. For example, n = 3 gives x = w/2 + 5
                // and y = h/6 + 24. The ordinal doubles as the widget id, and onComponentSelected
                // relies on that.
                this.components.add(new TerrainLayer(kind4.ordinal(), this.screenWidth / 2 - 155 + n % 2 * 160, this.screenHeight / 6 + 24 * (n >> 1), kind4));
            }
            else {
                this.components.add(new Button2(kind3.ordinal(), this.screenWidth / 2 - 155 + n % 2 * 160, this.screenHeight / 6 + 24 * (n >> 1), kind2, this.options.formatOptionLabel(kind2)));
            }
            ++n;
        }
        // Rounds an odd count up so the gap starts on a fresh row. Nine options leave n = 9, which
        // becomes 10, so rowY = h/6 + 120.
        if (n % 2 == 1) {
            ++n;
        }
        this.rowY = this.screenHeight / 6 + 24 * (n >> 1);
        // Skips one full row for the subtitle. The single extra option then lands at n = 12, in
        // the left column at h/6 + 144.
        n += 2;
        for (int length2 = FileManagerScreen.extraButtons.length, j = 0; j < length2; ++j) {
            final ActionListener2 kind5 = FileManagerScreen.extraButtons[j];
            final ActionListener2 kind6 = kind5;
            final ActionListener2 kind7 = kind5;
            final ActionListener2 kind8 = kind5;
            if (kind5.isFloat) {
                this.components.add(new TerrainLayer(kind8.ordinal(), this.screenWidth / 2 - 155 + n % 2 * 160, this.screenHeight / 6 + 24 * (n >> 1), kind8));
            }
            else {
                this.components.add(new Button2(kind7.ordinal(), this.screenWidth / 2 - 155 + n % 2 * 160, this.screenHeight / 6 + 24 * (n >> 1), kind6, this.options.formatOptionLabel(kind6)));
            }
            ++n;
        }
        // The done button sits at h/6 + 168, one row below the extra option, and its id 200
        // matches the check in onComponentSelected.
        this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168, TaskHub.format(StringTable2.strings[743])));
    }
}
