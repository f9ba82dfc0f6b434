/*
 * Runs an options screen with three parts: a selection list on the left, a column of eight option
 * buttons on the right, and three plain buttons along the bottom. initGui builds the layout, and
 * drawScreen paints the list, title, version line, widgets and tooltip. onComponentSelected
 * handles clicks: option buttons change static GameEngine settings, then get a fresh label, and
 * the bottom buttons open the launcher file, save and go back, or open the profile list. update
 * and drawScreen share repaintCounter to pace list reloads, and quitRequested stops onGuiClosed
 * from saving twice after the save-and-back button.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.lwjgl.Sys;

public final class OptionsScreen9 extends WidgetScreen
{
    /**
     * Set only by button 202 after it has saved, so onGuiClosed can skip a second save.
     */
    private boolean quitRequested;
    private static int modeIndex = 3;
    private WidgetScreen parentScreen;
    private TooltipRenderer widgetList;
    private PerlinNoise noise;
    private UuidEntry optionToggle;
    private Slot2 gameOptions;
    /**
     * Lowered once per update and raised by 20 each time drawScreen reloads the list, so reloads
     * are spaced by update calls, not by frames.
     */
    private int repaintCounter;
    private SelectionList slider;
    private LooseValue guiScale;
    private PositionStatePacket renderDistance;
    private static int defaultIndex = 1;
    /**
     * Must stay in ascending order for findStepIndex. Both the GUI scale and the font scale cycle
     * through it, and scaleLabels holds one label for each of its five entries by index.
     */
    private static float[] guiScaleOptions = new float[] {0.5F, 0.70710677F, 1.0F, 1.4142135F, 2.0F};
    private static int optionCount = 4;
    private Object nullValue;
    private String titleText = LiteralStrings.strings[161];
    /**
     * Ascending steps for the zoom setting, paired by index with the three sizeLabels.
     */
    private static float[] zoomSteps = new float[] {0.0625F, 0.125F, 0.25F};
    private static String[] sizeLabels = new String[] {LiteralStrings.strings[180], LiteralStrings.strings[182], LiteralStrings.strings[184]};
    private static int maxMode = 2;
    private static int minMode = 0;
    private static String[] scaleLabels = new String[] {LiteralStrings.strings[180], LiteralStrings.strings[181], LiteralStrings.strings[182], LiteralStrings.strings[183], LiteralStrings.strings[184]};

    // Index of the first step not below the value, or the last step.
    private static int findStepIndex(float value, float[] steps)
    {
        // Example with guiScaleOptions: 0.8 skips 0.5 and 0.70710677 and stops at 1.0, giving 2.
        // Anything above 2.0 falls through to 4. Values between steps therefore snap upward.
        for (int i = 0; i < steps.length; ++i)
        {
            float step;

            if ((step = steps[i]) >= value)
            {
                return i;
            }
        }

        return steps.length - 1;
    }

    @Override
    public final void update()
    {
        super.update();
        // drawScreen reloads the list once this count reaches zero or below.
        --this.repaintCounter;
    }

    /**
     * Modes 2 and 4 get fixed strings. Every other value, including out-of-range ones, gets the
     * current language name.
     */
    public static String getModeName(int mode)
    {
        if (mode == 2)
        {
            return LiteralStrings.strings[178];
        }
        else
        {
            return mode == 4 ? LiteralStrings.strings[179] : LanguageLoader.getLanguageName();
        }
    }

    /**
     * The label comes from the first step at or above the scale. For example, 1.2 gives index 3
     * and so scaleLabels[3].
     */
    public static String getScaleName(float scale)
    {
        return pickLabel(scale, guiScaleOptions, scaleLabels);
    }

    @Override
    public final void initGui()
    {
        // Rebuilt on every init, which replaces the value set in the field initializer.
        this.titleText = TaskHub.format(LiteralStrings.strings[162]);

        if (GameEngine.customEnabled == null)
        {
            GameEngine.refreshDisplay();
        }

        // The right column is 120 wide with a 10 px margin, and the list stops 20 px short of it.
        // For example, a screenWidth of 427 gives buttonX 297 and listWidth 287.
        int buttonX = this.screenWidth - 120 - 10;
        int listWidth = this.screenWidth - 120 - 20;
        this.slider = new SelectionList(this, listWidth, this.screenHeight, 30, this.screenHeight - 50, 16);
        // Non-option buttons with ids other than 201 to 203 reach the list through the default
        // branch of onComponentSelected.
        this.slider.setButtonIds(7, 8);
        // Eight buttons stacked at a 20 px pitch, from y 30 down to y 170.
        this.components.add(new OptionButton(ButtonId.OPTION_1, buttonX, 30, 120, 20));
        this.components.add(new OptionButton(ButtonId.OPTION_2, buttonX, 50, 120, 20));
        this.components.add(new OptionButton(ButtonId.OPTION_3, buttonX, 70, 120, 20));
        this.components.add(new OptionButton(ButtonId.OPTION_4, buttonX, 90, 120, 20));
        this.components.add(new OptionButton(ButtonId.OPTION_5, buttonX, 110, 120, 20));
        this.components.add(new OptionButton(ButtonId.OPTION_6, buttonX, 130, 120, 20));
        this.components.add(new OptionButton(ButtonId.OPTION_7, buttonX, 150, 120, 20));
        this.components.add(new OptionButton(ButtonId.OPTION_8, buttonX, 170, 120, 20));

        // The width is capped at 150. The two buttons are centred on the quarter and three-quarter
        // points of the list width. With listWidth 287: the width is 133, the left x is 71 - 66 =
        // 5, and the right x is 71 * 3 - 66 = 147, using integer division.
        int buttonWidth = Math.min(150, listWidth / 2 - 10);
        this.components.add(new Button2(201, listWidth / 4 - buttonWidth / 2, this.screenHeight - 25, buttonWidth, 20, LanguageLoader.translate(LiteralStrings.strings[163])));
        this.components.add(new Button2(202, listWidth / 4 * 3 - buttonWidth / 2, this.screenHeight - 25, buttonWidth, 20, TaskHub.format(StringTable2.entries[743])));
        // Aligned with the option column above it.
        this.components.add(new Button2(203, buttonX, this.screenHeight - 25, 120, 20, LanguageLoader.translate(LiteralStrings.strings[164])));
        // Runs after every component is added, so the enabled state reaches all of them.
        this.updateButtons();
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Painting order sets the stacking: background, list, text, then the widgets via super,
        // and the tooltip last so it sits on top.
        this.drawBackground();
        this.slider.render(mouseX, mouseY);

        // repaintCounter starts at -1, so the first frame refreshes the list. Only update lowers
        // the counter, and each refresh adds 20; from -1 the counter becomes 19.
        if (this.repaintCounter <= 0)
        {
            this.slider.loadEntries();
            this.repaintCounter += 20;
        }

        // The colour 16777215 is 0xFFFFFF, which is white.
        this.drawCenteredString(this.fontRenderer, this.titleText + StringTable2.entries[113], this.screenWidth / 2, 15, 16777215);
        String versionText = LiteralStrings.strings[177] + GameEngine.versionString + StringTable2.entries[56] + GameEngine.buildInfo + StringTable2.entries[56] + GameEngine.suffix;
        int textWidth;

        // The version line is centred when it is narrower than screenWidth - 5. Otherwise it is
        // drawn from x 5 so its start stays visible. The colour 8421504 is 0x808080, a grey.
        if ((textWidth = this.fontRenderer.getStringWidth(versionText)) < this.screenWidth - 5)
        {
            this.drawCenteredString(this.fontRenderer, versionText, this.screenWidth / 2, this.screenHeight - 40, 8421504);
        }
        else
        {
            this.drawString(this.fontRenderer, versionText, 5, this.screenHeight - 40, 8421504);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
        this.widgetList.tryShowTooltip(mouseX, mouseY, this.components);
    }

    @Override
    public final void handleMouseInput()
    {
        super.handleMouseInput();
    }

    /**
     * Returns the language code when active and the language name when not. Both are read before
     * the branch.
     */
    public static String getToggleName(boolean isActive)
    {
        String languageCode = LanguageLoader.getLanguageCode();
        String languageName = LanguageLoader.getLanguageName();

        if (isActive)
        {
            return languageCode;
        }
        else
        {
            return languageName;
        }
    }

    public final void updateButtons()
    {
        // Every button except 201, 202 and the one whose id equals OPTION_1's ordinal follows this
        // flag, so those three stay usable when the UI is inactive.
        boolean isActive = Config.isUiActive();

        for (ButtonWidget2 button : this.components)
        {
            if (button.buttonId != 201 && button.buttonId != 202 && button.buttonId != ButtonId.OPTION_1.ordinal())
            {
                button.enabled = isActive;
            }
        }
    }

    public OptionsScreen9(WidgetScreen parent)
    {
        this.widgetList = new TooltipRenderer(this, new TooltipLayout());
        // Starting at -1 makes the first drawScreen reload the list.
        this.repaintCounter = -1;
        this.quitRequested = false;
        this.parentScreen = parent;
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button)
    {
        // Clicks on disabled buttons do nothing at all.
        if (button.enabled)
        {
            if (button instanceof OptionButton)
            {
                OptionButton optionButton;
                // EnumSwitchMap.source turns the button type's ordinal into a case number. Types
                // mapped to any other value hit the default branch and only get relabelled.
                switch (EnumSwitchMap.source[(optionButton = (OptionButton)button).type.ordinal()])
                {
                    case 1:
                        GameEngine.prepareOption();
                        GameEngine.applyOptions();
                        break;

                    case 2:
                        GameEngine.showHud = !GameEngine.showHud;
                        GameEngine.applyOptions();
                        // Cases 2, 3 and 8 also flag the game for a reload after applying options.
                        this.minecraft.reloadScheduled = true;
                        break;

                    case 3:
                        GameEngine.fancyGraphics = !GameEngine.fancyGraphics;
                        GameEngine.applyOptions();
                        this.minecraft.reloadScheduled = true;
                        break;

                    // The step cycles forward, or backward with Shift, and wraps at both ends.
                    // From 1.0 (index 2), a click gives 1.4142135 and Shift gives 0.70710677. From
                    // 2.0, a click wraps to 0.5. From 0.5, Shift wraps to 2.0. An off-table 0.8
                    // first snaps to index 2, so a click gives 1.4142135.
                    case 4:
                        float scale = GameEngine.guiScaleValue;
                        float[] steps = guiScaleOptions;
                        int index = findStepIndex(scale, steps);

                        if (isShiftKeyDown())
                        {
                            if (--index < 0)
                            {
                                index = steps.length - 1;
                            }
                        }
                        else if ((index += 1) >= steps.length)
                        {
                            index = 0;
                        }

                        GameEngine.guiScaleValue = steps[index];
                        GameEngine.applyOptions();
                        GameEngine.applyGuiScale();
                        break;

                    // Uses the same table and wrap rules as case 4, but for the font scale.
                    case 5:
                        float value = GameEngine.fontScale;
                        steps = guiScaleOptions;
                        index = findStepIndex(value, steps);

                        if (isShiftKeyDown())
                        {
                            if (--index < 0)
                            {
                                index = steps.length - 1;
                            }
                        }
                        else if ((index += 1) >= steps.length)
                        {
                            index = 0;
                        }

                        GameEngine.fontScale = steps[index];
                        GameEngine.applyOptions();
                        GameEngine.applyFontScale();
                        break;

                    case 6:
                        // Cycles through the three zoom steps, for example 0.25 to 0.0625 on a
                        // plain click. Unlike cases 4 and 5, it makes no extra apply call.
                        value = GameEngine.zoomValue;
                        steps = zoomSteps;
                        index = findStepIndex(value, steps);

                        if (isShiftKeyDown())
                        {
                            if (--index < 0)
                            {
                                index = steps.length - 1;
                            }
                        }
                        else if ((index += 1) >= steps.length)
                        {
                            index = 0;
                        }

                        GameEngine.zoomValue = steps[index];
                        GameEngine.applyOptions();
                        break;

                    case 7:
                        GameEngine.renderState.toggle();
                        GameEngine.applyOptions();
                        break;

                    case 8:
                        GameEngine.audio.play();
                        GameEngine.refreshState();
                        GameEngine.applyOptions();
                        this.minecraft.reloadScheduled = true;
                        break;

                    case 9:
                        // Cases 9 and 10 flip flags without calling applyOptions.
                        GameEngine.showCoords = !GameEngine.showCoords;
                        break;

                    case 10:
                        GameEngine.showMinimap = !GameEngine.showMinimap;
                        break;

                    case 11:
                        // Cycles 0, 1, 2, 0, and copies the new value into lightIndex and
                        // shadowIndex as well. For example, 2 becomes 0 in all three.
                        GameEngine.modeIndex = GameEngine.lightIndex = GameEngine.shadowIndex = (GameEngine.modeIndex + 1) % 3;
                        button.text = LiteralStrings.strings[165] + GameEngine.modeLabels[GameEngine.modeIndex];
                        RenderRefresher.refresh();
                        break;

                    case 12:
                        // Alternates between 0 and 1.
                        GameEngine.smoothIndex = (GameEngine.smoothIndex + 1) % 2;
                        button.text = LiteralStrings.strings[166] + GameEngine.smoothLabels[GameEngine.smoothIndex];
                        RenderRefresher.refresh();
                        break;

                    case 13:
                        GameEngine.cloudIndex = (GameEngine.cloudIndex + 1) % 2;
                        button.text = LiteralStrings.strings[167] + GameEngine.smoothLabels[GameEngine.cloudIndex];
                        RenderRefresher.refresh();
                        break;

                    case 14:
                        GameEngine.toggleValue = !GameEngine.toggleValue;
                        button.text = LiteralStrings.strings[168] + getToggleName(GameEngine.toggleValue);
                        RenderRefresher.refresh();
                        break;

                    default:
                        break;
                }

                // Runs after every case, including the default one.
                optionButton.text = OptionButton.describe(optionButton.type);
            }
            else
            {
                switch (button.buttonId)
                {
                    case 201:
                        // Try a platform command first, then the desktop API, then a file URL.
                        String osName = System.getProperty(StringTable2.entries[698]).toLowerCase();
                        // Stays 0 when no name matches. The first matching check wins. Types 3, 4
                        // and 0 have no command branch and go straight to the desktop attempt
                        // below.
                        byte osType = 0;

                        if (osName.contains(ClientStrings.stringTable[472]))
                        {
                            osType = 1;
                        }
                        else if (osName.contains(ClientStrings.stringTable[473]))
                        {
                            osType = 2;
                        }
                        else if (osName.contains(ClientStrings.stringTable[474]))
                        {
                            osType = 3;
                        }
                        else if (osName.contains(ClientStrings.stringTable[475]))
                        {
                            osType = 3;
                        }
                        else if (osName.contains(ClientStrings.stringTable[476]))
                        {
                            osType = 4;
                        }
                        else if (osName.contains(ClientStrings.stringTable[477]))
                        {
                            osType = 4;
                        }

                        switch (osType)
                        {
                            case 1:
                                String command = String.format(LiteralStrings.strings[169], GameEngine.launcherFile.getAbsolutePath());

                                try
                                {
                                    // A successful exec returns at once, so the fallbacks below
                                    // run only when osType is not 1 or 2, or when exec threw.
                                    Runtime.getRuntime().exec(command);
                                    return;
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                    break;
                                }

                            case 2:
                                try
                                {
                                    // The array form passes the path as a single argument, so
                                    // spaces in it are not split.
                                    Runtime.getRuntime().exec(new String[] {LiteralStrings.strings[170], GameEngine.launcherFile.getAbsolutePath()});
                                    return;
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                    break;
                                }

                            default:
                                break;
                        }

                        boolean failed = false;

                        try
                        {
                            Class desktopClass;
                            // Both the class and its methods are looked up reflectively. Any
                            // Throwable, such as a missing class or an unsupported action, lands
                            // in the catch. This attempt opens the file gameDir/jarName, not
                            // launcherFile.
                            Object desktop = (desktopClass = Class.forName(LiteralStrings.strings[171])).getMethod(LiteralStrings.strings[172]).invoke((Object)null);
                            desktopClass.getMethod(LiteralStrings.strings[173], URI.class).invoke(desktop, (new File(this.minecraft.gameDir, GameEngine.jarName)).toURI());
                        }
                        catch (Throwable e)
                        {
                            e.printStackTrace();
                            failed = true;
                        }

                        if (failed)
                        {
                            // This is the last fallback: it logs, then opens a URL made of a fixed
                            // prefix plus the launcher file's absolute path.
                            Config.logInfo(LiteralStrings.strings[174]);
                            Sys.openURL(LiteralStrings.strings[175] + GameEngine.launcherFile.getAbsolutePath());
                        }

                        break;

                    case 202:
                        new File(GameEngine.runDirectory, LiteralStrings.strings[176]);
                        // quitRequested is set before switching screens, so if onGuiClosed runs
                        // during displayScreen, it does not save a second time.
                        GameEngine.saveOptions();
                        this.quitRequested = true;
                        this.minecraft.displayScreen(this.parentScreen);
                        break;

                    case 203:
                        // Passes this screen as the parent, so the profile list can come back
                        // here.
                        ProfileListScreen profileScreen = new ProfileListScreen(this, Config.getGameOptions());
                        Config.getInstance().displayScreen(profileScreen);
                        break;

                    default:
                        this.slider.handleButton(button);
                        break;
                }
            }
        }
    }

    public static String getSizeName(float size)
    {
        return pickLabel(size, zoomSteps, sizeLabels);
    }

    @Override
    public final void onGuiClosed()
    {
        super.onGuiClosed();

        if (!this.quitRequested)
        {
            // Saves on any close except the save-and-back path through button 202.
            GameEngine.saveOptions();
        }
    }

    private static String pickLabel(float value, float[] steps, String[] labels)
    {
        // labels must be at least as long as steps. Both pairings used here match, 5 with 5 and 3
        // with 3.
        return labels[findStepIndex(value, steps)];
    }
}
