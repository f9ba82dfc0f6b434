package unnamed;

/**
 * Case numbers for switching on an Operator: FunctionNode handles cases 1 to 34 and
 * ComparisonPredicate cases 35 to 48. A constant missing at run time leaves its slot at 0, which
 * neither switch handles.
 */
public final class ActionSwitchMap {
    public static int[] ordinalMap = new int[Operator.values().length];

    static {
        try {
            ordinalMap[Operator.PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.MINUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.MULTIPLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.DIVIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.MODULO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.NEGATE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.PI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.SIN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.COS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.ASIN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.ACOS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.TAN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.ATAN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.ATAN2.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.TO_RADIANS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.TO_DEGREES.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.SUM.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.AVERAGE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.CLAMP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.ABS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.EXP.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.FLOOR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.CEIL.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.FRAC.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.LOG.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.POW.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.RANDOM.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.ROUND.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.SIGNUM.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.SQRT.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.FMOD.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.TIME.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.IF.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.SMOOTH.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.TRUE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.FALSE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.NOT.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.AND.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.OR.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.GREATER.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.GREATER_OR_EQUAL.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.SMALLER.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.SMALLER_OR_EQUAL.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.EQUAL.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.NOT_EQUAL.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.BETWEEN.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.EQUALS.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Operator.IN.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
    }
}
