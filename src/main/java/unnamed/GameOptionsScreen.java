package unnamed;

/**
 * The options screen the title menu and the pause menu open: one button for each page of the
 * game's options (video, controls, language, resource packs, chat, sounds and snooper) and a done
 * button that saves the options and goes back.
 */
public final class GameOptionsScreen extends WidgetScreen {
    private WidgetScreen parentScreen;
    private GameOptions options;
    private String title;

    public GameOptionsScreen(WidgetScreen parentScreen, GameOptions options) {
        this.parentScreen = parentScreen;
        this.options = options;
    }

    @Override
    public final void initGui() {
        this.title = TaskHub.format(StringConstants2.constantStrings[288]);
        this.components.clear();
        // Two columns 160 apart, rows 24 apart, as on the option pages.
        int left = this.screenWidth / 2 - 155;
        int top = this.screenHeight / 6 + 48 - 6;
        this.components.add(new ButtonWidget2(101, left, top, 150, 20, TaskHub.format(StringConstants2.constantStrings[291])));
        this.components.add(new ButtonWidget2(100, left + 160, top, 150, 20, TaskHub.format(StringTable5.strings[173])));
        this.components.add(new ButtonWidget2(102, left, top + 24, 150, 20, TaskHub.format(StringConstants2.constantStrings[292])));
        this.components.add(new ButtonWidget2(105, left + 160, top + 24, 150, 20, TaskHub.format(StringConstants2.constantStrings[294])));
        this.components.add(new ButtonWidget2(103, left, top + 48, 150, 20, TaskHub.format(StringConstants2.constantStrings[293])));
        this.components.add(new ButtonWidget2(106, left + 160, top + 48, 150, 20, TaskHub.format(StringConstants2.constantStrings[290])));
        this.components.add(new ButtonWidget2(104, left, top + 72, 150, 20, TaskHub.format(ClientStrings.stringTable[604])));
        this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168, TaskHub.format(StringTable2.strings[743])));
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        if (!button.enabled) {
            return;
        }
        switch (button.buttonId) {
            case 100:
                this.minecraft.displayScreen(new KeyBindingsScreen(this, this.options));
                break;
            case 101:
                this.minecraft.displayScreen(new OptionsScreen5(this, this.options));
                break;
            case 102:
                this.minecraft.displayScreen(new LanguageScreen(this, this.options, this.minecraft.languageManager));
                break;
            case 103:
                this.minecraft.displayScreen(new FileManagerScreen(this, this.options));
                break;
            case 104:
                this.minecraft.displayScreen(new InfoScreen(this, this.options));
                break;
            case 105:
                this.minecraft.displayScreen(new ResourcePackScreen(this));
                break;
            case 106:
                this.minecraft.displayScreen(new SoundOptionsScreen(this, this.options));
                break;
            case 200:
                this.options.saveOptions();
                this.minecraft.displayScreen(this.parentScreen);
                break;
        }
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 15, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
