package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What a chat text does when it is clicked. runnable is the name the action has in the JSON form
 * of a text (the constant's name in lower case); clientSide tells whether the action may come
 * from a chat message. The three file actions are attached only by the client itself, to the
 * parts of the message about a saved screenshot.
 */
public enum ClickAction {
    SUGGEST_COMMAND(true),
    fileRegistry(false),
    fileOwner(false),
    fileHandle(false);

    private static final Map byName = new HashMap();

    public final String runnable;
    public final boolean clientSide;

    private ClickAction(boolean clientSide) {
        this.runnable = this.name().toLowerCase(Locale.ROOT);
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
