package unnamed;

/**
 * Holds a single CellState reference, private to this class.
 */
public final class SettingsHolder2
{
    private CellState resource;
}
