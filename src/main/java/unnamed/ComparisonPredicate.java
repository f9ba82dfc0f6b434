/*
 * Evaluates a boolean condition from an operator and its argument list. isEnabled maps the
 * operator's ordinal through ActionSwitchMap to a case that returns a constant, a negation, an
 * and/or, a float comparison, a range test, a tolerance test or a membership test, reading
 * arguments by index through Operator. An unmatched operator logs a warning and yields false.
 */
package unnamed;

public final class ComparisonPredicate implements Toggleable {

    private Argument[] arguments;
    private Operator operator;

    public ComparisonPredicate(Operator op, Argument[] args) {
        this.operator = op;
        this.arguments = args;
    }

    @Override
    public final EntryMode getType() {
        return EntryMode.BOOL;
    }

    @Override
    public final boolean isEnabled() {
        Operator op = this.operator;
        Argument[] args = this.arguments;

        switch (ActionSwitchMap.ordinalMap[op.ordinal()]) {
            case 35:
                return true;
            case 36:
                return false;
            case 37:
                return !Operator.getBoolean(args, 0);
            case 38:
                // The && and || forms short-circuit, so the second argument is not read when the
                // first already decides the result.
                return Operator.getBoolean(args, 0) && Operator.getBoolean(args, 1);
            case 39:
                return Operator.getBoolean(args, 0) || Operator.getBoolean(args, 1);
            case 40:
                return Operator.getFloat(args, 0) > Operator.getFloat(args, 1);
            case 41:
                return Operator.getFloat(args, 0) >= Operator.getFloat(args, 1);
            case 42:
                return Operator.getFloat(args, 0) < Operator.getFloat(args, 1);
            case 43:
                return Operator.getFloat(args, 0) <= Operator.getFloat(args, 1);
            case 44:
                return Operator.getFloat(args, 0) == Operator.getFloat(args, 1);
            case 45:
                return Operator.getFloat(args, 0) != Operator.getFloat(args, 1);

            case 46: {
                float value = Operator.getFloat(args, 0);
                // Both bounds are inclusive: value 5 with bounds 1 and 5 gives true.
                return value >= Operator.getFloat(args, 1) && value <= Operator.getFloat(args, 2);
            }

            case 47: {
                // Compares the absolute difference with the third argument: 1.0 and 1.05 with
                // tolerance 0.1 give 0.05 and return true.
                float difference = Operator.getFloat(args, 0) - Operator.getFloat(args, 1);
                float tolerance = Operator.getFloat(args, 2);
                return Math.abs(difference) <= tolerance;
            }

            case 48: {
                float value = Operator.getFloat(args, 0);

                // The first argument is matched exactly against each of the others; with only one
                // argument the loop never runs and the result is false.
                for (int i = 1; i < args.length; ++i) {
                    if (value == Operator.getFloat(args, i)) {
                        return true;
                    }
                }

                return false;
            }
            default:
                Config.logWarning(StringTable2.literals[857] + op);
                return false;
        }
    }

    @Override
    public final String toString() {
        return StringTable2.literals[3] + this.operator + StringTable.literals[537];
    }
}
