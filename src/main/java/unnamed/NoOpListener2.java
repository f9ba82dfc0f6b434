/*
 * Listener handle whose acquire and release do nothing; building one calls
 * ReflectionUtil.LabelWidget3.onStart() once, and none of its fields are read here.
 */
package unnamed;

public final class NoOpListener2 implements ListenerHandle {

    private EnumOrdinalMap9 stateOrdinals;
    private VarIntFrameDecoder decoder;
    private ProtocolException stateB;
    private IntListJsonAdapter adapter;
    private Boolean stateA;
    private CooldownLabel label;
    private boolean active;
    private int priority;

    public NoOpListener2() {
        ReflectionUtil.LabelWidget3.onStart();
    }

    @Override
    public final void acquire() {
    }

    @Override
    public final void release() {
    }
}
