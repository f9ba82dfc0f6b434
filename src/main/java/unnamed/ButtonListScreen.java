/*
 * Shows a settings screen with one toggle button per option in a fixed list, laid out in a
 * two-column grid, plus a button that opens a further toggle screen and a button that returns to
 * the parent screen. Clicking an option toggles it in the shared Settings object and relabels its
 * button. Every option button's enabled state is then worked out again, because some options
 * depend on flags set by others.
 */
package unnamed;

public final class ButtonListScreen extends ScreenClearer {

    /**
     * The array order fixes each button's cell: even positions go in the left column and odd
     * positions in the right, two per row.
     */
    private static SliderOption[] buttonTypes = new SliderOption[]{SliderOption.LABEL, SliderOption.FOV, SliderOption.MOUSE_SENSITIVITY, SliderOption.VSYNC, SliderOption.SHADOW, SliderOption.LIGHTING, SliderOption.HUD_SCALE, SliderOption.BINDING, SliderOption.FLAG, SliderOption.MODE};
    private ArrayLookupTask2 panel;
    private String title;
    private Settings options;
    private WidgetScreen parentScreen;
    private ContainerProvider context;
    private TreeGenerator3 buttonManager;

    public ButtonListScreen(WidgetScreen parentScreen, ContainerProvider someContext) {
        // initGui replaces this with a translated title each time the screen is built.
        this.title = AttributeNames.strings[362];
        this.parentScreen = parentScreen;
        this.options = someContext.getTooltips();
    }

    @Override
    public final void initGui() {
        int localCount = 0;
        this.title = GeneralUtils.translate(AttributeNames.strings[363]);
        for (int i15 = 0; i15 < ButtonListScreen.buttonTypes.length; ++i15) {
            final SliderOption option = ButtonListScreen.buttonTypes[i15];
            // The id is the option's ordinal, which onComponentSelected uses to look the option up
            // again. For localCount 3 the cell is column 3%2=1 and row 3>>1=1, so x is
            // screenWidth/2+5 and y is screenHeight/6+24.
            this.components.add(new ActionButton(option.ordinal(), this.screenWidth / 2 - 155 + localCount % 2 * 160, this.screenHeight / 6 + 24 * (localCount >> 1), option, this.options.describe(option)));
            ++localCount;
        }
        // Enable each option button according to the current settings
        for (final Object object : this.components) {
            if (object instanceof ActionButton) {
                final ActionButton action = (ActionButton) object;
                // The label button keeps the state it was built with, and every other option
                // follows primaryEnabled.
                if (!action.action.equals(SliderOption.LABEL)) {
                    action.enabled = this.options.primaryEnabled;
                }
                // Hud scale and lighting also need tertiaryEnabled, binding needs
                // quaternaryEnabled or biomeTint, and any other option skips ahead with continue.
                if (action.action.equals(SliderOption.HUD_SCALE) || action.action.equals(SliderOption.LIGHTING)) {
                    action.enabled &= this.options.tertiaryEnabled;
                }
                else {
                    if (!action.action.equals(SliderOption.BINDING)) {
                        continue;
                    }
                    action.enabled &= (this.options.quaternaryEnabled || this.options.biomeTint);
                }
            }
        }
        // These buttons are added after the enabling pass, so it leaves them as built. With ten
        // options the last grid row starts at screenHeight/6+96, below which these sit at +138 and
        // +168.
        this.components.add(new ButtonWidget2(101, this.screenWidth / 2 - 155, this.screenHeight / 6 + 144 - 6, 150, 20, GeneralUtils.translate(AttributeNames.strings[364])));
        this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168, GeneralUtils.translate(Strings.strings[743])));
    }

    @Override
    public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.clearScreen();
        this.drawBackground();
        // The title is drawn after the background so the background does not cover it.
        this.drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public final void onComponentSelected(final ButtonWidget2 button) {
        if (!button.enabled) {
            return;
        }
        // Ids below 100 are treated as option buttons, apart from the fixed ids 101 and 200.
        if (button.buttonId < 100 && button instanceof ActionButton) {
            final ActionButton action = (ActionButton) button;
            this.options.toggle(action.action);
            button.text = this.options.describe(SliderOption.byId(button.buttonId));
            // A toggle can change the flags these rules read, so the initGui rules run again here,
            // and this pass also ties button 101 to primaryEnabled.
            for (final Object object : this.components) {
                if (object instanceof ActionButton) {
                    final ActionButton button2 = (ActionButton) object;
                    if (!button2.action.equals(SliderOption.LABEL)) {
                        button2.enabled = this.options.primaryEnabled;
                    }
                    if (button2.action == SliderOption.HUD_SCALE || button2.action == SliderOption.LIGHTING) {
                        button2.enabled &= this.options.tertiaryEnabled;
                    }
                    else {
                        if (!button2.action.equals(SliderOption.BINDING)) {
                            continue;
                        }
                        button2.enabled &= (this.options.quaternaryEnabled || this.options.biomeTint);
                    }
                }
                else {
                    if (!(object instanceof ButtonWidget2)) {
                        continue;
                    }
                    final ButtonWidget2 b = (ButtonWidget2) object;
                    if (b.buttonId != 101) {
                        continue;
                    }
                    b.enabled = this.options.primaryEnabled;
                }
            }
        }
        if (button.buttonId == 101) {
            // The sub-screen gets this screen and the same Settings object.
            this.minecraft.displayScreen(new ToggleOptionsScreen(this, this.options));
        }
        if (button.buttonId == 200) {
            this.minecraft.displayScreen(this.parentScreen);
        }
    }
}
