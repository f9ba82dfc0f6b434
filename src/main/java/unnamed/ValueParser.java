/*
 * Turns a stored text into a typed tag value, and each getHandler call tries the patterns from the
 * string table in a fixed order. The first five patterns remove the last character of the text
 * before parsing it as a double, float, byte, long or short. After those come an integer, a plain
 * double, a boolean, and an int array between start and end markers. Any other text becomes a
 * string tag. A NumberFormatException in the number branches also falls back to a string tag. The
 * string branches reassign the text field, so its contents can change between calls.
 */
package unnamed;

public final class ValueParser extends AbstractHandler {
    private String text;

    public ValueParser(String name, String text) {
        this.name = name;
        this.text = text;
    }

    @Override
    public final Packet6 getHandler() {
        try {
            // Order matters, because the first pattern that matches wins. For a five-character
            // text, substring(0, 4) parses only the first four characters.
            if (text.matches(StringConstants.stringTable[34]))
                return new NBTTagDouble(Double.parseDouble(text.substring(0,
                        text.length() - 1)));
            if (text.matches(StringConstants.stringTable[35]))
                return new NBTTagFloat(Float.parseFloat(text.substring(0,
                        text.length() - 1)));
            if (text.matches(StringConstants.stringTable[36]))
                return new ByteTag(Byte.parseByte(text.substring(0,
                        text.length() - 1)));
            if (text.matches(StringConstants.stringTable[37]))
                return new LongValue(Long.parseLong(text.substring(0,
                        text.length() - 1)));
            if (text.matches(StringConstants.stringTable[38]))
                return new ShortTag(Short.parseShort(text.substring(0,
                        text.length() - 1)));
            // Unlike the branches above, the integer and plain double cases parse the whole text.
            if (text.matches(StringConstants.stringTable[39]))
                return new IntTag2(Integer.parseInt(text));

            if (text.matches(StringConstants.stringTable[40]))
                return new NBTTagDouble(Double.parseDouble(text));

            if (text.equalsIgnoreCase(ClientStrings.stringTable[355]) || text.equalsIgnoreCase(ClientStrings.stringTable[356]))
                return new ByteTag((byte) (Boolean.parseBoolean(text) ? 1 : 0));
            if (text.startsWith(StringTable2.strings[726]) && text.endsWith(StringTable2.strings[689])) {
                // A text made only of the two markers gives an empty array.
                if (text.length() <= 2) {
                    return new IntArrayTag2();
                }

                String elements = text.substring(1, text.length() - 1);
                String[] parts = elements.split(StringTable2.strings[37]);

                try {
                    // With no separator the whole inner text is trimmed and parsed as a single
                    // element; otherwise each part is trimmed, so " 7" parses as 7.
                    if (parts.length <= 1) {
                        return new IntArrayTag2(new int[]{Integer.parseInt(elements.trim())});
                    } else {
                        int[] ints = new int[parts.length];

                        for (int i = 0; i < parts.length; ++i) {
                            ints[i] = Integer.parseInt(parts[i].trim());
                        }

                        return new IntArrayTag2(ints);
                    }
                } catch (NumberFormatException e) {
                    // If an element is not an integer, the original text, markers included,
                    // becomes a string tag and the replaceAll step is skipped.
                    return new StringTag2(text);
                }
            }
            else {
                // The length check keeps a text made only of the two markers unchanged.
                if (text.startsWith(StringTable3.literals[663]) && text.endsWith(StringTable3.literals[663]) && text.length() > 2)
                    text = text.substring(1, text.length() - 1);

                text = text.replaceAll(StringConstants.stringTable[41],
                        StringTable3.literals[663]);
                return new StringTag2(text);
            }
        } catch (NumberFormatException e) {
            // Numbers that fail to parse are kept as string tags after the same replacement as the
            // normal string branch.
            text = text.replaceAll(StringConstants.stringTable[41],
                    StringTable3.literals[663]);
            return new StringTag2(text);
        }
    }
}
