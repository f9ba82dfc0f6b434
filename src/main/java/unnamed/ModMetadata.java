/*
 * Plain data holder for a mod's descriptive fields, with no methods of its own.
 */
package unnamed;

public final class ModMetadata {

    public String modId;
    public String version;

    public String description;
    public String[] authors;

    public String url;

    public long timestamp;

    public Tier updateInfo;

    private TextLabel2 logo;

    public String license;
}
