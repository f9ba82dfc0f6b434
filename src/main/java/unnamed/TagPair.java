/*
 * Pairs an IntPair key with an NBTTagCompound value, both public and set by the constructor.
 */
package unnamed;

public final class TagPair {
    public NBTTagCompound value;
    public IntPair key;
    private GameTimeLimiter typeId;
    private IceBlock name;

    public TagPair(IntPair key, NBTTagCompound value) {
        this.key = key;
        this.value = value;
    }
}
