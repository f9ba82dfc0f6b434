package unnamed;

/**
 * WidgetScreen position of a button, with an order that starts at 0.
 */
public final class ButtonPlacement {
    public int order = 0;
    public int xPos;
    public int yPos;
    private OptionEntry payload;
    private GeneralUtils translator;
    private Layout layout;

    public ButtonPlacement(final int payloadValue, final int x, final int y) {
        this.xPos = x;
        this.yPos = y;
    }
}
