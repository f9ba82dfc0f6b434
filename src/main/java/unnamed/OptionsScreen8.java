/*
 * Options screen that lays out one control per sliderOptions entry in a two-column grid, plus a
 * done button with id 200. initGui makes each float option a SliderButton3 seeded from the stored
 * setting, and every other option an ActionButton toggle. onComponentSelected toggles an option
 * and refreshes its label, or returns to the target screen. drawScreen paints the backgrounds and
 * title, then the components.
 */
package unnamed;

import java.util.List;

public final class OptionsScreen8 extends WidgetScreen {
    private static SliderOption[] sliderOptions = {SliderOption.FIRST_SLIDER, SliderOption.SECOND_SLIDER};
    private WidgetScreen target;
    private String label;
    private OptionsFile game;
    private Object panelState;
    private ScrollBar scrollRegion;
    private Object tooltipState;

    public OptionsScreen8(WidgetScreen target, OptionsFile game) {
        this.label = LocaleStrings.literals[362];
        this.target = target;
        this.game = game;
    }

    public final void initGui() {
        int slot = 0;
        // Each initGui call replaces the constructor's label with the translated title.
        this.label = GeneralUtils.translate(LocaleStrings.literals[429]);
        int count = sliderOptions.length;

        for(int index = 0; index < count; ++index) {
            SliderOption current;
            SliderOption option = current = sliderOptions[index];
            SliderOption sameOption = current;
            if(option.isFloat) {
                float value;
                // Worked example: a stored 5025.5 gives (5025.5 - 50) / 9951 = 0.5.
                if((value = this.game.getSliderValue(option)) < 0.0F) {
                    value = 10001.0F;
                }

                // map the 50..10001 range onto 0..1; a negative value means the maximum
                value = (value - 50.0F) / 9951.0F;
                // two columns, one row per pair of options
                this.components.add(new SliderButton3(option.ordinal(), this.screenWidth / 2 - 155 + slot % 2 * 160, this.screenHeight / 6 + 24 * (slot >> 1), option, value, this.game));
            } else {
                // Even slots sit at centre - 155 and odd slots at centre + 5. For example, slot 3
                // lands at x = w/2 + 5, y = h/6 + 24.
                ActionButton actionButton = new ActionButton(option.ordinal(), this.screenWidth / 2 - 155 + slot % 2 * 160, this.screenHeight / 6 + 24 * (slot >> 1), option, this.game.formatOptionLabel(option));
                this.components.add(actionButton);
            }

            // Sliders and toggles share this counter, so they fill one grid together.
            ++slot;
        }

        // 168 is seven rows of 24, which puts the done button below the option rows.
        this.components.add(new Button2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168, GeneralUtils.translate(Strings.literals[743])));
    }

    public final void onComponentSelected(ButtonWidget2 button) {
        if(button.enabled) {
            // Ids under 100 are option ordinals, so fromId maps the id back to the option to
            // relabel the button.
            if(button.buttonId < 100 && button instanceof ActionButton) {
                this.game.toggleOption(((ActionButton)button).action);
                button.text = this.game.formatOptionLabel(SliderOption.fromId(button.buttonId));
            }

            if(button.buttonId == 200) {
                this.minecraft.displayScreen(this.target);
            }

        }
    }

    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawBackground();
        // The title is centred at y = 20 before super draws the components over it.
        this.drawCenteredString(this.fontRenderer, this.label, this.screenWidth / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
