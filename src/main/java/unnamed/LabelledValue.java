/*
 * Pairs a Holder owner with a display name, both fixed at construction.
 */
package unnamed;

public final class LabelledValue {
    private String displayName;
    private Holder owner;

    public LabelledValue(Holder owner, String displayName) {
        this.owner = owner;
        this.displayName = displayName;
    }
}
