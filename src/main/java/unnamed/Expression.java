package unnamed;

/**
 * A parsed expression of a shader options file; what it evaluates to depends on its type.
 */
public interface Expression {
   EntryMode getResultType();
}
