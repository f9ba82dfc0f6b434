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
    NEGATE("neg", 0, EntryMode.FLOAT, floats(1)),
    PI("pi", 0, EntryMode.FLOAT, floats(0)),
    SIN("sin", 0, EntryMode.FLOAT, floats(1)),
    COS("cos", 0, EntryMode.FLOAT, floats(1)),
    ASIN("asin", 0, EntryMode.FLOAT, floats(1)),
    ACOS("acos", 0, EntryMode.FLOAT, floats(1)),
    TAN("tan", 0, EntryMode.FLOAT, floats(1)),
    ATAN("atan", 0, EntryMode.FLOAT, floats(1)),
    ATAN2("atan2", 0, EntryMode.FLOAT, floats(2)),
    TO_RADIANS("torad", 0, EntryMode.FLOAT, floats(1)),
    TO_DEGREES("todeg", 0, EntryMode.FLOAT, floats(1)),
    SUM("sum", 0, EntryMode.FLOAT, new PatternSequence(null, types(EntryMode.FLOAT), null)),
    AVERAGE("average", 0, EntryMode.FLOAT, new PatternSequence(null, types(EntryMode.FLOAT), null)),
    CLAMP("clamp", 0, EntryMode.FLOAT, floats(3)),
    ABS("abs", 0, EntryMode.FLOAT, floats(1)),
    EXP("exp", 0, EntryMode.FLOAT, floats(1)),
    FLOOR("floor", 0, EntryMode.FLOAT, floats(1)),
    CEIL("ceil", 0, EntryMode.FLOAT, floats(1)),
    FRAC("frac", 0, EntryMode.FLOAT, floats(1)),
    LOG("log", 0, EntryMode.FLOAT, floats(1)),
    POW("pow", 0, EntryMode.FLOAT, floats(2)),
    RANDOM("random", 0, EntryMode.FLOAT, floats(0)),
    ROUND("round", 0, EntryMode.FLOAT, floats(1)),
    SIGNUM("signum", 0, EntryMode.FLOAT, floats(1)),
    SQRT("sqrt", 0, EntryMode.FLOAT, floats(1)),
    FMOD("fmod", 0, EntryMode.FLOAT, floats(2)),
    TIME("time", 0, EntryMode.FLOAT, floats(0)),
    IF("if", 0, EntryMode.FLOAT, new PatternSequence(null, types(EntryMode.BOOL, EntryMode.FLOAT), types(EntryMode.FLOAT))),
    SMOOTH("smooth", 0, EntryMode.FLOAT, new PatternSequence(types(EntryMode.FLOAT, EntryMode.FLOAT), types(EntryMode.FLOAT), null, 4)),
    TRUE("true", 0, EntryMode.BOOL, floats(0)),
    FALSE("false", 0, EntryMode.BOOL, floats(0)),
    NOT("!", 0, EntryMode.BOOL, new ArrayEntryProvider(types(EntryMode.BOOL))),
    AND("&&", 6, EntryMode.BOOL, new ArrayEntryProvider(types(EntryMode.BOOL, EntryMode.BOOL))),
    OR("||", 5, EntryMode.BOOL, new ArrayEntryProvider(types(EntryMode.BOOL, EntryMode.BOOL))),
    GREATER(">", 8, EntryMode.BOOL, floats(2)),
    GREATER_OR_EQUAL(">=", 8, EntryMode.BOOL, floats(2)),
    SMALLER("<", 8, EntryMode.BOOL, floats(2)),
    SMALLER_OR_EQUAL("<=", 8, EntryMode.BOOL, floats(2)),
    EQUAL("==", 7, EntryMode.BOOL, floats(2)),
    NOT_EQUAL("!=", 7, EntryMode.BOOL, floats(2)),
    BETWEEN("between", 0, EntryMode.BOOL, floats(3)),
    EQUALS("equals", 0, EntryMode.BOOL, floats(3)),
    IN("in", 0, EntryMode.BOOL, new PatternSequence(types(EntryMode.FLOAT), types(EntryMode.FLOAT), null));

    /** The "+" operator, which the parser drops where it stands before a node. */
    public static final Operator UNARY_PLUS = PLUS;

    public final String symbol;
    public final int precedence;
    public final EntryMode mode;
    /** Gives the types of the arguments the operator takes for a given argument list. */
    public final ArrayTransformer type;

    private Operator(String symbol, int precedence, EntryMode mode, ArrayTransformer type) {
        this.symbol = symbol;
        this.precedence = precedence;
        this.mode = mode;
        this.type = type;
    }

    private static EntryMode[] types(EntryMode... types) {
        return types;
    }

    private static ArrayTransformer floats(int count) {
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
