package unnamed;

/**
 * Told of a double click by DoubleClickListener.
 */
public interface ClickHandler {
    void handleDoubleClick();
}
