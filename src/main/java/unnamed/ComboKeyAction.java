/*
 * Counts repeated presses of the attack binding while a flag on the display's context is set, and
 * turns the count into tooltip and status text. On each tick, onTick reads the bound input and
 * tracks press and release edges in keyHeld and pendingRelease. A press that follows a counted
 * release appends a timestamp to the shared static pressHistory. Once more than 2000 ms pass after
 * lastActionTime, onTimeout empties the history and the count starts again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public final class ComboKeyAction extends AbstractDelayedAction
{
    /**
     * True from a registered press until the input is seen up again, so holding the input down
     * does not register on every tick.
     */
    private boolean keyHeld;

    public static List<Long> pressedStamps;
    public static int bonusItemsTouched;
    public static int lastKey;

    public static long lastPressTime;
    private static List<Long> pressHistory;

    private int keyCode;
    /**
     * Set on release and cleared on press, so the first press after construction adds nothing and
     * each later press adds one entry.
     */
    private boolean pendingRelease;
    private static List<Long> depthCache;

    static
    {
        pressedStamps = new ArrayList<>();
        depthCache = new ArrayList<>();
        lastKey = -1;
        pressHistory = new ArrayList<>();
    }

    @Override
    public final String getTooltip()
    {
        // The trailing string differs when the count is exactly one.
        return Strings.strings[3] + GameOptions.keyCodeToName(keyCode) + ClientStringTable.strings[904] + (pressHistory.size() != 1 ? Strings.strings[506] : Strings.strings[3]);
    }

    @Override
    public final void onTimeout()
    {
        pressHistory.clear();
        depthCache.clear();
    }

    @Override
    public final String getStatusText()
    {
        // The text is hidden when the evaluated condition holds, or when no action time is set and
        // the hover option is on.
        if (evaluate(iconBinding, pressHistory.size(), leftCursor.getIntValue()))
        {
            return null;
        }
        if (lastActionTime == 0L && (Boolean) hoverText.value)
        {
            return null;
        }
        // Otherwise the text is the number of stored presses, e.g. 3 after three counted presses,
        // plus the suffix.
        return pressHistory.size() + Strings.strings[3];
    }

    public ComboKeyAction()
    {
        super(ClientStringTable.strings[900], ClientStringTable.strings[901]);

        tooltip = ClientStringTable.strings[902];
        setLabels(new String[] { ClientStringTable.strings[903]});

        addListener(TickEvent.class, this::onTick);
    }

    @Override
    public final String getDefaultText()
    {
        return Strings.strings[171];
    }

    public final void onTick(TickEvent event)
    {
        // The binding is read again on each tick, so a changed binding takes effect at once.
        int boundKey = display.gameSettings.attackKey.registryId;
        this.keyCode = boundKey;
        // -100 and -99 stand for mouse buttons 0 and 1, anything else is a keyboard key
        int mouseButton = this.keyCode == -99 || this.keyCode == -100 ? this.keyCode == -99 ? 1 : 0 : -1;
        // A press counts only when no screen is open, or the open screen is an AbstractInventoryGui or
        // EditorScreen, and the bound button or key is down.
        int pressed = (display.currentScreen != null) && (!(display.currentScreen instanceof AbstractInventoryGui)) && (!(display.currentScreen instanceof EditorScreen)) ? 1 : 0;
        // Here pressed becomes 1 only if it was not blocked and the input is down; mouse codes are
        // polled through Mouse, others through Keyboard.
        pressed = (pressed != 0) || (mouseButton != -1 ? !Mouse.isButtonDown(mouseButton) : !Keyboard.isKeyDown(boundKey)) ? 0 : 1;

        MotionEntity motion;
        // Both edge branches also need an entry in pressedStamps, and the press branch empties it,
        // so another entry must arrive before the next press can register.
        if (display.gameSettings.attackKey.active && (motion = display.context).getFlag(3))
            if ((pressedStamps.size() > 0) && (pressed != 0) && !keyHeld)
            {
                keyHeld = true;

                if (pendingRelease == true)
                {
                    pressHistory.add(Long.valueOf(System.currentTimeMillis()));
                }

                pendingRelease = false;
                System.currentTimeMillis();
                pressedStamps.clear();
            }
            else if ((pressedStamps.size() > 0) && keyHeld && (pressed == 0))
            {
                keyHeld = false;
                pendingRelease = true;
            }

        if (System.currentTimeMillis() - lastActionTime > 2000L)
        {
            lastActionTime = 0L;
            onTimeout();
        }
    }
}
