package unnamed;

/**
 * Posted when a mouse button is let go over a screen.
 */
public class MouseReleaseEvent extends StructureHolder {
    public int button;

    public MouseReleaseEvent(int button) {
        this.button = button;
    }
}
