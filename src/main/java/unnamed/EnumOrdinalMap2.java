/*
 * Holds five references, one being another instance of this type.
 */
package unnamed;

public final class EnumOrdinalMap2 {
    private NameCallable2 infoSource;
    private EnumOrdinalMap2 detailSource;
    private StatusEffect itemDef;
    private FlyingAiGoal goal;
    private Binding listenerBinding;
}
