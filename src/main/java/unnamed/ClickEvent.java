package unnamed;

/**
 * Posted for each mouse button press, with the button number (0 left, 1 right). A listener that
 * sets cancelled asks that the click be ignored.
 */
public class ClickEvent extends StructureHolder {
    public int button;
    public boolean cancelled;

    public ClickEvent(int button) {
        this.button = button;
    }
}
