package unnamed;

/**
 * The type of an expression's value, and of the values an operator takes: a number or a truth
 * value.
 */
public enum ExpressionResultType {
    FLOAT,
    BOOL;

    /**
     * Returns the type whose name matches typeName without regard to case, or null if none does.
     */
    public static ExpressionResultType parse(String typeName) {
        for (ExpressionResultType type : values()) {
            if (type.name().equalsIgnoreCase(typeName)) {
                return type;
            }
        }
        return null;
    }
}
