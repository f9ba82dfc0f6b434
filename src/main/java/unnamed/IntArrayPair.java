/*
 * Holds two int arrays; the no-argument constructor allocates them with lengths 23 and 14.
 */
package unnamed;

public final class IntArrayPair
{
    public int[] counts;
    public int[] values;

    public IntArrayPair(int[] counts, int[] values) {
        this.counts = counts;
        this.values = values;
    }

    public IntArrayPair() {
        this.counts = new int[23];
        this.values = new int[14];
    }
}
