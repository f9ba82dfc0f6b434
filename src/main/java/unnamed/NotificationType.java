package unnamed;

/**
 * Size class of a notification. NotificationRenderer lays out LARGE notifications differently
 * from the others.
 */
public enum NotificationType {
    LARGE
}
