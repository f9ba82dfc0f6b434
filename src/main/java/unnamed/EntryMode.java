package unnamed;

/**
 * The type of an expression's value, and of the values an operator takes: a number or a truth
 * value.
 */
public enum EntryMode {
    FLOAT,
    BOOL;
}
