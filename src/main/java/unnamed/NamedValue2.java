/*
 * Pairs a label with an index.
 */
package unnamed;

public final class NamedValue2 {
    public NamedValue2(String label, int idx) {
        // Field initializers have already run here, so the default label is replaced and -10 is at
        // once overwritten by idx.
        index = -10;
        this.label = label;
        index = idx;
    }
    public int index;
    private TexturedParticle parent;
    private EnchantmentData handler;
    public String label = Strings.strings[838];
}
