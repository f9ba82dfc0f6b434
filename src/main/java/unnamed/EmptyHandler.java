/*
 * A HandlerBase whose reset and event methods do nothing. Its static initializer runs the
 * constructor once when the class is initialized and keeps no reference.
 */
package unnamed;

public final class EmptyHandler extends HandlerBase
{
    private GuiToggleButton toggleButton;
    private static EmptyHandler instance;
    private ProgressTimer modelCache;
    private Object itemSlot;
    private Object entityPart;
    private SlotPacket tileEntity;
    private ToggleCommand toggleCommand;

    public final void reset()
    {
    }

    public final void reset(GameContext context)
    {
    }

    public final void onEvent(GameContext context)
    {
    }

    static 
    {
        new EmptyHandler();
    }
}
