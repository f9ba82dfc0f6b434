package unnamed;

/**
 * Class used to bind two objects together
 */
public final class ObjectPair {
	private Object link;

	public Object first;

	public Object second;

	private IntPair owner;

    /**
     * Both references are stored as given, with no null checks.
     */
    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
