/*
 * Forwards value-change callbacks to the given type's onEntityHit with listener and ipcClient,
 * which callers must set since both constructors leave them null.
 */
package unnamed;

public final class ListenerBridge implements StateListener {
    private CaveGenerator config;
    public Entity ipcClient;
    private ByteArrayTag dispatcher;
    public LivingEntity listener;
    private PanoramaMenuScreen eventBus;
    @Override
    public final void onValueChanged(final BlockType enchantment, final int value) {
        enchantment.onEntityHit(this.listener, this.ipcClient, value);
    }
    /**
     * The argument is ignored.
     */
    public ListenerBridge(final Object o) {
        this();
    }
    public ListenerBridge() {
    }
}
