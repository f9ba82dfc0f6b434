/*
 * Options screen that lays out nine options in a two-column grid above a Done button. initGui
 * builds the components from the options array, onComponentSelected applies a clicked option
 * through the GameOptions instance and refreshes its label, and Done saves the settings and
 * returns to the parent screen. drawScreen paints the title and components, then any tooltip under
 * the cursor.
 */
package unnamed;

import java.util.List;

public final class PackSelectionScreen extends WidgetScreen
{
	private CosineEase selectedPack;
	private String title;
	private PackSelectionScreen layoutHelper;
	private MruFileManager mruManager;
	private WidgetScreen parentScreen;
	private TooltipRenderer scrollList = new TooltipRenderer(this, new TooltipLineProvider());
	private TypeRecord doneButton;
	
	/**
	 * Array order fixes grid position: even indexes go in the left column, odd in the right.
	 */
	private static ActionListener2[] options = new ActionListener2[]
    {
            ActionListener2.OPTION_1, ActionListener2.OPTION_2,
            ActionListener2.OPTION_3, ActionListener2.OPTION_4,
            ActionListener2.OPTION_5, ActionListener2.OPTION_6,
            ActionListener2.OPTION_7, ActionListener2.OPTION_8,
            ActionListener2.OPTION_9
    };
	
    private GameOptions packManager;
    
    /**
     * Fired when a control is clicked.
     * 
     * @param button
     *        The button that was clicked.
     */
    @Override
    public final void onComponentSelected(ButtonWidget2 button)
    {
        if (button.enabled)
        {
            // Ids below 200 are option ordinals assigned in initGui, so fromId recovers the option
            // for the label refresh.
            if (button.buttonId < 200 && button instanceof Button2)
            {
                this.packManager.handleButton(((Button2) button).listener, 1);
                button.text = this.packManager.formatOptionLabel(ActionListener2.fromId(button.buttonId));
            }
            // Id 200 is the Done button created at the end of initGui.
            if (button.buttonId == 200)
            {
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(this.parentScreen);
            }
        }
    }
    
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 15, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Called after the components are drawn so a tooltip appears above them.
        this.scrollList.tryShowTooltip(mouseX, mouseY, this.components);
    }
    @Override
    public final void initGui()
    {
        this.title = TaskHub.format(StringTable.strings[484]);
        // Clearing first keeps a repeated initGui, for example after a resize, from duplicating
        // buttons.
        this.components.clear();

        for (int i = 0; i < options.length; i++)
        {
            ActionListener2 option = options[i];
            // For i = 3: x = width/2 - 155 + 160 = width/2 + 5 (right column), and y = height/6 +
            // 21 - 12 = height/6 + 9 (second row).
            int x = this.screenWidth / 2 - 155 + i % 2 * 160;
            int y = this.screenHeight / 6 + 21 * (i / 2) - 12;

            // Options flagged isFloat get a TerrainLayer instead of a TileObject with a formatted
            // label.
            if (!option.isFloat)
                this.components.add(new TileObject(option.ordinal(), x, y, option, this.packManager.formatOptionLabel(option)));
            else
                this.components.add(new TerrainLayer(option.ordinal(), x, y, option));
        }
        // Placed at height/6 + 179, below the fifth row of options at height/6 + 72.
        this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168 + 11, TaskHub.format(StringTable2.strings[743])));
    }
    
    public PackSelectionScreen(WidgetScreen screen, GameOptions manager)
    {
        this.parentScreen = screen;
        this.packManager = manager;
    }
}
