/*
 * Builds and handles a two-column options screen from a fixed list of option types. initGui places
 * one widget per type in that list, a float type getting a TerrainLayer and any other a TileObject
 * labelled by the options object, and adds three buttons below: 210, 211 and 200.
 * onComponentSelected changes an option or runs those button actions, then recomputes the scaled
 * size from the display. drawScreen paints the background and title before the inherited widget
 * drawing.
 */
package unnamed;

import java.util.List;

public final class OptionsScreen extends WidgetScreen
{
    private GameOptions options;
    private String title;
    private WidgetScreen parentScreen;
    /**
     * Eighteen entries, so initGui lays out nine rows of two, with the list order deciding each
     * position.
     */
    static ActionListener2[] buttonTypes;
    
    static {
        OptionsScreen.buttonTypes = new ActionListener2[] { ActionListener2.MOUSE, ActionListener2.FOV, ActionListener2.LIGHTING, ActionListener2.MODE, ActionListener2.HUD_SCALE, ActionListener2.SOUND, ActionListener2.VSYNC, ActionListener2.MAX_ENTRIES, ActionListener2.LABEL, ActionListener2.RESERVED, ActionListener2.FULLSCREEN, ActionListener2.DEMO, ActionListener2.CLOUDS, ActionListener2.ANTI_ALIASING, ActionListener2.FOG, ActionListener2.PARTICLES, ActionListener2.BLOOM, ActionListener2.DONE };
    }
    
    @Override
    public final void onComponentSelected(final ButtonWidget2 iiiiii) {
        if (iiiiii.enabled) {
            // Option widgets take their type's ordinal as id, so ids below 200 are option types;
            // handleButton gets a step of 1 and the label is rebuilt from the type found by that
            // id.
            if (iiiiii.buttonId < 200 && iiiiii instanceof Button2) {
                this.options.handleButton(((Button2)iiiiii).listener, 1);
                iiiiii.text = this.options.formatOptionLabel(ActionListener2.fromId(iiiiii.buttonId));
            }
            if (iiiiii.buttonId == 200) {
                // Saves the settings before going back to the parent screen.
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.displayScreen(this.parentScreen);
            }
            if (iiiiii.buttonId == 210) {
                this.minecraft.gameSettings.setAllToggles(true);
            }
            if (iiiiii.buttonId == 211) {
                this.minecraft.gameSettings.setAllToggles(false);
            }
            // Runs after every enabled click, including 200 after the parent screen is shown, and
            // passes the scaled width and height from the current display size.
            final DownscaleCalculator il = new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
            this.setWorldAndResolution(this.minecraft, il.width, il.height);
        }
    }
    
    public OptionsScreen(final WidgetScreen ii, final GameOptions i) {
        this.parentScreen = ii;
        this.options = i;
    }
    
    @Override
    public final void drawScreen(final int i, final int i2, final float n) {
        // Background first, then the title, then the widgets drawn by the superclass, so later
        // layers paint over earlier ones.
        this.drawBackground();
        this.drawCenteredString(fontRenderer, this.title, this.screenWidth / 2, 15, 16777215);
        super.drawScreen(i, i2, n);
    }
    
    @Override
    public final void initGui() {
        this.title = TaskHub.format(StringTable5.strings[253]);
        // Clearing first stops repeated calls from adding duplicate widgets.
        this.components.clear();
        for (int i = 0; i < OptionsScreen.buttonTypes.length; ++i) {
            final ActionListener2 iii = OptionsScreen.buttonTypes[i];
            // Even indexes go in the left column and odd ones 160 pixels to the right; for
            // example, i = 3 gives x = width/2 + 5 and y = height/6 + 9.
            final int n = this.screenWidth / 2 - 155 + i % 2 * 160;
            // The last row, i / 2 = 8, sits at height/6 + 156, so the three buttons at height/6 +
            // 179 clear it.
            final int n2 = this.screenHeight / 6 + 21 * (i / 2) - 12;
            if (!iii.isFloat) {
                this.components.add(new TileObject(iii.ordinal(), n, n2, iii, this.options.formatOptionLabel(iii)));
            }
            else {
                this.components.add(new TerrainLayer(iii.ordinal(), n, n2, iii));
            }
        }
        this.components.add(new ButtonWidget2(210, this.screenWidth / 2 - 155, this.screenHeight / 6 + 168 + 11, 70, 20, LanguageLoader.translate(StringTable5.strings[254])));
        this.components.add(new ButtonWidget2(211, this.screenWidth / 2 - 155 + 80, this.screenHeight / 6 + 168 + 11, 70, 20, LanguageLoader.translate(StringTable5.strings[255])));
        this.components.add(new Button2(200, this.screenWidth / 2 + 5, this.screenHeight / 6 + 168 + 11, TaskHub.format(Strings.strings[743])));
    }
}
