package unnamed;

import java.util.List;

/**
 * Displays a menu of option buttons
 * 
 */
public final class MenuScreen extends ScreenClearer {

	private PathWalker pathWalker;
	/**
	 * Static, so every MenuScreen shares this array and each initGui call replaces it.
	 */
	private static SliderOption[] sliderOptions;
	/** container provider context object */
	private ContainerProvider containerProvider;
	private Direction direction;
	private WispParticle wispParticle;
	
	/** title text to display on menu screen */
	private String title = StringTable5.strings[169];
	/** options file for the menu options */
	private OptionsFile optionsFile;
	private CacheDirectories cacheDirectories;
	
	
	/**
	 * Called when the screen is initialised
	 */
	@Override
	public final void initGui() {
		// all slider options to display on screen
		sliderOptions = new SliderOption[] { 
			SliderOption.toggleFlight, 
			SliderOption.toggleDebug,
			SliderOption.cycleModeFirst, 
			SliderOption.multiCoreSupported, 
			SliderOption.toggleShadows, 
			SliderOption.toggleSprint, 
			SliderOption.reserved22,
			SliderOption.toggleSmoothCamera
		};
		
		// button position index
		int i = 0;
		// set title text
		title = GeneralUtils.translate(StringTable5.strings[170]);
		
		// Options fill a two-column grid: i % 2 picks the column (centre - 155 or centre + 5) and
		// i >> 1 the row, 24 pixels apart. For example, i = 5 goes in the right column, second row
		// down from the top, at screenHeight / 6 + 48.
		for (int i1 = 0; i1 < sliderOptions.length; i1++) {
			SliderOption option = sliderOptions[i1];
			// The option's ordinal becomes the button id. onComponentSelected treats ids below 100
			// as options and maps them back with SliderOption.byId, so ordinals must stay below
			// 100.
			SliderOption option1 = option;
			
			// create button for this option
			ActionButton optionsPanel = new ActionButton(
					option1.ordinal(), 
					screenWidth / 2 - 155 + i % 2 * 160, 
					screenHeight / 6 + 24 * (i >> 1), 
					option, 
					optionsFile.formatOptionLabel(option1)
			);
			// add button to screen
			components.add(optionsPanel);
			
			// only enabled when the options flag is set and a store is available
			if (option1.equals(SliderOption.toggleSmoothCamera)) {
				// With either condition false the button still shows but clicks are ignored.
				optionsPanel.enabled = optionsFile.hasIntegerLabel
						&& containerProvider.getStore() != null;
			}
			
			i++;
		}
		
		// create the button that opens the ButtonListScreen
		Button2 buttonListView;
		
		(buttonListView = new Button2(101, screenWidth / 2 - 155, screenHeight / 6 + 120 - 6, 150, 20,
				GeneralUtils.translate(StringTable5.strings[171]))).enabled = optionsFile.hasBooleanLabel
				&& containerProvider.getStore() != null;
		components.add(buttonListView);
		
		// The fixed buttons sit in two rows at +114 and +138, below the four option rows, with the
		// close button centred at +168.
		components.add(
			new ButtonWidget2(
				103, screenWidth / 2 + 5, screenHeight / 6 + 120 - 6, 
				150, 20, GeneralUtils.translate(StringTable5.strings[172])
			)
		);
		
		components.add(
			new ButtonWidget2(
					102, screenWidth / 2 - 155, screenHeight / 6 + 144 - 6, 
					150, 20, GeneralUtils.translate(StringTable5.strings[173])
			)
		);
		
		components.add(
			new ButtonWidget2(
					100, screenWidth / 2 + 5, screenHeight / 6 + 144 - 6, 
					150, 20, GeneralUtils.translate(StringTable5.strings[174])
			)
		);
		
		components.add(
			new ButtonWidget2(
				200, screenWidth / 2 - 100, screenHeight / 6 + 168, 
				GeneralUtils.translate(StringTable5.strings[175])
			)
		);
	}

	/**
	 * Called on each frame to draw the screen
	 * 
	 * @param mouseX the x position of the mouse
	 * @param mouseY the y position of the mouse
	 * @param partialTicks how much to interpolate ticks
	 */
	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// Layers are drawn back to front: clear, background, title, then the components from super
		// on top.
		super.clearScreen();
		drawBackground();
		
		// render title text
		drawCenteredString(fontRenderer, title, screenWidth / 2, 20, 0xffffff);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	
	/**
	 * Called when a button is pressed
	 * 
	 * @param button the button that was pressed
	 */
	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		// Disabled buttons do nothing, so the options gated on the store are inert without one.
		if (button.enabled) {
			// toggle option
			if (button.buttonId < 100 && button instanceof ActionButton) {
				ActionButton tab;
				// The label is rebuilt after the toggle, so it shows the new state.
				optionsFile.toggleOption((tab = (ActionButton) button).action);
				// update button label
				button.text = optionsFile.formatOptionLabel(SliderOption.byId(button.buttonId));
			}
			
			// display OptionsScreen2 panel
			if (button.buttonId == 103) {
				this.minecraft.displayScreen(new OptionsScreen2(this, containerProvider));
			}
			
			// display ServerListScreen panel
			if (button.buttonId == 102) {
				this.minecraft.displayScreen(new ServerListScreen(this, containerProvider));
			}
			
			// display ButtonListScreen panel
			if (button.buttonId == 101) {
				this.minecraft.displayScreen(new ButtonListScreen(this, containerProvider));
			}
			
			// display WaypointListScreen panel
			if (button.buttonId == 100) {
				this.minecraft.displayScreen(new WaypointListScreen(this, containerProvider));
			}
			
			// close the current screen
			if (button.buttonId == 200) {
				// Passing null displays no screen, which closes this menu.
				this.minecraft.displayScreen((WidgetScreen) null);
			}
		}
	}
	
	/**
	 * Sets context of the menu screen
	 * 
	 * @param provider the container provider to set
	 */
	public MenuScreen(ContainerProvider provider) {
		containerProvider = provider;
		// initGui reads optionsFile and containerProvider, so the provider given here must not be
		// null.
		optionsFile = provider.getContainer();
	}

}
