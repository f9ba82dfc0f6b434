package unnamed;

/**
 * The value kind of a shader uniform that ActionRouter keeps up to date: PRIMARY uniforms take a
 * condition as 0 or 1, SECONDARY ones an expression truncated to an int, TERTIARY ones an
 * expression as a float.
 */
public enum EntryKind {
    PRIMARY("EntryKind.text.0"),
    SECONDARY("EntryKind.text.1"),
    TERTIARY("EntryKind.text.2");

    /** The name a custom expression's key gives the kind by. */
    public final String typeName;

    private EntryKind(String typeName) {
        this.typeName = typeName;
    }

    /**
     * The kind of the given name, or null when the name is none of them.
     */
    public static EntryKind parse(String typeName) {
        for (EntryKind kind : values()) {
            if (kind.typeName.equals(typeName)) {
                return kind;
            }
        }
        return null;
    }

    /**
     * Uploads 1 while the condition holds and 0 otherwise.
     */
    public static void dispatchAction(Toggleable condition, IntUniform uniform) {
        uniform.setValue(condition.isEnabled() ? 1 : 0);
    }

    /**
     * The fraction is dropped toward zero, so 2.7 uploads 2 and -2.7 uploads -2.
     */
    public static void dispatchAction(Expression expression, IntUniform uniform) {
        uniform.setValue((int) expression.evaluate());
    }

    public static void dispatchAction(Expression expression, ResettableFloatOption uniform) {
        uniform.setValue(expression.evaluate());
    }
}
