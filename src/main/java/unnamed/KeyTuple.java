/*
 * Hashable key made of a name, a version number and an enabled flag; equals and hashCode both use
 * all three. The fields are public and mutable, so changing one after the key is stored in a hash
 * collection makes it unfindable.
 */
package unnamed;

public final class KeyTuple {
    private ChannelOwner parent;
    public String name;
    private OptionSetting owner;
    private WorkerThreadState context;
    public int version;
    private ThresholdStore cache;
    public boolean enabled;
    @Override
    public final int hashCode() {
        // Example: name hash h, version 2 and enabled give (h * 31 + 2) * 31 + 1; a null name
        // throws here and in equals.
        return ((this.name.hashCode() * 31 + this.version) * 31 + (this.enabled ? 1 : 0));
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final KeyTuple SoundTrack;
        return this.version == (SoundTrack = (KeyTuple)o).version && this.enabled == SoundTrack.enabled && this.name.equals(SoundTrack.name);
    }
    public KeyTuple(final String name, final int version, final boolean enabled) {
        this.name = name;
        this.version = version;
        this.enabled = enabled;
    }
}
