package unnamed;

/**
 * A capture the game window holds while a screen is open; the window releases an active capture
 * before that screen closes.
 */
public final class CaptureSession {
    private boolean active;

    public final boolean isActive() {
        return this.active;
    }

    public final void release() {
        this.active = false;
    }
}
