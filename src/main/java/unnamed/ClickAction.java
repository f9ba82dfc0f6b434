package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What a chat text does when it is clicked. runnable is the name the action has in the JSON form
 * of a text, the table's entry beside the constant's name; clientSide tells whether the action may
 * come from a chat message. The screenshot actions are attached only by the client itself, to the
 * parts of the message about a saved screenshot.
 */
public enum ClickAction {
    OPEN_URL(StringTable4.constants[103], true),
    OPEN_FILE(StringTable4.constants[105], false),
    RUN_COMMAND(StringTable4.constants[107], true),
    TWITCH_USER_INFO(StringTable4.constants[109], false),
    SUGGEST_COMMAND(StringTable4.constants[111], true),
    UPLOAD_SCREENSHOT(StringTable4.constants[113], false),
    COPY_SCREENSHOT(StringTable4.constants[115], false);

    private static final Map byName = new HashMap();

    public final String runnable;
    public final boolean clientSide;

    private ClickAction(String runnable, boolean clientSide) {
        this.runnable = runnable;
        this.clientSide = clientSide;
    }

    /** The action with this name, or null. */
    public static ClickAction fromName(String name) {
        return (ClickAction)byName.get(name);
    }

    static {
        for (ClickAction action : values()) {
            byName.put(action.runnable, action);
        }
    }
}
