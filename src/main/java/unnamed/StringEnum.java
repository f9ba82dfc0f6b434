/*
 * Defines a fixed set of nine named instances, all built during static initialization and listed
 * both in allValues and in nameMap under their names. The private constructor keeps the set
 * closed; equality compares names by reference, and hashCode uses the name's string hash.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StringEnum {
    private static StringEnum entryOne;
    private BlockRedstoneWire redstoneWire;
    private LanHost lanHost;
    private ChatLinkPanel chatPanel;
    private static StringEnum entryNine; // allValues[8]
    private static StringEnum entryTwo = new StringEnum(CrashMessages.messages[5]);
    private static StringEnum[] allValues;
    public String name;
    private static StringEnum entryThree = new StringEnum(CrashMessages.messages[6]);
    private static StringEnum entryFour;
    private static StringEnum entryFive;
    private static StringEnum entrySix;
    private Object codec;
    private static long salt = -4275827753626456547L;
    private static StringEnum entryEight;
    private static Map nameMap;
    private static StringEnum entrySeven;

    static {
        entryOne = new StringEnum(CrashMessages.messages[7]);
        entrySeven = new StringEnum(StringConstants.stringTable[292]);
        entrySix = new StringEnum(CrashMessages.messages[8]);
        entryFive = new StringEnum(CrashMessages.messages[9]);
        entryFour = new StringEnum(Strings.values[100]);
        entryEight = new StringEnum(LiteralStrings.strings[70]);
        entryNine = new StringEnum(CrashMessages.messages[10]);
        // Array order differs from declaration order; entryTwo and entryThree are already set
        // because their initializers come before this block.
        allValues = new StringEnum[]{entryTwo, entryThree, entryOne, entrySeven, entrySix, entryFive,
                entryFour, entryEight, entryNine};
        nameMap = new HashMap();
        int i = 0;
        while (i < allValues.length) {
            // Arguments evaluate left to right, so key and value both use index i before it
            // increments; a repeated name would keep only the later instance in the map.
            nameMap.put((allValues[i]).name, allValues[i++]);
        }
    }

    private StringEnum(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // instanceof is false for null, so a null argument yields false.
        if (other instanceof StringEnum) {
            String ownName = this.name;
            String otherName = ((StringEnum) other).name;
            // names are compared by reference
            if (ownName == otherName) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

}
