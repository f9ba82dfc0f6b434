package unnamed;

/**
 * Holds a single CellState reference and defines no behaviour of its own.
 */
public final class ConfigHolder6
{
    private CellState cell;
}
