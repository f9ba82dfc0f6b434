package unnamed;

/**
 * This class contains a text value
 */
public final class TextValue {
    /**
     * The text value
     */
    public String text;
}
