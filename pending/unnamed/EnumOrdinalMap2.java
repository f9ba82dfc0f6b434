package unnamed;

public final class EnumOrdinalMap2 {
    private InfoCallable infoSource;
    private DetailProvider detailSource;
    private ItemDef itemDef;
    private FlyingAiGoal goal;
    private EventListenerBinding listenerBinding;
}
