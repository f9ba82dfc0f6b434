/*
 * Container listener that acts only on single-slot changes: whole-contents and data-value updates
 * are ignored, while each slot update passes the stack and slot index to the wrapped window's
 * player controller.
 */
package unnamed;

import java.util.List;

public final class ChunkWatcherListener implements ContainerListener
{
    private DisplayWindow delegate;
    private TaskCall chunk;
    private MainMenuScreen3 player;
    private PlayerList playerList;
    private IntegratedServerWorld world;
    private ChunkWatcher watcher;

    /**
     * The wrapped window must be non-null, because every slot update reads its playerController.
     */
    public ChunkWatcherListener(DisplayWindow watcher) {
        this.delegate = watcher;
    }

    @Override
    public final void onContentsUpdate(AbstractContainer container, List itemStacks)
    {
    }

    @Override
    public final void onDataUpdate(AbstractContainer container, int index, int value)
    {
    }

    @Override
    public final void onSlotUpdate(AbstractContainer container, int slot, ItemStack stack)
    {
        this.delegate.playerController.enqueueNode(stack, slot);
    }
}
