package unnamed;

public final class Notification2
{
    // notifications
    public long createdAt; // when this notification was created
    public long displayTime; // how long should it take for the notification to time out
    public long fadeOutTime, fadeInTime;

    public  NotificationType type;
    public float progress;

    public String message;
    /**
     * Notification constructor
     *
     * @param message Notification text
     * @param type Notification type
     * @param progress Progress value
     * @param duration Duration to display the notification, 0 for the default of 5000 ms
     * @param fadeIn Fade-in time
     * @param fadeOut Fade-out time
     */
    public Notification2(String message, NotificationType type, float progress, long duration, long fadeIn, long fadeOut)
    {
        // Wall-clock milliseconds, the same unit as the durations.
        this.createdAt = System.currentTimeMillis();
        
        this.message = message;
        
        this.progress = progress;
        this.type = type;
        // Only exactly 0 becomes 5000 ms; any other value, including a negative one, is kept.
        this.displayTime = duration == 0 ? 5000 : duration;
        this.fadeInTime = fadeIn;
        this.fadeOutTime = fadeOut;
    }
    
    private Notification2 handle;
    private SpiderModel animation;
    private TextLabel2 renderer;
    
    private Cell style;
}
