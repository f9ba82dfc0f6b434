/*
 * Holds public major, minor and patch numbers and joins them into a string in toString, with table
 * strings before, between and after them.
 */
package unnamed;

public final class Version
{
    private PriorityComparator majorLabel;
    private Object minorLabel;
    private GLState patchLabel;
    private ServerPlayer buildInfo;
    private MapRenderer prerelease;
    public int major;
    public int minor;
    public int patch;
    
    @Override
    public final String toString() {
        return StringTable.strings[707] + this.major + StringTable.strings[708] + this.minor + StringTable.strings[709] + this.patch + StringTable2.strings[689];
    }
    
    public Version(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
