/*
 * Holds layout values for a scrolling panel. The margins and row height come from the constructor,
 * while the scroll speed starts at 10 and the default height starts at 80.
 */
package unnamed;

public final class ScrollLayout {
    public float defaultHeight;
    public float scrollSpeed;
    private Object material;
    private ControlPanel panel;
    private Object actionSwitch;
    private AbstractCrop crop;
    public float rowHeight;

    public float marginRight;
    public float marginTop;
    public float marginLeft;

    public ScrollLayout(float paramA, float marginTop, float rowHeight, float marginRight, float marginLeft, float paramB) {
        this.scrollSpeed = 10.0F;
        this.marginTop = marginTop;
        this.rowHeight = rowHeight;
        this.marginRight = marginRight;
        this.marginLeft = marginLeft;
        this.defaultHeight = 80.0F;
    }
}
