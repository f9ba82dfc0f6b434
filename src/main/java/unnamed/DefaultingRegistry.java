package unnamed;

/**
 * A registry that answers with a fixed default for any key it does not hold. FlowingFluidBlock
 * uses one to find how an item is dispensed, falling back to the plain behaviour.
 */
public class DefaultingRegistry extends ObservableMap {
    private Object defaultValue;

    public DefaultingRegistry(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * A key stored with a null value also gives the default.
     */
    @Override
    public Object convert(Object key) {
        Object value = super.convert(key);
        return value == null ? this.defaultValue : value;
    }
}
