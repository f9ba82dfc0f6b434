/*
 * Exception type that carries code 1009 and an optional name, plus a public limit that defaults to
 * Integer.MAX_VALUE when no size is given.
 */
package unnamed;

public final class CappedHashSet extends ErrorCodeException3 {
    public int limit;

    public CappedHashSet(String name) {
        this(name, Integer.MAX_VALUE);
    }

    public CappedHashSet(int maxSize) {
        super(1009);

        this.limit = maxSize;
    }

    public CappedHashSet() {
        this(Integer.MAX_VALUE);
    }

    public CappedHashSet(String name, int maxSize) {
        super(1009, name);

        this.limit = maxSize;
    }
}
