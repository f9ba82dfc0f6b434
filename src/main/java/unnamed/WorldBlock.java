/*
 * A button that keeps its own bounds and label but forwards drag, release, mouse-move and
 * hover-state handling to the wrapped button in its public field. isMouseOver uses the inherited
 * hit test and, on a hit, first passes the mouse position to the wrapped button.
 */
package unnamed;

public final class WorldBlock extends ButtonWidget2
{
    private EventBus eventBus;
    private EntityThrowHandler throwHandler;
    public ButtonWidget2 button;
    private ServerInfoHandler infoHandler;
    private EntityRenderDispatcher dispatcher;

    @Override
    public final void onMouseDragged(DisplayWindow display, int mouseX, int mouseY)
    {
        this.button.onMouseDragged(display, mouseX, mouseY);
    }

    @Override
    public final boolean isMouseOver(DisplayWindow display, int mouseX, int mouseY)
    {
        if (super.isMouseOver(display, mouseX, mouseY))
        {
            this.button.onMouseMoved(mouseX, mouseY);
        }

        // The inherited hit test is evaluated a second time to produce the return value.
        return super.isMouseOver(display, mouseX, mouseY);
    }

    /**
     * Returns the inherited hover state, bypassing the getHoverState override below that asks the
     * wrapped button.
     */
    public final int getPowerLevel(boolean mouseOver)
    {
        return super.getHoverState(mouseOver);
    }

    @Override
    public final int getWidth()
    {
        return super.getWidth();
    }

    public WorldBlock(ButtonWidget2 button, int buttonId, int x, int y, String label, int width, int height)
    {
        super(buttonId, x, y, width, height, label);
        this.button = button;
    }

    @Override
    public final void onMouseReleased(int mouseX, int mouseY)
    {
        this.button.onMouseReleased(mouseX, mouseY);
    }

    @Override
    public final int getHoverState(boolean mouseOver)
    {
        return this.button.getHoverState(mouseOver);
    }

    /**
     * Same as the other constructor, except that it passes no width or height to the superclass.
     */
    public WorldBlock(ButtonWidget2 button, int buttonId, int x, int y, String label)
    {
        super(buttonId, x, y, label);
        this.button = button;
    }
}
