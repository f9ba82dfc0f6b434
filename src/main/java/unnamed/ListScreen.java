/*
 * Screen that lists the parts of a FlatWorldSettings parsed from the string given to the
 * constructor. initGui rebuilds the widgets and hides two of them. Every button press ends by
 * recomputing offsets and syncing button states. Id 0 writes the text form to the parent's
 * activeState and returns to the parent. Id 1 returns without writing. Id 5 opens a SettingsScreen
 * with this screen as its argument. Id 4 deletes the selected part.
 */
package unnamed;

/**
 * Editor for a FlatWorldSettings. Only the confirm button hands its text form back to the parent
 * screen.
 */
public class ListScreen extends WidgetScreen
{

    /**
     * Static, so one renderer is shared by every instance of this screen.
     */
    private static EntityItemRenderer itemRenderer = new EntityItemRenderer();

    public static EntityItemRenderer getItemRenderer()
    {
        return itemRenderer;
    }

    public static FlatWorldSettings getEntries(ListScreen screen)
    {
        return screen.entries;
    }

    private RecordScreen parent;
    private String title;
    private String subtitle;
    private String caption;

    /**
     * The constructor replaces this default through setEntries.
     */
    public FlatWorldSettings entries = FlatWorldSettings.createDefault();

    private ItemListWidget2 selection;

    private ButtonWidget2 removeButton;
    private ButtonWidget2 moveButton;
    private ButtonWidget2 editButton;

    public ListScreen(RecordScreen prvScreen, String value)
    {
        super();
        this.parent = prvScreen;

        this.setEntries(value);
    }

    private boolean hasSelection()
    {
        // True only for an index in [0, size), so -1 and stale indexes after a removal both count
        // as no selection.
        return this.selection.selectedIndex >= 0 && this.selection.selectedIndex < this.entries.parts.size();
    }

    @Override
    public final void initGui()
    {
        // Clearing first keeps repeated calls from stacking duplicate widgets.
        this.components.clear();

        this.caption = TaskHub.format(Strings.table[765]);
        this.title = TaskHub.format(Strings.table[766]);
        this.subtitle = TaskHub.format(Strings.table[767]);

        this.selection = new ItemListWidget2(this);

        // Ids 2 and 3 have no branch in onComponentSelected. Id 4, held in editButton, is the one
        // that deletes the selected part.
        this.removeButton = (new ButtonWidget2(2, this.screenWidth / 2 - 154, this.screenHeight - 52, 100, 20, (TaskHub.format(Strings.table[768]) + Strings.table[769])));
        this.moveButton = (new ButtonWidget2(3, this.screenWidth / 2 - 50, this.screenHeight - 52, 100, 20, (TaskHub.format(Strings.table[770]) + Strings.table[769])));
        this.editButton = (new ButtonWidget2(4, this.screenWidth / 2 - 155, this.screenHeight - 52, 150, 20, TaskHub.format(Strings.table[771])));

        this.components.add(this.removeButton);
        this.components.add(this.moveButton);
        this.components.add(this.editButton);

        this.components.add(new ButtonWidget2(0, this.screenWidth / 2 - 155, this.screenHeight - 28, 150, 20, TaskHub.format(Strings.table[743])));

        this.components.add(new ButtonWidget2(5, this.screenWidth / 2 + 5, this.screenHeight - 52, 150, 20, TaskHub.format(Strings.table[772])));

        this.components.add(new ButtonWidget2(1, this.screenWidth / 2 + 5, this.screenHeight - 28, 150, 20, TaskHub.format(Strings.table[211])));

        // With these two hidden, editButton is the only visible button at that row's left edge.
        this.moveButton.visible = false;
        this.removeButton.visible = false;
        this.entries.computeOffsets();
        this.syncButtons();
    }

    @Override
    public final void drawScreen(int x, int y, float delta)
    {
        this.drawBackground();
        this.selection.render(x, y);

        drawCenteredString(super.fontRenderer, this.caption, this.screenWidth / 2, 8, 0xFFFFFF);

        // With a screen width of 320, x0 is 160 - 108 = 52.
        int x0 = this.screenWidth / 2 - (92 + 16);
        drawString(super.fontRenderer, this.title, x0, 32, 0xFFFFFF);

        // This right-aligns the subtitle to end at x0 + 215. For example, x0 = 52 and a subtitle
        // 40 wide give x1 = 227, so it ends at 267.
        int x1 = x0 + (2 + 213 - super.fontRenderer.getStringWidth(subtitle));
        drawString(super.fontRenderer, this.subtitle, x1, 32, 0xFFFFFF);

        // Called last, so anything the base screen draws is drawn after the list and labels.
        super.drawScreen(x, y, delta);
    }

    public final void syncButtons()
    {
        boolean hasIndex = hasSelection();

        this.editButton.enabled = hasIndex;
        this.moveButton.enabled = hasIndex;

        // This overrides the assignment above, so moveButton and removeButton end up disabled
        // whatever the selection. Only editButton follows it.
        this.moveButton.enabled = false;
        this.removeButton.enabled = false;
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 component)
    {
        // position in the parts list, counted from its end
        int invIndex = this.entries.parts.size() - this.selection.selectedIndex - 1;

        if (component.buttonId == 1)
        {
            this.minecraft.displayScreen(this.parent);
        } else if (component.buttonId == 0)
        {
            this.parent.activeState = this.entries.toString();
            this.minecraft.displayScreen(this.parent);
        } else if (component.buttonId == 5)
        {
            this.minecraft.displayScreen(new SettingsScreen(this));
        } else if (component.buttonId == 4 && this.hasSelection())
        {
            // With 5 parts and selectedIndex 0, invIndex is 4, so the last part is removed. The
            // clamp below turns selectedIndex into -1 when the only part is removed, so
            // hasSelection then returns false.
            this.entries.parts.remove(invIndex);
            this.selection.selectedIndex = Math.min(this.selection.selectedIndex, this.entries.parts.size() - 1);
        }

        // Runs after every button, including the ones that leave this screen.
        this.entries.computeOffsets();
        this.syncButtons();
    }

    public final void setEntries(String fmt)
    {
        // Replaces the whole settings object rather than merging into the current one.
        this.entries = FlatWorldSettings.parse(fmt);
    }

}
