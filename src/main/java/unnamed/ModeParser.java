/*
 * Maps a mode name to an int code from 0 to 8 by comparing the normalised name with table strings
 * in a fixed order. The codes come from static fields that are not final, so assigning to them
 * changes what parse returns.
 */
package unnamed;

public final class ModeParser
{
    private WireState wireState;
    private CustomSelectionScreen selectionScreen;
    private EndPortalRenderer portalRenderer;
    /**
     * Null input and unmatched names read two different fields, which both start at 1.
     */
    private static int valueFive = 5; private static int valueTwo = 2; private static int valueEight = 8; private static int valueSix = 6; private static int valueOne = 1;
    private static int valueZero = 0; private static int valueFour = 4; private static int valueSeven = 7; private static int valueThree = 3; private static int valueOneAlt = 1;

    // Unrecognised names are logged and fall back to 1
    public static int parse(final String s)
    {
        // The null check comes before toLowerCase, which would otherwise throw
        // NullPointerException.
        if (s == null)
        {
            return valueOne;
        }
        // Only inputs that lower-case and trim to exactly a table entry match, so " Foo " and
        // "foo" give the same code.
        final String s2 = s.toLowerCase().trim();
        // The first equal entry wins, so a later entry equal to an earlier one could never be
        // reached.
        if (s2.equals(LiteralStrings.strings[536]))
        {
            return valueZero;
        }
        if (s2.equals(ClientStrings.stringTable[313]))
        {
            return valueOne;
        }
        if (s2.equals(ClientStrings.stringTable[902]))
        {
            return valueTwo;
        }
        if (s2.equals(LiteralStrings.strings[537]))
        {
            return valueThree;
        }
        if (s2.equals(LiteralStrings.strings[538]))
        {
            return valueFour;
        }
        if (s2.equals(LiteralStrings.strings[539]))
        {
            return valueFive;
        }
        if (s2.equals(LiteralStrings.strings[540]))
        {
            return valueSix;
        }
        if (s2.equals(StringTable3.literals[809]))
        {
            return valueSeven;
        }
        if (s2.equals(LiteralStrings.strings[541]))
        {
            return valueEight;
        } else
        {
            // Logs the normalised string, not the raw input.
            Config.logWarning(LiteralStrings.strings[542] + s2);
            return valueOneAlt;
        }
    }
}
