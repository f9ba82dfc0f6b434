/*
 * Sums each reported type's damage multiplier against source into total, which is never reset
 * here.
 */
package unnamed;

public final class WeightAccumulator implements StateListener {
    public EntityType source;
    public float total;
    private ForwardingSettings delegate;

    public WeightAccumulator(Object ignored) {
        this();
    }

    public WeightAccumulator() {
    }

    @Override
    public final void onValueChanged(BlockType type, int i) {
        this.total += type.getDamageMultiplier(i, this.source);
    }
}
