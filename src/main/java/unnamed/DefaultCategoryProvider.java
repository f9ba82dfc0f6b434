/*
 * A Block3 built from the plank component with interpolator NONE, whose state lookup ignores
 * metadata.
 */
package unnamed;

public final class DefaultCategoryProvider extends Block3 {
    private Object initProperties;
    private HumanoidModel defaultValue;
    private IntTag2 settingsSource;

    public DefaultCategoryProvider() {
        super(Block.plankComponent);
        this.interpolator = EventType.NONE;
    }

    /**
     * Every meta value, including negative or out-of-range ones, yields colorSlot15.
     */
    public final ColorCode getStateForMeta(int meta) {
        return ColorCode.colorSlot15;
    }
}
