/*
 * Builds an options screen that lays out one toggle button per entry in the fixed slider list,
 * plus a done button. Labels come from the options file given by the provider, with a prefix added
 * to three specific options under one condition. Clicking an option button toggles it in that file
 * and rebuilds its label. The done button returns to the parent screen. The option buttons use
 * their option's ordinal as their id, and the click handler relies on this to find the option
 * again.
 */
package unnamed;

/**
 * GUI screen for managing game options.
 */
public final class OptionsScreen2 extends ScreenClearer {
    /**
     * The array order sets the grid order: with eight entries the buttons fill four rows of two.
     */
    private static SliderOption[] sliderOptions = new SliderOption[]{SliderOption.unboundKeyBinding,
	    SliderOption.sliderStepIndex, SliderOption.instance, SliderOption.toggleDebug,
	    SliderOption.directoryLocator, SliderOption.mKeyBinding, SliderOption.bKeyBinding,
	    SliderOption.lastOption};
    private ItemBucket bucket;
    private String title2 = StringTable5.strings[874];
    private ContainerProvider containerProvider;
    private WidgetScreen parentScreen; // parent screen
    private OptionsFile options; // options file
    private ColorEnum colorChoice;
    private int index;

    /**
     * The parent is kept so the done button can return to it, and the options file is taken from
     * the provider once, here.
     */
    public OptionsScreen2(WidgetScreen parent, ContainerProvider provider) {
	this.parentScreen = parent;
	this.options = provider.getContainer();
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
	this.clearScreen();
	this.drawBackground();
	this.drawCenteredString(this.fontRenderer, this.title2, this.screenWidth / 2, 20, 16777215);
	super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public final void initGui() {
	// Each button's position follows from this count: x = width/2 - 155 + (count % 2) * 160, y =
	// height/6 + 24 * (count >> 1). For example, count 3 is the right column of row 1, at x =
	// width/2 + 5 and y = height/6 + 24.
	int buttonCount = 0;
	this.title2 = GeneralUtils.translate(StringTable5.strings[172]);
	for (int optionIndex = 0; optionIndex < sliderOptions.length; ++optionIndex) {
	    SliderOption option;
	    String label = this.options.formatOptionLabel(option = sliderOptions[optionIndex]);
	    // The prefix is added only for those three options, and only when multiCoreSupported is
	    // false and the option is currently on.
	    if ((option == SliderOption.instance || option == SliderOption.toggleDebug
		    || option == SliderOption.directoryLocator) && !this.options.multiCoreSupported
		    && this.options.getOptionBoolean(option)) {
		label = StringTable3.literals[640] + label;
	    }
	    this.components.add(new ActionButton(option.ordinal(),
		    this.screenWidth / 2 - 155 + buttonCount % 2 * 160,
		    this.screenHeight / 6 + 24 * (buttonCount >> 1), option, label));
	    ++buttonCount;
	}
	// The id 200 sits outside the option-id range below 100, and the y offset of 168 places this
	// button below the four option rows, the last of which is at +72.
	this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100,
		this.screenHeight / 6 + 168, GeneralUtils.translate(StringTable2.literals[743])));
    }

    /**
     * Called when a button of the component list is activated.
     */
    @Override
    public final void onComponentSelected(ButtonWidget2 component) {
	// Ids below 100 mark option buttons. The cast is guarded by the instanceof check.
	if (component.buttonId < 100 && component instanceof ActionButton) {
	    ActionButton button;
	    this.options.toggleOption((button = (ActionButton) component).action);
	    String prefix = StringTable2.literals[3];
	    // This repeats the prefix rule from initGui, so a label stays the same after toggling as
	    // it would after a rebuild.
	    if ((component.buttonId == SliderOption.instance.ordinal()
		    || component.buttonId == SliderOption.toggleDebug.ordinal()
		    || component.buttonId == SliderOption.directoryLocator.ordinal())
		    && !this.options.multiCoreSupported && this.options
		    .getOptionBoolean(SliderOption.fromId(component.buttonId))) {
		prefix = StringTable3.literals[640];
	    }
	    component.text = prefix
		    + this.options.formatOptionLabel(SliderOption.fromId(component.buttonId));
	}
	if (component.buttonId == 200) {
	    this.minecraft.displayScreen(this.parentScreen);
	}
    }
}
