/*
 * Holds five private fields of unrelated types with no methods.
 */
package unnamed;

public final class EnumOrdinalMap6 {
    private CountingTask sideMapping;
    private StyledTextField blockMapping;
    private TextLabelWidget itemMapping;
    private IndexComparator stateMapping;
    private StringifyTask dataMapping;
}
