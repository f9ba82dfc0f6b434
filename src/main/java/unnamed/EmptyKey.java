/*
 * Key object whose equals accepts only null or the same instance, with a constant zero hash and a
 * clone that returns itself.
 */
package unnamed;

public final class EmptyKey {
    private IdleFilter ownerRef;
    private InGameHud valueRef;

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        // Any other instance, even another EmptyKey, is unequal.
        return o == null || o == this;
    }

    @Override
    public final String toString() {
        return ClientStrings.stringTable[883];
    }

    @Override
    public final Object clone() {
        return this;
    }

    public EmptyKey() {
    }

    public EmptyKey(byte unused) {
        this();
    }
}
