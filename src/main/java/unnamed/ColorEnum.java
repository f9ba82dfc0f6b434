/*
 * Defines a fixed set of named constants, each with a numeric code, all built once in the static
 * initializer. Equality and hashing both use that code, and toString gives the name. fromName
 * resolves a trimmed, upper-cased string through the name map and fails with GenerationException
 * when nothing matches. getColors exposes a map pairing every constant with Color.black.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

// Named constants with a numeric code; equality compares the code, lookup goes by name.
public final class ColorEnum {

        public static ColorEnum BLACK;
        public static ColorEnum DARK_BLUE;
        public static ColorEnum DARK_GREEN;
        public static ColorEnum DARK_AQUA;
        public static ColorEnum DARK_RED;
        private static ColorEnum DARK_PURPLE;
        private static ColorEnum GOLD;
        private static ColorEnum GRAY;
        private static ColorEnum DARK_GRAY;
        private static ColorEnum BLUE;
        public static ColorEnum GREEN;
        private static ColorEnum[] orderedValues;
        private static ColorEnum[] groupedValues;
        /**
         * All constants in declaration order; byName and aliases are both filled from this array,
         * so a constant left out of it cannot be looked up.
         */
        private static ColorEnum[] values;
        private static Map byName;
        private static Map colorMap;
        public String name;
        private int ordinal;
        private static Map aliases;

        /**
         * Returns the code, which keeps hashing consistent with equals.
         */
        public final int hashCode()
        {
        return ordinal;
    }

        public final boolean equals(Object other)
        {
        boolean result = false;
        if(other instanceof ColorEnum) {
            ColorEnum otherEnum;
            if(ordinal == (otherEnum = (ColorEnum)other).ordinal) {
                result = true;
            }
        }
        return result;
    }

        private ColorEnum(String name, int ordinal)
        {
        this.name = name;
        this.ordinal = ordinal;
    }

        /**
         * Returns the aliases field itself, so callers share and can change that map.
         */
        public static Map getColors()
        {
        return aliases;
    }

        public final String toString()
        {
        return name;
    }

        /**
         * The key is trimmed and upper-cased first, so only names stored in upper case can match;
         * a null key skips byName and ends in the exception unless colorMap holds a null entry.
         */
        public static ColorEnum fromName(String key) throws GenerationException
        {
        try {
            ColorEnum result = null;
            if(key != null) {
                key = key.trim().toUpperCase();
                result = (ColorEnum)byName.get(key);
            }
            if(result == null && colorMap.size() > 0) {
                result = (ColorEnum)colorMap.get(key);
            }
            if(result == null) {
                StringBuffer buffer;
                (buffer = new StringBuffer())
                    .append(new StringBuffer().append(StringTable2.strings[596])
                                              .append(key).append(StringTable2.strings[597]).toString());
                buffer.append(StringTable2.strings[598]);
                throw new GenerationException(buffer.toString());
            } else {
                return result;
            }
        } catch(Throwable thrown) {
            // Lets the GenerationException, and any unchecked error from the lookups, pass through
            // unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

        /**
         * The constants must exist before the arrays and maps below read them, and values must be
         * built before both loops fill byName and aliases.
         */
        static 
        {
        BLACK = new ColorEnum(StringTable2.strings[599], 0);
        DARK_BLUE = new ColorEnum(StringTable2.strings[600], 1);
        DARK_GREEN = new ColorEnum(StringTable2.strings[601], 2);
        DARK_AQUA = new ColorEnum(StringTable2.strings[602], 3);
        DARK_RED = new ColorEnum(StringTable2.strings[603], 4);
        DARK_PURPLE = new ColorEnum(StringTable2.strings[604], 1);
        GOLD = new ColorEnum(StringTable2.strings[605], 2);
        GRAY = new ColorEnum(StringTable2.strings[606], 4);
        DARK_GRAY = new ColorEnum(StringTable2.strings[607], 5);
        BLUE = new ColorEnum(StringTable2.strings[608], 6);
        GREEN = new ColorEnum(StringTable2.strings[609], 7);
        colorMap = new HashMap();
        ColorEnum[] firstGroup = new ColorEnum[] {
            BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED,
        };
        ColorEnum[] secondGroup = new ColorEnum[] {
            DARK_PURPLE, GOLD, DARK_AQUA, GRAY, DARK_GRAY, BLUE, GREEN,
        };
        values = (new ColorEnum[] {
            BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA,
            DARK_RED, DARK_PURPLE, GOLD, GRAY,
            DARK_GRAY, BLUE, GREEN,
        });
        byName = new HashMap();
        for(int i = 0; i < values.length; i++) {
            ColorEnum constant;
            // Keys are the names exactly as stored; a repeated name would leave only the later
            // constant reachable.
            byName.put((constant = values[i]).name, values[i]);
        }
        aliases = new HashMap();
        for(int i = 0; i < values.length; i++) {
            aliases.put(values[i], Color.black);
        }
    }
}
