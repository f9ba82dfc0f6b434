package unnamed;

/**
 * An expression defined by name in a properties file, with the type it was declared as.
 */
public final class CustomExpression {
    public final String name;
    public final EntryMode type;
    public final Argument expression;

    public CustomExpression(String name, EntryMode type, Argument expression) {
        this.name = name;
        this.type = type;
        this.expression = expression;
    }
}
