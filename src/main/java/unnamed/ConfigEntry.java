/*
 * Holds one mutable configuration record made of strings, a flag, a timestamp and a category.
 * toString joins the seven public fields between entries of shared string tables, and copy passes
 * the same seven values into a new CooldownLabel.
 */
package unnamed;

public final class ConfigEntry {

    public String bottom;

    @Override
    public final String toString() {
        return ClientStrings.stringTable[888]
                + this.bottom + ClientStrings.stringTable[889]
                + this.key + ClientStrings.stringTable[890]
                + this.value + ClientStrings.stringTable[891]
                + this.type + ClientStrings.stringTable[892]
                + this.enabled + ClientStrings.stringTable[893]
                + this.timestamp + ClientStrings.stringTable[894]
                + this.category + Strings.strings[22];
    }

    public String key;

    private PhysicsParticle owner;

    public WidgetCache category;

    public String value;

    private QuadBatch source;

    /**
     * Arguments follow the same field order as toString.
     */
    public final CooldownLabel copy() {
        return new CooldownLabel(this.bottom, this.key, this.value, this.type, this.enabled, this.timestamp, this.category);
    }

    public String type;

    public boolean enabled;

    public long timestamp;
}
