/*
 * Holds a pair of private references: a ClassHolder and a Holder.
 */
package unnamed;

public final class PairHolder {
    private ClassHolder first;
    private Holder second;
}
