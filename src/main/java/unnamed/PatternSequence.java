/*
 * Describes a sequence of EntryMode values as a prefix, a loop and a suffix; the with methods
 * build new instances, and transform expands the description to fit an argument count by repeating
 * the loop as many whole times as there is room for.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class PatternSequence implements EntryTransformer {
    private ItemDefinition cachedSuffix;
    private Object cachedPrefix;
    public EntryMode[] suffix;
    private PlacementFeature cachedLoop;
    public EntryMode[] prefix;
    public EntryMode[] loop;
    private int maxLength;
    private FileBackedList cachedLoopPart;
    private GeneralUtils cachedSequence;
    /**
     * Shared zero-length array that nullToEmpty puts in place of a null part, so transform can
     * read every part's length without null checks.
     */
    private static EntryMode[] EMPTY_ARRAY;
    private Object cachedTail;
    private ModelPartFactory cachedHead;

    /**
     * The given array is stored as passed, and like withLoop and withSuffix this goes through the
     * three-argument constructor, so a custom maxLength is not carried over and becomes
     * Integer.MAX_VALUE again.
     */
    public final PatternSequence withPrefix(EntryMode... prefix) {
        return new PatternSequence(prefix, this.loop, this.suffix);
    }

    static {
        PatternSequence.EMPTY_ARRAY = new EntryMode[0];
    }

    public PatternSequence() {
        this(null, null, null);
    }

    public final PatternSequence withSuffix(final EntryMode... array) {
        return new PatternSequence(this.prefix, this.loop, array);
    }

    public PatternSequence(final EntryMode[] array, final EntryMode[] array2, final EntryMode[] array3) {
        super();
        this.maxLength = Integer.MAX_VALUE;
        this.prefix = nullToEmpty(array);
        this.loop = nullToEmpty(array2);
        this.suffix = nullToEmpty(array3);
    }

    private static EntryMode[] nullToEmpty(final EntryMode[] array) {
        EntryMode[] empty_ARRAY;
        if (array == null) {
            empty_ARRAY = PatternSequence.EMPTY_ARRAY;
        }
        else {
            empty_ARRAY = array;
        }
        return empty_ARRAY;
    }

    public PatternSequence(final EntryMode[] array, final EntryMode[] array2, final EntryMode[] array3, final int maxLength) {
        super();
        this.maxLength = Integer.MAX_VALUE;
        this.prefix = nullToEmpty(array);
        this.loop = nullToEmpty(array2);
        this.suffix = nullToEmpty(array3);
        this.maxLength = maxLength;
    }

    public final PatternSequence withLoop(final EntryMode... array) {
        return new PatternSequence(this.prefix, array, this.suffix);
    }

    @Override
    public final EntryMode[] transform(final Argument[] array) {
        final int length = this.prefix.length;
        final int length2 = this.suffix.length;
        final int n = array.length - (length + length2);
        int n2 = 0;
        int n3 = 0;
        // Only the argument count matters, not the arguments; each pass adds one whole loop copy
        // if it fits in the room left after prefix and suffix and keeps the total within
        // maxLength. Example: prefix 1, suffix 1, loop 2 and seven arguments give room 5, so two
        // copies fit and six modes are returned. An empty loop yields no copies, and fewer
        // arguments than prefix plus suffix still returns both.
        while (this.loop.length > 0 && n2 + this.loop.length <= n && length + length2 + n2 + this.loop.length <= this.maxLength) {
            final int n4 = n2;
            ++n3;
            n2 = n4 + this.loop.length;
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        list.addAll(Arrays.asList(this.prefix));
        for (int i = 0; i < n3; ++i) {
            list.addAll(Arrays.asList(this.loop));
        }
        list.addAll(Arrays.asList(this.suffix));
        return (EntryMode[])list.toArray(new EntryMode[list.size()]);
    }
}
