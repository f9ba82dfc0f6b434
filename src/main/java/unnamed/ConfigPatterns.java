/*
 * Tests strings against regular expressions compiled once, when the class loads, from string-table
 * entries, and reads small digit indexes from prefixed names. Every check needs a full match of
 * the whole input. parseConfigValue turns a matching string into a ConfigValue tagged with the
 * kind of pattern that matched. The digit parsers all rely on parseDigitAfter and return -1 for
 * any input they do not accept.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConfigPatterns {
    private static Pattern typeOnePattern = Pattern.compile(ClientStringTable.strings[26]);
    private static Pattern typeTwoPattern = Pattern.compile(ClientStringTable.strings[27]);
    private static Pattern typeThreePattern = Pattern.compile(ClientStringTable.strings[28]);
    private static Pattern typeFourPattern = Pattern.compile(ClientStringTable.strings[29]);
    private static Pattern typeFivePattern = Pattern.compile(ClientStringTable.strings[30]);
    private static Pattern typeSixPattern = Pattern.compile(ClientStringTable.strings[31]);
    private static Pattern keyPattern = Pattern.compile(ClientStringTable.strings[32]);
    private static Pattern valuePattern = Pattern.compile(ClientStringTable.strings[33]);
    private static Pattern namePattern = Pattern.compile(ClientStringTable.strings[34]);
    private static Pattern tokenPattern = Pattern.compile(ClientStringTable.strings[35]);

    private Object screenElement;
    private ResourceLocation soundEntry;
    private SpreadButton2 inventorySlot;
    private StackEntry chatLine;
    private EntityTracker entityTracker;
    private Block blockFace;
    private AbstractContainer lightTable;
    private AtlasStitcher textureAtlas;

    public static boolean matchesKey(String input) {
        return keyPattern.matcher(input).matches();
    }

    public static boolean matchesValue(String input) {
        return valuePattern.matcher(input).matches();
    }

    /**
     * Patterns are tried in the order 1, 2, 6, 3, 4, 5, and the first full match wins, so an input
     * that fits pattern six and a later one is always tagged 6. Kinds 1 and 2 take only capture
     * group 1 and supply a fixed string table entry as the second value. Kind 6 reads groups 2 and
     * 3 instead of 1 and 2. Returns null when no pattern matches.
     */
    public static ConfigValue parseConfigValue(String input) {
        Matcher matcherOne = typeOnePattern.matcher(input);
        if (matcherOne.matches()) {
            return new ConfigValue(1, matcherOne.group(1), StringTable2.strings[3], input);
        }
        Matcher matcherTwo = typeTwoPattern.matcher(input);
        if (matcherTwo.matches()) {
            return new ConfigValue(2, matcherTwo.group(1), StringTable2.strings[3], input);
        }
        Matcher matcherSix = typeSixPattern.matcher(input);
        if (matcherSix.matches()) {
            return new ConfigValue(6, matcherSix.group(2), matcherSix.group(3), input);
        }
        Matcher matcherThree = typeThreePattern.matcher(input);
        if (matcherThree.matches()) {
            return new ConfigValue(3, matcherThree.group(1), matcherThree.group(2), input);
        }
        Matcher matcherFour = typeFourPattern.matcher(input);
        if (matcherFour.matches()) {
            return new ConfigValue(4, matcherFour.group(1), matcherFour.group(2), input);
        }
        Matcher matcherFive = typeFivePattern.matcher(input);
        if (matcherFive.matches()) {
            return new ConfigValue(5, matcherFive.group(1), matcherFive.group(2), input);
        }
        return null;
    }

    public static boolean matchesName(String input) {
        return namePattern.matcher(input).matches();
    }

    /**
     * The first prefix takes digits 1 to 4 and shifts them up by 3, so that prefix followed by '2'
     * gives 5. The second prefix takes digits 4 to 7 unchanged. Together they cover 4 to 7, or
     * give -1 if neither matches.
     */
    public static int parseIndexedSlot(String input) {
        int small = parseDigitAfter(input, ClientStringTable.strings[24], 1, 4);
        // A successful first parse is at least 1, so the only failure value, -1, falls through to
        // the second prefix.
        if (small > 0) return small + 3;
        int large = parseDigitAfter(input, ClientStringTable.strings[25], 4, 7);
        return large;
    }

    public static boolean matchesToken(String input) {
        return tokenPattern.matcher(input).matches();
    }

    public static int parseSmallIndex(String input) {
        return parseDigitAfter(input, ClientStringTable.strings[23], 0, 2);
    }

    // Reads the single digit that follows the prefix; -1 if the form differs or the digit is outside [min, max].
    private static int parseDigitAfter(String input, String prefix, int min, int max) {
        // The input must be exactly the prefix plus one character. A non-digit still gives a
        // number, but it falls outside [min, max]: 'a' gives 49, which is rejected.
        if (input.length() != prefix.length() + 1) return -1;
        if (!input.startsWith(prefix)) return -1;
        int digit = input.charAt(prefix.length()) - '0';
        if (digit < min || digit > max) return -1;
        return digit;
    }

    public static int parseZeroOrOne(String input) {
        // The bare prefix counts as 0, so the prefix alone, prefix+"0" and prefix+"1" give 0, 0
        // and 1.
        if (input.equals(StringTable5.strings[53])) return 0;
        return parseDigitAfter(input, StringTable5.strings[53], 0, 1);
    }

    public static int parseBinaryFlag(String input) {
        // Two exact words map straight to 0 and 1. Any other input must be a different prefix
        // followed by 0 or 1.
        if (input.equals(StringTable5.strings[47])) return 0;
        if (input.equals(StringTable5.strings[48])) return 1;
        return parseDigitAfter(input, ClientStringTable.strings[22], 0, 1);
    }
}
