/*
 * Holds a major.minor.patch version with an optional suffix, formats it as text and packs it into
 * one int.
 */
package unnamed;

public final class VersionNumber
{

    public final int toNumber()
    {
        // A two-digit minor takes the last two digits and drops patch: 1.12.2 gives 112.
        if(minor > 9)
        {
            return major * 100 + minor;
        }
        if(patch > 9)
        {
            // A two-digit patch is capped at 9: 1.2.15 gives 129.
            return major * 100 + minor * 10 + 9;
        } else
        {
            // Otherwise one digit each: 1.2.3 gives 123.
            return major * 100 + minor * 10 + patch;
        }
    }

    public VersionNumber(int maj, int mn)
    {
        // Patch defaults to 0 and the suffix to null.
        this(maj, mn, 0);
    }

    @Override
    public final String toString()
    {
        if(suffix == null)
        {
            // Fixed text from Strings.strings prefixes the version and separates its three
            // numbers.
            return Strings.strings[3] + major + Strings.strings[203] + minor + Strings.strings[203] + patch;
        } else
        {
            // The suffix is appended directly, with no separator.
            return Strings.strings[3] + major + Strings.strings[203] + minor + Strings.strings[203] + patch + suffix;
        }
    }

    public VersionNumber(int maj, int mn, int pat)
    {
        this(maj, mn, pat, null);
    }

    public VersionNumber(int major1, int minor1, int patch1, String s)
    {
        major = major1;
        minor = minor1;
        patch = patch1;
        suffix = s;
    }

    public int patch;
    public int minor;
    public int major;
    /**
     * Null means no suffix; toString then omits it.
     */
    private String suffix;
    private UpdaterGroup group;
    private MovingEntity movingEntity;
    private EntityStatusPacket slotPacket;
}
