/*
 * List iterator whose six navigation methods all end in an exception.
 */
package unnamed;

public final class UnsupportedListIterator extends AbstractListIterator {
    private MobSpawnerLogic spawnerLogic;
    private ImageStitcher imageStitcher;
    private ExtendedListIterator extendedIterator;
    private Directions directions;
    private NamedStringPair stringPair;
    private LabeledString labeledString;

    @Override
    public final boolean hasPrevious() {
        // throw null raises a NullPointerException, so any call to these methods fails instead of
        // returning a value.
        throw null;
    }

    @Override
    public final boolean hasNext() {
        throw null;
    }

    @Override
    public final int previousIndex() {
        throw null;
    }

    @Override
    public final int nextIndex() {
        throw null;
    }

    @Override
    public final Object previous() {
        throw null;
    }

    @Override
    public final Object next() {
        throw null;
    }
}
