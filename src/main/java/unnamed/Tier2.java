/*
 * Pairs a threshold with a label; labelFor picks the label of the first tier whose threshold is at
 * least a given value.
 */
package unnamed;

import java.util.List;

// A label with an upper threshold, ordered by threshold
 public final class Tier2 implements Comparable {

    private String label;
    private TextBox textBox;
    private ProgressBlockEntity progressBlock;
    private ProtocolHandshakeHandler handshake;
    private Object overlay;
    private Object chunkField;
    private int threshold;
    private ConfigHolder7 resolver;

    public Tier2(int threshold, String label) {
        this.threshold = threshold;
        this.label = label;
    }

    // Label To show given a value
    public static String labelFor(List<Tier2> list, int i) {
        // The scan follows list order, so sorting ascending gives the lowest match; thresholds 10
        // and 50 with value 30 give the second label.
        for (Tier2 tier : list) {
            if (i <= tier.threshold) {
                return tier.label;
            }
        }

        // Returned for an empty list or when the value exceeds every threshold.
        return StringTable2.strings[176];
    }

    @Override
    public final String toString() {
        return threshold + StringTable2.strings[56] + label;
    }

    @Override
    public final int compareTo(Object o) {
        Tier2 tier2 = (Tier2) o;
        return Integer.compare(threshold, tier2.threshold);
    }

}
