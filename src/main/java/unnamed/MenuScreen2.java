/*
 * Builds an options screen. initGui lays out one component per entry of buttonTypes plus a button
 * with id 200, and drawScreen paints them with a subtitle and tooltips. onComponentSelected
 * applies a press to the shared GameOptions and relabels the button. Id 200 saves the game
 * settings and returns to the screen this one was opened from.
 */
package unnamed;

public final class MenuScreen2 extends WidgetScreen
{
	private ShaderEffect shader;
	private ScreenRegion panel;
	private TooltipRenderer tooltipRenderer;
	private GameOptions options;
	private HashMath hashMath;
    /**
     * The order fixes the layout: index i goes to column i % 2 and row i / 2, so the 15 entries
     * fill seven full rows and the left half of an eighth.
     */
    private static ActionListener2[] buttonTypes = { ActionListener2.ROW1_LEFT, ActionListener2.ROW1_RIGHT, ActionListener2.ROW2_LEFT, ActionListener2.ROW2_RIGHT, ActionListener2.ROW3_LEFT, ActionListener2.ROW3_RIGHT, ActionListener2.ROW4_LEFT, ActionListener2.ROW4_RIGHT, ActionListener2.ROW5_LEFT, ActionListener2.ROW5_RIGHT, ActionListener2.ROW6_LEFT, ActionListener2.ROW6_RIGHT, ActionListener2.ROW7_LEFT, ActionListener2.ROW7_RIGHT, ActionListener2.ROW8_LEFT };
    private WidgetScreen parentScreen;
    private Object flagEntry;
    private ArmorInventorySlot blockMatcher;
    private String subtitle;
    
    public MenuScreen2(final WidgetScreen guiscreen, final GameOptions gamesettings)
    {
        this.tooltipRenderer = new TooltipRenderer(this, new TooltipLineProvider());
        this.parentScreen = guiscreen;
        this.options = gamesettings;
    }
    
    @Override
    public final void onComponentSelected(final ButtonWidget2 guibutton)
    {
        if (guibutton.enabled)
        {
            // Ids under 200 are listener ordinals. The press is applied with the value 1, and the
            // label is then rebuilt from the options for that id.
            if (guibutton.buttonId < 200 && guibutton instanceof Button2)
            {
                this.options.handleButton(((Button2) guibutton).listener, 1);
                guibutton.text = this.options.formatOptionLabel(ActionListener2.fromId(guibutton.buttonId));
            }
            if (guibutton.buttonId == 200)
            {
            	this.minecraft.gameSettings.saveOptions();
            	this.minecraft.displayScreen(this.parentScreen);
            }
            // Every enabled press except the one whose id equals ROW2_RIGHT's ordinal re-runs
            // setWorldAndResolution, with sizes from a fresh DownscaleCalculator on the current
            // display size.
            if (guibutton.buttonId != ActionListener2.ROW2_RIGHT.ordinal())
            {
            	final DownscaleCalculator resolution;
            	this.setWorldAndResolution(this.minecraft, (resolution = new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight)).width, resolution.height);
            }
        }
    }
    
    @Override
    public final void drawScreen(final int i, final int j, final float f)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.subtitle, this.screenWidth / 2, 15, 16777215);
        super.drawScreen(i, j, f);
        this.tooltipRenderer.tryShowTooltip(i, j, this.components);
    }
    
    @Override
    public final void initGui()
    {
        this.subtitle = TaskHub.format(StringTable5.strings[414]);
        this.components.clear();
        for (int i = 0; i < MenuScreen2.buttonTypes.length; ++i)
        {
            final ActionListener2 action;
            if (!(action = MenuScreen2.buttonTypes[i]).isFloat)
            {
                // Entries whose isFloat is false get a TileObject carrying their current label,
                // and the rest get a TerrainLayer. With screenWidth 320, x is 5 for the left
                // column and 165 for the right, and row r sits at screenHeight / 6 + 21r - 12.
                this.components.add(new TileObject(action.ordinal(), (this.screenWidth / 2 - 155) + i % 2 * 160, this.screenHeight / 6 + 21 * (i / 2) - 12, action, this.options.formatOptionLabel(action)));
            }
            else
            {
                this.components.add(new TerrainLayer(action.ordinal(), (this.screenWidth / 2 - 155) + i % 2 * 160, this.screenHeight / 6 + 21 * (i / 2) - 12, action));
            }
        }
        // Row 7 ends at screenHeight / 6 + 135, so y = screenHeight / 6 + 179 places this button
        // below the grid.
        this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168 + 11, TaskHub.format(Strings.strings[743])));
    }
}
