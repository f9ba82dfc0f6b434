package unnamed;

import java.util.ArrayList;

/**
 * Raw type, so its elements are unchecked Objects.
 */
public final class NotificationList extends ArrayList {
    // the argument is not used
    public NotificationList(final Object ignored) {
        this();
    }

    /**
     * Creates an empty list; the one-argument constructor delegates here.
     */
    public NotificationList() {
    }
}
