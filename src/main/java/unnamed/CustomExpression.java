package unnamed;

/**
 * An expression defined by name in a properties file, with the type it was declared as.
 */
public final class CustomExpression {
    public final String name;
    public final EntryMode type;
    public final Expression expression;

    public CustomExpression(String name, EntryMode type, Expression expression) {
        this.name = name;
        this.type = type;
        this.expression = expression;
    }
}
