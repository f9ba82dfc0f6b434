package unnamed;

public final class ConfigEntry {

    public String bottom;

    @Override
    public final String toString() {
        return JndiStrings.strings[888]
                + this.bottom + JndiStrings.strings[889]
                + this.key + JndiStrings.strings[890]
                + this.value + JndiStrings.strings[891]
                + this.type + JndiStrings.strings[892]
                + this.enabled + JndiStrings.strings[893]
                + this.timestamp + JndiStrings.strings[894]
                + this.category + Strings.strings[22];
    }

    public String key;

    private Particle owner;

    public TileMap category;

    public String value;

    private Tessellator source;

    /**
     * Passes every field except owner and source, in the order the CooldownLabel constructor takes
     * them.
     */
    public final CooldownLabel copy() {
        return new CooldownLabel(this.bottom, this.key, this.value, this.type, this.enabled, this.timestamp, this.category);
    }

    public String type;

    public boolean enabled;

    public long timestamp;
}
