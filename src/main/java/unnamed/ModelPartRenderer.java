/*
 * Draws the button entries held by a DelegatingHandler that is built with this object, and
 * forwards text drawing and key translation to other classes. Each entry is drawn through
 * DisplayWindow.getInstance() at the same x and y that renderEntries receives. The float argument
 * is not used, and onOpen, onSelect and onChildAdded do nothing in this class.
 */
package unnamed;

public class ModelPartRenderer {
    private static int marginLeft = 8;
    private int scrollOffset;
    private static int maxLineWidth = 32;
    public DelegatingHandler renderer = new DelegatingHandler(this);
    private static int panelHeight = 40;
    private static int rowSpacing = 8;
    private static int iconSize = 8;
    private static int iconGap = 8;
    private static int scrollStep = 8;
    private static int scrollbarWidth = 8;
    private BodyPartRenderer layoutRoot;
    private static int tooltipWidth = 64;
    private DisplayWindow textRenderer;
    private static int buttonPadding = 8;
    private int cursorPos;

    public static String translate(String translateKey) {
        return TaskHub.format(translateKey);
    }

    /**
     * The entry list is re-read on each pass. An element that is not a ButtonWidget2 throws
     * ClassCastException.
     */
    public void renderEntries(int i, int i1, float f) {
        for (int index = 0; index < renderer.getBlocks().size(); index++) {
            ButtonWidget2 entry = (ButtonWidget2) renderer.getBlocks().get(index);
            // Every entry gets identical coordinates, because no per-index offset is applied here.
            int yy = i1;
            int xx = i;
            entry.drawButton(DisplayWindow.getInstance(), xx, yy);
        }
    }

    public final void drawText(String text, int x, int y, int colour) {
        // The handler is created in the field initializer, so this works as soon as construction
        // ends.
        renderer.drawText(text, x, y, colour);
    }

    public void onOpen() {
    }

    public void onSelect(int i) {
    }

    public void onChildAdded(ButtonWidget2 LazyEntryAdapter) {
    }
}
