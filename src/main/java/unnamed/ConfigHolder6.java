/*
 * Holds a single private Cell reference and declares no methods.
 */
package unnamed;

public final class ConfigHolder6
{
    private Cell cell;
}
