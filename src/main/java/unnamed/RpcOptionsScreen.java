/*
 * Options screen that lays out a fixed list of option entries as a two-column grid, plus a done
 * button with id 200. Each entry's control takes its ordinal as id, and its class is chosen by
 * isFloat. Clicks on ids below 200 update the edited GameOptions and relabel the control, and id
 * 200 saves settings and returns to the parent screen.
 */
package unnamed;

public final class RpcOptionsScreen extends WidgetScreen {
    
    private static ActionListener2[] buttonTypes;
    private String title;
    private WidgetScreen parentScreen;
    private GameOptions client;
    
    private TooltipRenderer renderer = new TooltipRenderer(this, new TooltipLineProvider());
    
    private EntityDataHolder screenState;
   
    
    private AgingParticle entryList;
    
    /**
     * Creates a new RpcOptionsScreen, keeping a reference to the parent
     * screen that is shown again when the screen is closed.
     * @param parentScreen the screen to return to
     * @param client the options edited by this screen
     */
    public RpcOptionsScreen(WidgetScreen parentScreen, GameOptions client) {
    	super();
        this.parentScreen = parentScreen;
        this.client = client;
    }
    
    @Override
    public final void initGui() {
    	this.title = TaskHub.format(StringConstants2.constantStrings[306]);
    	// Cleared first so each call rebuilds the controls instead of appending a second set.
    	this.components.clear();
    	
    	for(int i = 0; i < buttonTypes.length; i++) {
    		ActionListener2 buttonType = buttonTypes[i];
    		// Entry i goes to column i%2 and row i/2. For i=3 that gives x = screenWidth/2 + 5 and
    		// y = screenHeight/6 + 9.
    		int xPos = this.screenWidth/2 - 155 + i%2*160;
    		int yPos = screenHeight/6+21*(i/2)-12;
    		if(buttonType.isFloat) {
    			components.add(new TerrainLayer(buttonType.ordinal(), xPos, yPos, buttonType));
    		}
    		else {
    			components.add(new TileObject(buttonType.ordinal(), xPos, yPos, buttonType, client.formatOptionLabel(buttonType)));
    		}
    	}
    	
    	
    	
       // With 17 entries the last row (8) sits at screenHeight/6 + 156, so the done button at
       // screenHeight/6 + 179 lands just below the grid.
       this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168 + 11, TaskHub.format(Strings.constantStrings[743])));
    }

    /**
     * Fired when a control is clicked.
     */
   
    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
    	if (button.enabled) {
    		// Ids below 200 are option ordinals, and only Button2 instances are handled, so other
    		// controls in this range do nothing on click.
    		if (button.buttonId < 200) {
    			if(button instanceof Button2) {
    				Button2 button2 =  (Button2)button;
    				this.client.handleButton(button2.listener, 1);
    				// The label is recomputed after handleButton so it shows the new value, and
    				// the entry is looked up from the id that initGui set to its ordinal.
    				button.text = this.client.formatOptionLabel(ActionListener2.fromId(button.buttonId));
    			}
            }

            if (button.buttonId == 200) {
            	this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(this.parentScreen);
            }
        }
    }

    
    
    /**
     * Draws the screen and all the components in it.
     */
   
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();
        this.drawCenteredString(fontRenderer, this.title, this.screenWidth / 2, 15, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after super so they appear over the components.
        renderer.tryShowTooltip(mouseX, mouseY, components);
    }
    
    static {
    	buttonTypes = new ActionListener2[] {
    		ActionListener2.BUTTON_1,
    		ActionListener2.BUTTON_2,
    		ActionListener2.BUTTON_3,
    		ActionListener2.BUTTON_4,
    		ActionListener2.BUTTON_5,
    		ActionListener2.BUTTON_6,
    		ActionListener2.BUTTON_7,
    		ActionListener2.BUTTON_8,
    		ActionListener2.BUTTON_9,
    		ActionListener2.BUTTON_10,
    		ActionListener2.BUTTON_11,
    		ActionListener2.BUTTON_12,
    		ActionListener2.BUTTON_13,
    		ActionListener2.BUTTON_14,
    		ActionListener2.BUTTON_15,
    		ActionListener2.BUTTON_16,
    		ActionListener2.BUTTON_17
    	};
    }
}
