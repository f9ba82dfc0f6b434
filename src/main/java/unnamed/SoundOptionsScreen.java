package unnamed;

/**
 * The sound options: one volume slider (SliderButton4) per sound category, the master volume
 * first and across the whole width, then the others in two columns, and a done button.
 */
public final class SoundOptionsScreen extends WidgetScreen {
    private WidgetScreen parentScreen;
    private GameOptions options;

    public SoundOptionsScreen(WidgetScreen parentScreen, GameOptions options) {
        this.parentScreen = parentScreen;
        this.options = options;
    }

    public static GameOptions getOptions(SoundOptionsScreen screen) {
        return screen.options;
    }

    @Override
    public final void initGui() {
        this.components.add(new SliderButton4(this, AttenuationModel.MASTER.ordinal(), this.screenWidth / 2 - 155, this.screenHeight / 6 - 12, AttenuationModel.MASTER, true));
        int slot = 2;
        for (AttenuationModel model : AttenuationModel.values()) {
            if (model != AttenuationModel.MASTER) {
                this.components.add(new SliderButton4(this, model.ordinal(), this.screenWidth / 2 - 155 + slot % 2 * 160, this.screenHeight / 6 - 12 + 24 * (slot >> 1), model, false));
                ++slot;
            }
        }
        // Id 200 is past every category ordinal.
        this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168, TaskHub.format(StringTable2.literals[743])));
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        if (button.enabled && button.buttonId == 200) {
            this.minecraft.displayScreen(this.parentScreen);
        }
    }

    /** The volume of the category as the slider shows it: the off label at zero, else percent. */
    public final String getOptionLabel(AttenuationModel category) {
        float volume = this.options.getOptionLabel(category);
        return volume == 0.0F ? TaskHub.format(LiteralStrings.strings[596]) : (int)(volume * 100.0F) + StringTable2.values[93];
    }
}
