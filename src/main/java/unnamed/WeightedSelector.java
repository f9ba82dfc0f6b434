/*
 * Chooses one texture location from a list of variants, either evenly or by weight. resolve,
 * called first, turns the integer keys into locations derived from the fallback location. When
 * weights are given, it fits them to the variant count and builds running totals. pick then maps
 * an integer onto one variant, or returns the caller's choice while no variants exist.
 */
package unnamed;

public final class WeightedSelector {

    private int slot;
    private int[] keys;
    private int[] weights;
    public ItemSet parentLookup;
    public Biome[] elements;
    public NamedPair pattern;
    private ProgressTickingEntity cache;
    private int totalWeight;
    /**
     * Running sums: cumulativeWeights[i] is weights[0] through weights[i] added together, so the
     * last entry equals the total weight.
     */
    private int[] cumulativeWeights;
    private ItemDropper owner;
    private ResourceLocation fallback = null;
    public IntArrayTag3[] modifiers;
    private ResourceLocation[] children;

    public final ResourceLocation pick(final ResourceLocation fallbackChoice, int colorIndex) {
        if (!(this.children == null || this.children.length == 0)) {
            int j = 0;
            if (this.weights != null) {
                // With weights {2, 1, 3} the sums are {2, 3, 6}; index 7 reduces to 7 % 6 = 1, and
                // the first sum above 1 is 2, so variant 0 is chosen. If no sum exceeds the index,
                // j stays 0.
                colorIndex %= this.totalWeight;
                for (int i = 0; i < this.cumulativeWeights.length; i++) {
                    if (this.cumulativeWeights[i] > colorIndex) {
                        j = i;
                        break;
                    }
                }
            } else {
                // Unweighted case: the index cycles through the variants, so 7 with three variants
                // picks 7 % 3 = 1.
                j = colorIndex % this.children.length;
            }
            return this.children[j];
        }
        return fallbackChoice;
    }

    public final boolean resolve(final String s) {
        if (this.keys == null || this.keys.length == 0) {
            Config.logWarning(ClientStrings.stringTable[294] + this.slot);
            return false;
        }
        // Variants already built, so later calls succeed without rebuilding.
        if (this.children != null) {
            return true;
        }
        this.children = new ResourceLocation[this.keys.length];

        final ResourceLocation fallbackBase;
        if ((fallbackBase = MobTextureLoader.toMobLocation(this.fallback)) == null) {
            Config.logWarning(ClientStrings.stringTable[287] + this.fallback.path);
            return false;
        }
        for (int i = 0; i < this.children.length; i++) {
            final int type;
            // Keys of 1 or less reuse the fallback location itself. Larger keys ask for that
            // numbered variant of the mob texture base, and each must map to a valid location or
            // the whole resolve fails.
            if ((type = this.keys[i]) <= 1) {
                this.children[i] = this.fallback;
            } else {
                final ResourceLocation loc;
                if ((loc = MobTextureLoader.withVariantIndex(fallbackBase, type)) == null) {
                    Config.logWarning(ClientStrings.stringTable[287] + this.fallback.path);
                    return false;
                }
                if (!Config.isValidLocation(loc)) {
                    Config.logWarning(ClientStrings.stringTable[288] + loc.path);
                    return false;
                }
                this.children[i] = loc;
            }
        }
        if (this.weights != null) {
            // Weights are fitted to the variant count: extras are dropped, and missing entries are
            // filled with MathHelper.getAverage of the weights that were given.
            if (this.weights.length > this.children.length) {
                Config.logWarning(ClientStrings.stringTable[289] + s);
                final int[] trimmed = new int[this.children.length];
                System.arraycopy(this.weights, 0, trimmed, 0, trimmed.length);
                this.weights = trimmed;
            }
            if (this.weights.length < this.children.length) {
                Config.logWarning(ClientStrings.stringTable[290] + s);
                final int[] extended = new int[this.children.length];
                System.arraycopy(this.weights, 0, extended, 0, this.weights.length);
                final int fill = MathHelper.getAverage(this.weights);
                for (int k = this.weights.length; k < extended.length; k++) {
                    extended[k] = fill;
                }
                this.weights = extended;
            }
            this.cumulativeWeights = new int[this.weights.length];
            int total = 0;
            for (int i2 = 0; i2 < this.weights.length; i2++) {
                // A single negative weight rejects the whole selector, so the running sums never
                // decrease.
                if (this.weights[i2] < 0) {
                    Config.logWarning(ClientStrings.stringTable[291] + this.weights[i2]);
                    return false;
                }
                total += this.weights[i2];
                this.cumulativeWeights[i2] = total;
            }
            this.totalWeight = total;
            // An all-zero total becomes 1 so the modulo in pick never divides by zero; every
            // running sum is then 0, and pick always returns variant 0.
            if (this.totalWeight <= 0) {
                Config.logWarning(ClientStrings.stringTable[292] + total);
                this.totalWeight = 1;
            }
        }
        // the shared sentinel array marks modifiers that could not be parsed
        if (this.modifiers == ListParser.EMPTY) {
            Config.logWarning(ClientStrings.stringTable[293] + s);
            return false;
        }
        return true;
    }

    /**
     * Only stores its arguments and validates nothing; variants stay unbuilt, and pick returns its
     * fallback argument until resolve runs.
     */
    public WeightedSelector(final ResourceLocation resourcelocation, final int i, final int[] keys, final int[] weights, final Biome[] elements, final ItemSet parentLookup, final NamedPair pattern, final IntArrayTag3[] modifiers) {
        this.keys = null;
        this.children = null;
        this.weights = null;
        this.elements = null;
        this.parentLookup = null;
        this.pattern = null;
        this.cumulativeWeights = null;
        this.totalWeight = 1;
        this.modifiers = null;
        this.fallback = resourcelocation;
        this.slot = i;
        this.keys = keys;
        this.weights = weights;
        this.elements = elements;
        this.parentLookup = parentLookup;
        this.pattern = pattern;
        this.modifiers = modifiers;
    }

}
