package unnamed;

/**
 * The operators and functions of an option expression. Each has the symbol or name it is written
 * with, the precedence that ExpressionParser groups binary operators by (higher binds tighter,
 * 0 for the rest), the type of value it gives (FLOAT for a FunctionNode, BOOL for a
 * ComparisonPredicate) and the types of the arguments it takes. The constants stand in the order
 * of the cases in FunctionNode (1 to 34) and ComparisonPredicate (35 to 48), so case n is the
 * constant with ordinal n - 1.
 */
public enum Operator {
    PLUS("+", 9, EntryMode.FLOAT, floats(2)),
    MINUS("-", 9, EntryMode.FLOAT, floats(2)),
    MULTIPLY("*", 10, EntryMode.FLOAT, floats(2)),
    DIVIDE("/", 10, EntryMode.FLOAT, floats(2)),
    MODULO("%", 10, EntryMode.FLOAT, floats(2)),
    NEGATE("Operator.text.0", 0, EntryMode.FLOAT, floats(1)),
    PI("Operator.text.1", 0, EntryMode.FLOAT, floats(0)),
    SIN("Operator.text.2", 0, EntryMode.FLOAT, floats(1)),
    COS("Operator.text.3", 0, EntryMode.FLOAT, floats(1)),
    ASIN("Operator.text.4", 0, EntryMode.FLOAT, floats(1)),
    ACOS("Operator.text.5", 0, EntryMode.FLOAT, floats(1)),
    TAN("Operator.text.6", 0, EntryMode.FLOAT, floats(1)),
    ATAN("Operator.text.7", 0, EntryMode.FLOAT, floats(1)),
    ATAN2("Operator.text.8", 0, EntryMode.FLOAT, floats(2)),
    TO_RADIANS("Operator.text.9", 0, EntryMode.FLOAT, floats(1)),
    TO_DEGREES("Operator.text.10", 0, EntryMode.FLOAT, floats(1)),
    SUM("Operator.text.11", 0, EntryMode.FLOAT, new PatternSequence(null, types(EntryMode.FLOAT), null)),
    AVERAGE("Operator.text.12", 0, EntryMode.FLOAT, new PatternSequence(null, types(EntryMode.FLOAT), null)),
    CLAMP("Operator.text.13", 0, EntryMode.FLOAT, floats(3)),
    ABS("Operator.text.14", 0, EntryMode.FLOAT, floats(1)),
    EXP("Operator.text.15", 0, EntryMode.FLOAT, floats(1)),
    FLOOR("Operator.text.16", 0, EntryMode.FLOAT, floats(1)),
    CEIL("Operator.text.17", 0, EntryMode.FLOAT, floats(1)),
    FRAC("Operator.text.18", 0, EntryMode.FLOAT, floats(1)),
    LOG("Operator.text.19", 0, EntryMode.FLOAT, floats(1)),
    POW("Operator.text.20", 0, EntryMode.FLOAT, floats(2)),
    RANDOM("Operator.text.21", 0, EntryMode.FLOAT, floats(0)),
    ROUND("Operator.text.22", 0, EntryMode.FLOAT, floats(1)),
    SIGNUM("Operator.text.23", 0, EntryMode.FLOAT, floats(1)),
    SQRT("Operator.text.24", 0, EntryMode.FLOAT, floats(1)),
    FMOD("Operator.text.25", 0, EntryMode.FLOAT, floats(2)),
    TIME("Operator.text.26", 0, EntryMode.FLOAT, floats(0)),
    IF("Operator.text.27", 0, EntryMode.FLOAT, new PatternSequence(null, types(EntryMode.BOOL, EntryMode.FLOAT), types(EntryMode.FLOAT))),
    SMOOTH("Operator.text.28", 0, EntryMode.FLOAT, new PatternSequence(types(EntryMode.FLOAT, EntryMode.FLOAT), types(EntryMode.FLOAT), null, 4)),
    TRUE("Operator.text.29", 0, EntryMode.BOOL, floats(0)),
    FALSE("Operator.text.30", 0, EntryMode.BOOL, floats(0)),
    NOT("!", 0, EntryMode.BOOL, new ArrayEntryProvider(types(EntryMode.BOOL))),
    AND("Operator.text.31", 6, EntryMode.BOOL, new ArrayEntryProvider(types(EntryMode.BOOL, EntryMode.BOOL))),
    OR("Operator.text.32", 5, EntryMode.BOOL, new ArrayEntryProvider(types(EntryMode.BOOL, EntryMode.BOOL))),
    GREATER(">", 8, EntryMode.BOOL, floats(2)),
    GREATER_OR_EQUAL("Operator.text.33", 8, EntryMode.BOOL, floats(2)),
    SMALLER("<", 8, EntryMode.BOOL, floats(2)),
    SMALLER_OR_EQUAL("Operator.text.34", 8, EntryMode.BOOL, floats(2)),
    EQUAL("Operator.text.35", 7, EntryMode.BOOL, floats(2)),
    NOT_EQUAL("Operator.text.36", 7, EntryMode.BOOL, floats(2)),
    BETWEEN("Operator.text.37", 0, EntryMode.BOOL, floats(3)),
    EQUALS("Operator.text.38", 0, EntryMode.BOOL, floats(3)),
    IN("Operator.text.39", 0, EntryMode.BOOL, new PatternSequence(types(EntryMode.FLOAT), types(EntryMode.FLOAT), null));

    /** The "+" operator, which the parser drops where it stands before a node. */
    public static final Operator UNARY_PLUS = PLUS;

    public final String symbol;
    public final int precedence;
    public final EntryMode mode;
    /** Gives the types of the arguments the operator takes for a given argument list. */
    public final EntryTransformer type;

    private Operator(String symbol, int precedence, EntryMode mode, EntryTransformer type) {
        this.symbol = symbol;
        this.precedence = precedence;
        this.mode = mode;
        this.type = type;
    }

    private static EntryMode[] types(EntryMode... types) {
        return types;
    }

    private static EntryTransformer floats(int count) {
        EntryMode[] types = new EntryMode[count];
        java.util.Arrays.fill(types, EntryMode.FLOAT);
        return new ArrayEntryProvider(types);
    }

    public final EntryMode[] expectedTypes(Argument[] arguments) {
        return this.type.transform(arguments);
    }

    /** How many more arguments the operator takes than the list holds. */
    public final int missingArgs(Argument[] arguments) {
        return this.expectedTypes(arguments).length - arguments.length;
    }

    /** The operator written with this symbol or name, or null. */
    public static Operator forSymbol(String symbol) {
        if (symbol == null) {
            return null;
        }
        for (Operator operator : values()) {
            if (operator.symbol.equals(symbol)) {
                return operator;
            }
        }
        return null;
    }

    public static float argValue(Argument[] arguments, int index) {
        return ((Expression) arguments[index]).evaluate();
    }

    public static float getFloat(Argument[] arguments, int index) {
        return argValue(arguments, index);
    }

    public static boolean getBoolean(Argument[] arguments, int index) {
        return ((Toggleable) arguments[index]).isEnabled();
    }

    /** The condition of an if pair. */
    public static boolean hasArg(Argument[] arguments, int index) {
        return getBoolean(arguments, index);
    }

    public static float sumArgs(Argument[] arguments) {
        float sum = 0.0F;
        for (int i = 0; i < arguments.length; ++i) {
            sum += argValue(arguments, i);
        }
        return sum;
    }

    public static float averageArgs(Argument[] arguments) {
        return arguments.length == 0 ? 0.0F : sumArgs(arguments) / arguments.length;
    }
}
