package unnamed;

public final class IntegerFormatter implements NameLookup {
    @Override
    public final String getName(int i) {
        // Grouping and separators come from the shared integer number format.
        return CacheEntry.getNumberFormat().format(i);
    }
}
