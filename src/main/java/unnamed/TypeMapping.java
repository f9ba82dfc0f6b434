/*
 * Plain holder that ties a target class to a priority, a slot and a nullable flag; the
 * three-argument constructor leaves nullable false. weight is public but is set by neither
 * constructor, so it starts at 0.
 */
package unnamed;

public final class TypeMapping {

    private PackSelectionScreen sourceMeta;
    public int priority;
    private FlatWorldType fieldMeta;
    private DelegatingStats handlerMeta;
    public int slot;
    public int weight;
    private PresetOptionList argMeta;
    public Class targetClass;
    public boolean nullable;

    public TypeMapping(Class targetClass, int priority, int slot) {
        this(targetClass, priority, slot, false);
    }

    public TypeMapping(Class targetClass, int priority, int slot, boolean nullable) {
        this.targetClass = targetClass;
        this.priority = priority;
        this.slot = slot;
        this.nullable = nullable;
    }
}
