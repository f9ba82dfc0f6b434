/*
 * A float-valued expression node that applies an operator to an array of argument expressions.
 * evaluate turns the operator's ordinal into a case number through ActionSwitchMap.ordinalMap,
 * reads arguments through Operator's helpers, and computes arithmetic, trigonometric, rounding,
 * aggregate, conditional, random, world-time or cached results. An operator whose case number is
 * not handled logs a warning and yields 0.
 */
package unnamed;

public final class FunctionNode implements Expression {
    private Operator op;

    private Argument[] args;


    /**
     * Stores the array reference as given, so later changes to that array change what evaluate
     * reads.
     */
    public FunctionNode(Operator operator, Argument[] arguments) {
        this.op = operator;
        this.args = arguments;
    }

    @Override
    public EntryMode getType() {
        return EntryMode.FLOAT;
    }

    @Override
    public String toString() {
        // The operator's text between two table entries; the arguments are not included.
        return StringTable2.values[3] + op + StringTable.values[537];
    }



    @Override
    public float evaluate() {
        Operator operator = op;
        Argument[] arguments = args;
        Operator operatorCopy = operator;
        // Case numbers come from ordinalMap, not from the enum ordinals directly, so reordering
        // Operator only needs that map kept in step.
        switch (ActionSwitchMap.ordinalMap[operatorCopy.ordinal()]) {

            case 1:
                return Operator.argValue(arguments, 0) + Operator.argValue(arguments, 1);
            case 2:
                return Operator.argValue(arguments, 0) - Operator.argValue(arguments, 1);
            case 3:
                return Operator.argValue(arguments, 0) * Operator.argValue(arguments, 1);
            case 4:
                return Operator.argValue(arguments, 0) / Operator.argValue(arguments, 1);
            case 5:
                float arg0 = Operator.argValue(arguments, 0);
                float arg1 = Operator.argValue(arguments, 1);
                // Truncated remainder: the quotient is cut toward zero, so the result keeps the
                // sign of arg0, e.g. -7 and 3 give -7 - 3 * -2 = -1.
                return arg0 - arg1 * (int) (arg0 / arg1);
            case 6:
                return -Operator.argValue(arguments, 0);
            case 7:
                return 3.1415927410125732f;


            case 8:
                return MathHelper.sinTable(Operator.argValue(arguments, 0));
            case 9:
                return MathHelper.cosTable(Operator.argValue(arguments, 0));
            case 10:
                return (float) Math.asin(Operator.argValue(arguments, 0));
            case 11:
                return (float) Math.acos(Operator.argValue(arguments, 0));
            case 12:
                return (float) Math.tan(Operator.argValue(arguments, 0));
            case 13:
                return (float) Math.atan(Operator.argValue(arguments, 0));
            case 14:
                return (float) Math.atan2(Operator.argValue(arguments, 0),
                    Operator.argValue(arguments, 1));
            case 15:

                // Degrees to radians, e.g. 180 gives 3.1415927; case 16 is the inverse.
                return Operator.argValue(arguments, 0) / 180.0f * 3.1415927f;
            case 16:
                return Operator.argValue(arguments, 0) * 180.0f / 3.1415927f;


            case 17:
                return Operator.sumArgs(arguments);
            case 18:
                return Operator.averageArgs(arguments);
            case 19:
                return MathHelper.clampFloat(Operator.argValue(arguments, 0),
                    Operator.argValue(arguments, 1), Operator.argValue(arguments, 2));
            case 20:
                return MathHelper.absFloat(Operator.argValue(arguments, 0));
            case 21:
                return (float) Math.exp(Operator.argValue(arguments, 0));
            case 22:
                return MathHelper.floorFloat(Operator.argValue(arguments, 0));
            case 23:
                return MathHelper.ceilFloat(Operator.argValue(arguments, 0));
            case 24:

                float arg = Operator.argValue(arguments, 0);
                // Fractional part via floor, so it is never negative for finite input, e.g. -1.25
                // gives -1.25 - -2 = 0.75.
                return arg - MathHelper.floorFloat(arg);
            case 25:
                return (float) Math.log(Operator.argValue(arguments, 0));
            case 26:
                return (float) Math.pow(Operator.argValue(arguments, 0),
                    Operator.argValue(arguments, 1));
            case 27:
                return (float) Math.random();
            case 28:
                // Math.round(float) returns an int that is widened back; halves round up, so -2.5
                // gives -2.
                return Math.round(Operator.argValue(arguments, 0));
            case 29:
                return Math.signum(Operator.argValue(arguments, 0));
            case 30:
                return MathHelper.sqrtFloat(Operator.argValue(arguments, 0));
            case 31:

                float arg0b = Operator.argValue(arguments, 0);
                float arg1b = Operator.argValue(arguments, 1);
                // Floored modulo, unlike case 5: the result takes the sign of arg1, e.g. -7 and 3
                // give -7 - 3 * -3 = 2.
                return arg0b - arg1b * MathHelper.floorFloat(arg0b / arg1b);
            case 32:
                return worldTime();
            case 33:
                // condition/value pairs, the last argument is the fallback value
                int length = (arguments.length - 1) / 2;
                for (int p = 0; p < length; p++) {
                    int q = p << 1;
                    // The first pair whose condition holds wins, and no later pair is evaluated.
                    if (Operator.hasArg(arguments, q))
                        return Operator.argValue(arguments, q + 1);
                }
                return Operator.argValue(arguments, length << 1);

            case 34:
                // Truncated toward zero, so 2.9 selects index 2.
                int index = (int) Operator.argValue(arguments, 0);
                float arg1c = Operator.argValue(arguments, 1);
                // A missing third argument defaults to 1.0, and a missing fourth copies the third.
                float arg2 = (arguments.length > 2) ? Operator.argValue(arguments, 2) : 1.0f;

                float arg3 = (arguments.length > 3) ? Operator.argValue(arguments, 3) : arg2;
                return ValueCache.getCachedValue(index, arg1c, arg2, arg3);
        }
        Config.logWarning(StringTable2.values[857] + operatorCopy);
        return 0.0f;
    }

    private float worldTime() {
        DisplayWindow tool = DisplayWindow.getInstance();
        AbstractWorld worldClient = tool.resolver;
        // Without a resolved world the time is 0.
        if (worldClient == null)
            return 0.0f;
        ClientWorld serverWorld = (ClientWorld) worldClient;

        // For a non-negative expiry the remainder lies in 0 to 23999, and Config.width is then
        // added to it.
        return worldClient.worldInfo.getExpiry() % 24000L + Config.width;
    }
}
