package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What a chat text shows when the pointer rests on it. cachedEntry is the name the action has in
 * the JSON form of a text; flag tells whether the action may come from a chat message.
 */
public enum HoverAction {
    SHOW_TEXT("show_text", true),
    SHOW_ACHIEVEMENT("show_achievement", true),
    SHOW_ITEM("show_item", true);

    /** The action that shows the statistic or achievement a text names. */
    public static final HoverAction NAME_ENTRY = SHOW_ACHIEVEMENT;
    private static final Map byName = new HashMap();

    public final String cachedEntry;
    public final boolean flag;

    private HoverAction(String cachedEntry, boolean flag) {
        this.cachedEntry = cachedEntry;
        this.flag = flag;
    }

    /** The action with this name, or null. */
    public static HoverAction fromName(String name) {
        return (HoverAction)byName.get(name);
    }

    static {
        for (HoverAction action : values()) {
            byName.put(action.cachedEntry, action);
        }
    }
}
