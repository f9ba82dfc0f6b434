package unnamed;

import java.util.List;

import org.lwjgl.opengl.Display;

public final class OptionsMenuScreen extends WidgetScreen implements StateListener2
{

    private String title;

    private static ActionListener2 aEnumOptions[] = {
        ActionListener2.reserved14, ActionListener2.reserved2, ActionListener2.reserved15, ActionListener2.reserved36, ActionListener2.reserved42, ActionListener2.reserved43, ActionListener2.reserved44, ActionListener2.reserved45, ActionListener2.reserved12
    };
    private BaseBlock settingsProvider;
    private GameOptions optionsFactory;
    private WidgetScreen parentScreen;
    private TooltipRenderer buttonPanel;
    private MultiLineTextPanel textRenderer;
    private Object overlay;

    public OptionsMenuScreen(WidgetScreen iguiscreen, GameOptions gamesettings)
    {
        buttonPanel = new TooltipRenderer(this,new TooltipLineProvider());
        parentScreen = iguiscreen;
        optionsFactory = gamesettings;
    }

    @Override
    public final void initGui()
    {
        title = GeneralUtils.translate(LiteralStrings.strings[438]);
        components.clear();
        for (int i = 0; i < aEnumOptions.length; i++)
        {
            ActionListener2 enumoptions = aEnumOptions[i];
            // Two columns: even indices sit on the left and odd on the right, 160 px apart; for
            // example, i = 3 gives x = width/2 + 5.
            int j = screenWidth / 2 - 155 + i % 2 * 160;
            // Each pair of options shares a row 21 px tall; for example, i = 3 is row 1, so y =
            // height/6 + 9. The ninth entry sits alone in the left column of row 4.
            int k = screenHeight / 6 + 21 * (i / 2) - 12;
            if (!enumoptions.isFloat)
            {
                // The button id is the option's ordinal, so every listed option's ordinal must
                // stay below 200 or it would collide with the fixed buttons handled below.
                components.add(new TileObject(enumoptions.ordinal(), j, k, enumoptions, optionsFactory.formatOptionLabel(enumoptions)));
            } else
            {
                components.add(new TerrainLayer(enumoptions.ordinal(), j, k, enumoptions));
            }
        }
        // Id 210 sits 44 px above the id 200 button.
        components.add(new ButtonWidget2(210, screenWidth / 2 - 100, screenHeight / 6 + 168 + 11 - 44, GeneralUtils.translate(LiteralStrings.strings[439])));
        components.add(new ButtonWidget2(200, screenWidth / 2 - 100, screenHeight / 6 + 168 + 11, GeneralUtils.translate(StringTable2.strings[743])));
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button)
    {
        if (!button.enabled)
        {
            return;
        }
        // Only option buttons take this branch; 200 and 210 are handled separately below.
        if (button.buttonId < 200 && (button instanceof Button2))
        {
            Button2 igialistener = (Button2)button;
            optionsFactory.handleButton(igialistener.listener, 1);
            // The label is rebuilt from the button id, which relies on the id being the option's
            // ordinal as set in initGui.
            button.text = optionsFactory.formatOptionLabel(ActionListener2.byId(button.buttonId));
        }
        if (button.buttonId == 200)
        {
            minecraft.gameSettings.saveOptions();
            minecraft.displayScreen(parentScreen);
        }
        if (button.buttonId == 210)
        {
            minecraft.gameSettings.saveOptions();
            // This screen is passed as the parent; the answer comes back through onStateChanged.
            ButtonScreen2 igcreditsscreen = new ButtonScreen2(this,GeneralUtils.translate(LiteralStrings.strings[440]),StringTable2.strings[3],9999);
            minecraft.displayScreen(igcreditsscreen);
        }
    }

    @Override
    public final void drawScreen(int i, int j, float f)
    {
        drawBackground();
        drawCenteredString(fontRenderer, title, screenWidth / 2, 15, 0xffffff);
        super.drawScreen(i, j, f);
        buttonPanel.tryShowTooltip(i, j, components);
    }

    @Override
    public final void onStateChanged(boolean flag, int i)
    {
        // When confirmed, every option is put back to its default value
        if (flag)
        {
            GameOptions options = minecraft.gameSettings;
            // The graphics options file's options go back to the values a fresh file gives them.
            options.resetGraphicsOptions();
            options.toggleVsync = false;
            // Vsync is pushed to the display right away so it matches the flag just set.
            Display.setVSyncEnabled(options.toggleVsync);
            options.bufferSize = 4;
            options.maxFps = 1;
            options.anisotropy = 2;
            options.fogDistance = 70F;
            options.anisotropy2 = 1;
            options.enabled = false;
            SettingsManager.applyDefaults();
            options.particleMode = 0;
            options.fancyGraphics = true;
            options.showWeather = true;
            GameEngine.setSelectedEntry(GameEngine.stopOpen);
            GameEngine.countdown = 0;
            GameEngine.shutdown();
            GameEngine.refreshState();
            // The refresh, renderer reload and display update come after every field is reset;
            // applyAction runs last so it sees the final values.
            options.refreshValues();
            options.directoryLocator.listRenderer.rebuild();
            options.directoryLocator.updateDisplay();
            options.saveOptions();
        }
        // This runs whether or not the reset was confirmed.
        minecraft.displayScreen(this);
    }

}
