package unnamed;

/**
 * Forwards each value change to the enchantment together with this bridge's listener and
 * ipcClient.
 */
public final class ListenerBridge implements StateListener {
    private HutPiece config;
    public Entity ipcClient;
    private ByteArrayTag dispatcher;
    public Entity2 listener;
    private EventBus2 eventBus;
    @Override
    public final void onValueChanged(final Enchantment enchantment, final int value) {
        enchantment.apply(this.listener, this.ipcClient, value);
    }
    /**
     * The argument is ignored; this only runs the no-argument constructor, so every field stays
     * unset.
     */
    public ListenerBridge(final Object o) {
        this();
    }
    public ListenerBridge() {
    }
}
