package unnamed;

/**
 * Holds one private NamedScalar reference, with no methods to access it.
 */
public class ScreenHolder {
    private NamedScalar scalar;
}
