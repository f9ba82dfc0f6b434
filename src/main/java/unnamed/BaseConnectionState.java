package unnamed;

/**
 * A named entry with a value, both given by the subclass when it is made.
 */
public abstract class BaseConnectionState {
    public final String name;
    public final String value;

    protected BaseConnectionState(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
