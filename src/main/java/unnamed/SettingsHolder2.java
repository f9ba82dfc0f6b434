/*
 * Holds a single private Cell field and offers no way to reach it.
 */
package unnamed;

public final class SettingsHolder2
{
    private Cell resource;
}
