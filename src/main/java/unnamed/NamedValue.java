package unnamed;

/**
 * A value with a name and a label.
 */
public class NamedValue {

    public String name, label;
    private Object parent;
    private Object listener;
    private long timestamp;

    /**
     * Keeps both strings as given; neither is checked for null.
     */
    public NamedValue(String name, String label) {
        this.name = name;
        this.label = label;
        DisplayWindow.getSystemTimeMillis();
    }

}
