/*
 * Shows a translated message with wrapped detail lines taken from the callback's key, under two
 * buttons. One button leaves the screen and one reconnects. initGui lays the buttons out below the
 * wrapped lines and stores those lines, and drawScreen draws the title, the lines and then the
 * buttons.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Buttons are told apart by their id: 0 goes back, 1 reconnects.
 */
public final class ConfirmScreen extends WidgetScreen
{
    @Override
    public final void onComponentSelected(ButtonWidget2 button)
    {
        if (button.buttonId == 0)
        {
            // Back from a screen of this same type skips to a new server list opened over a new
            // panorama menu, not to the parent.
            if (parentScreen instanceof ConfirmScreen)
            {
                minecraft.displayScreen(new ServerListScreen2(new PanoramaMenuScreen()));
            }
            else
            {
                minecraft.displayScreen(parentScreen);
            }
        }

        if (button.buttonId == 1)
        {
            // Current server data is preferred over the previous connection info. If both are
            // null, the button does nothing.
            if (minecraft.currentServerData != null)
            {
                minecraft.displayScreen(new ConnectingScreen(this, minecraft, minecraft.currentServerData));
            }
            else if (minecraft.previousConnectionInfo != null)
            {
                minecraft.displayScreen(new ConnectingScreen(this, minecraft, minecraft.previousConnectionInfo));
            }
        }
    }

    @Override
    public final void keyTyped(char c, int i)
    {
        // Typed keys are ignored.
        ;
    }

    @Override
    public final void drawScreen(int x, int y, float f)
    {
        drawBackground();
        drawCenteredString(fontRenderer, message, screenWidth / 2, screenHeight / 2 - 50, 11184810);
        int y0 = screenHeight / 2 - 30;

        if (lines != null)
        {
            // Each detail line is drawn one font height below the one before, starting 30 pixels
            // above the vertical middle.
            for (Iterator i = lines.iterator(); i.hasNext(); y0 += fontRenderer.fontHeight)
            {
                String z = (String)i.next();
                drawCenteredString(fontRenderer, z, screenWidth / 2, y0, 16777215);
            }
        }

        super.drawScreen(x, y, f);
    }

    @Override
    public final void initGui()
    {
        components.clear();
        // The lines field is filled only at the end of this method, so the first layout uses the
        // fixed offset of 40. For example, that places y at screenHeight/2 + 10. A later call with
        // 3 lines and font height 9 gives screenHeight/2 + 6. The buttons then sit 12 and 36
        // pixels below y.
        int y = screenHeight / 2 - 30 + (lines != null ? (lines.size() + 1) * fontRenderer.fontHeight : 40);
        components.add(new ButtonWidget2(0, screenWidth / 2 - 100, y + 12, TextFormatter.translate(StringConstants.stringTable[266])));
        components.add(new ButtonWidget2(1, screenWidth / 2 - 100, y + 36, StringConstants.stringTable[267]));
        // Lines wrap at 50 pixels less than the screen width.
        lines = fontRenderer.listFormattedStringToWidth(callback.getKey(), screenWidth - 50);
    }

    public ConfirmScreen(WidgetScreen parentScreen, String displayText, FluentNodeList callback)
    {
        this.parentScreen = parentScreen;
        message = TextFormatter.translate(displayText);
        this.callback = callback;
    }

    private String message;
    private WidgetScreen parentScreen;
    private List lines;
    private FluentNodeList callback;
}
