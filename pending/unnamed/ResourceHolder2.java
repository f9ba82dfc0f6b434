package unnamed;

/**
 * Holds one CellState reference and exposes no methods.
 */
public final class ResourceHolder2 {
   private CellState delegate;
}
