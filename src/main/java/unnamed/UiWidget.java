/*
 * Abstract base for UI widgets that holds a float rectangle and the shared style and layer
 * instances. Contains tests whether a point is strictly inside the rectangle. HoverAt calls
 * onHover first and then returns that containment result. Input hooks default to doing nothing or
 * returning false until a subclass overrides them.
 */
package unnamed;

public abstract class UiWidget
{
    public float height;
    private ScaledLayer clipRegion;
    public float width;
    public ClientContext layer;
    public DisplayWindow style;
    public float x;
    public float y;

    /**
     * Each widget captures the shared DisplayWindow instance and the current ClientContext when it is
     * constructed.
     */
    public UiWidget()
    {
        style = DisplayWindow.getInstance();
        layer = ClientContext.getInstance();
    }

    public boolean handleClick(float mouseX, float mouseY)
    {
        return false;
    }

    public void setBounds(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void onLoad()
    {
    }

    public void onFocusLost()
    {
    }

    public void onKeyTyped(char c, int i)
    {
    }

    public void onMouseUp()
    {
    }

    public abstract void onHover(float mouseX, float mouseY, boolean hovering);

    public boolean handleDrag(float f, float f1, int i, boolean z)
    {
        return false;
    }

    public boolean handleMouseEvent(float f, float f1, int i, boolean z)
    {
        return false;
    }

    public boolean contains(float f, float f1)
    {
        // Edges count as outside. With x 0 and width 10, f 0 and f 10 fail and f 5 passes. A zero
        // or negative width or height never contains any point.
        if(f > x && f < x + width && f1 > y && f1 < y + height)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean hoverAt(float f, float f1, boolean z)
    {
        // OnHover runs for every call, inside or not, and receives the caller's flag unchanged
        // instead of the containment result.
        onHover(f, f1, z);
        return contains(f, f1);
    }
}
