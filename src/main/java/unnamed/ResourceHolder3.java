/*
 * Holds one private SettingsPanel4 reference, with no constructor logic or accessors.
 */
package unnamed;

public final class ResourceHolder3
{
    private SettingsPanel4 value;
}
