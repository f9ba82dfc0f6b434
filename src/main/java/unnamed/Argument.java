package unnamed;

/**
 * A node of a parsed option expression: a number, a function or a condition. getType tells which
 * kind of value the node gives, FLOAT (an Expression) or BOOL (a Toggleable).
 */
public interface Argument {
    EntryMode getType();
}
