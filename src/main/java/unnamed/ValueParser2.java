/*
 * Parses a text form of nested keyed values into a tree of handlers. parse first checks that the
 * input holds exactly one top-level item, then passes a key and a value to createValue, which
 * recurses. A value that opens with one of two string-table markers becomes a NamedNodeContainer
 * or a TagList, and its body is split with nextEntry, extractKey and extractValue; any other value
 * becomes a ValueParser leaf. Every method is static, and the logger is the only shared state.
 */
package unnamed;

import java.util.Stack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ValueParser2 {
    /**
     * Used only by the TagList branch of createValue, to log leftover text at debug level.
     */
    private static Logger logger = LogManager.getLogger();

    /**
     * When allowNoKey is set, input that starts with either container marker yields entries[3]
     * instead of a key. Otherwise the key is the trimmed text before the first character with code
     * 58, and a missing separator throws unless allowNoKey is set.
     */
    private static String extractKey(String key, boolean allowNoKey) throws LoadException {
        if (allowNoKey) {
            key = key.trim();
            if (key.startsWith(StringTable2.entries[55]) || key.startsWith(StringTable2.entries[726])) {
                return StringTable2.entries[3];
            }
        }

        int idx = key.indexOf(58);

        if (idx < 0)
            if (allowNoKey) {
                return StringTable2.entries[3];
            } else {
                throw new LoadException(StringConstants2.constantStrings[477] + key);
            }

        return key.substring(0, idx).trim();
    }

    /**
     * Toggles quote state on each double quote not preceded by a backslash. Returns -1 as soon as
     * an unquoted brace or bracket comes before the target, so separators inside nested values are
     * never found: with ':' as target, "a:{b:c}" gives 1 but "{b:c}" gives -1.
     */
    private static int indexOfUnquoted(String str, char target) {
        boolean inQuote = false;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch == '"') {
                if (i <= 0 || str.charAt(i - 1) != '\\') {
                    inQuote = !inQuote;
                }
            } else if (!inQuote) {
                if (ch == target) {
                    return i;
                } else if (ch == '{' || ch == '[') {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Input that begins with the entries[55] marker is treated as one container named by
     * entries[915]; any other input must split into a key and a value. The result is the root
     * handler's getHandler.
     */
    public static Packet6 parse(String key) throws LoadException {
        key = key.trim();
        int len;
        // countItems also checks quoting and nesting, so malformed input fails here before any
        // node is built.
        if ((len = countItems(key)) != 1) {
            throw new LoadException(StringConstants2.constantStrings[467]);
        }
        AbstractHandler rtn;
        if (key.startsWith(StringTable2.entries[55])) {
            rtn = createValue(StringTable2.entries[915], key);

        } else {
            rtn = createValue(extractKey(key, false), extractValue(key, false));
        }
        return rtn.getHandler();
    }

    /**
     * Named containers require a key on every entry, while TagList entries may be bare values. An
     * empty TagList entry is dropped one character at a time instead of being skipped.
     */
    private static AbstractHandler createValue(String key, String value) throws LoadException {
        value = value.trim();

        int count = countItems(value);

        if(value.startsWith(StringTable2.entries[55])) {
            NamedNodeContainer rtn;
            if (!value.endsWith(StringTable2.entries[58])) {
                throw new LoadException(StringConstants2.constantStrings[473] + value);
            }
            // The first and last characters are dropped, so this assumes one-character opening and
            // closing markers.
            value = value.substring(1, value.length() - 1);
            rtn = new NamedNodeContainer(key);

            while (value.length() > 0) {
                String str = nextEntry(value, false);
                if (str.length() <= 0) continue;
                String strKey = extractKey(str, false);
                String strValue = extractValue(str, false);
                rtn.children.add(createValue(strKey, strValue));
                // The character right after an entry must be a comma, brace or bracket, and it is
                // consumed with the entry. If the entry used up the rest of the text, the loop
                // ends.
                if (value.length() < str.length() + 1) break;
                char ch = value.charAt(str.length());
                if (ch != ',' && ch != '{' && ch != '}' && ch != '[' && ch != ']') {
                    throw new LoadException(StringConstants2.constantStrings[474] + ch + StringConstants2.constantStrings[475] + value.substring(str.length()));
                } else {
                    value = value.substring(str.length() + 1);
                }
            }
            return rtn;
        }
        else if (value.startsWith(StringTable2.entries[726]) && !value.matches(StringConstants2.constantStrings[476]) ) {
        	TagList rtn;
            if (!value.endsWith(StringTable2.entries[689])) {
                throw new LoadException(StringConstants2.constantStrings[473] + value);
            }
            value = value.substring(1, value.length() - 1);
            rtn = new TagList(key);
            
            while (value.length() > 0) {
                String str = nextEntry(value, true);
                if (str.length() <= 0) {
                    logger.debug(value);
                    value = value.substring(1);
                    continue;
                }
                String strKey = extractKey(str, true);

                String strValue = extractValue(str, true);
                rtn.children.add(createValue(strKey, strValue));
                if (value.length() < str.length() + 1) break;
                char ch = value.charAt(str.length());
                if (ch != ',' && ch != '{' && ch != '}' && ch != '[' && ch != ']') {
                    throw new LoadException(StringConstants2.constantStrings[474] + ch + StringConstants2.constantStrings[475] + value.substring(str.length()));
                } else {
                    value = value.substring(str.length() + 1);
                }
            }
           
            return rtn;
        }
        else {
            return new ValueParser(key, value);
        }
    }

    /**
     * Counterpart of extractKey: it returns the trimmed text after the first character with code
     * 58. For keyless list items, when allowed, it returns the whole trimmed value.
     */
    private static String extractValue(String value, boolean allowNOItem) throws LoadException {
        if (allowNOItem) {
            value = value.trim();
            if (value.startsWith(StringTable2.entries[55]) || value.startsWith(StringTable2.entries[726])) {
                return value;
            }
        }

        int idx = value.indexOf(58);

        if (idx < 0)
            if (allowNOItem) {
                return value;
            } else {
                throw new LoadException(StringConstants2.constantStrings[477] + value);
            }

        return value.substring(idx + 1).trim();
    }

    /**
     * count rises only for a brace or bracket opened at depth zero, so nested groups add nothing:
     * "{a}[b]" gives 2 and "{a{b}}" gives 1.
     */
    private static int countItems(String str) throws LoadException {
        int count = 0;
        boolean inString = false;
        Stack<Character> clazzes = new Stack<>();
        char ch;
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            if (ch == '"') {
                // A backslash-escaped quote does not toggle string state, and it is rejected when
                // it appears outside a string.
                if (i <= 0 || str.charAt(i - 1) != '\\') {
                    inString = !inString;
                } else if (!inString) {
                    throw new LoadException(StringConstants2.constantStrings[468] + str);
                }
            } else if (!inString) {
                if (ch == '{' || ch == '[') {
                    if (clazzes.isEmpty()) {
                        count++;
                    }
                    clazzes.push(ch);
                } else if (ch == '}') {
                    if (clazzes.isEmpty()) {
                        throw new LoadException(StringConstants2.constantStrings[469] + str);
                    } else {
                        ch = clazzes.pop();
                        if (ch != '{') {
                            throw new LoadException(StringConstants2.constantStrings[469] + str);
                        }
                    }
                } else if (ch == ']') {
                    if (clazzes.isEmpty()) {
                        throw new LoadException(StringConstants2.constantStrings[470] + str);
                    } else {
                        ch = clazzes.pop();
                        if (ch != '[') {
                            throw new LoadException(StringConstants2.constantStrings[470] + str);
                        }
                    }
                }
            }
        }
        // An unterminated string or an unclosed group left after the scan is an error.
        if (inString) {
            throw new LoadException(StringConstants2.constantStrings[471] + str);
        } else if (!clazzes.isEmpty()) {
            throw new LoadException(StringConstants2.constantStrings[472] + str);
        }
        // Packet2 with no bracket groups still counts as one item when non-empty, so "x" gives 1, ""
        // gives 0 and "{a}{b}" gives 2.
        return count == 0 && !str.isEmpty() ? 1 : count;
    }

    // Returns the leading entry of str, ending at the first top-level comma or right after a leading quoted value
    private static String nextEntry(String str, boolean allowNOItem) throws LoadException {
        // hasQuotes tracks whether the scan is inside quotes, startsWithQuote records a value
        // whose first non-whitespace character is a quote, and quoteIdx holds the index of the
        // last closing quote.
        boolean hasQuotes = false;
        boolean startsWithQuote = false;
        int quoteIdx = 0;
        // In keyed mode the separator must exist and must come before any top-level comma;
        // otherwise the entry has no key and the input is rejected.
        int idx = indexOfUnquoted(str, ':');
        if (idx < 0 && !allowNOItem) {
            throw new LoadException(StringConstants2.constantStrings[477] + str);
        }
        int commaIdx = indexOfUnquoted(str, ',');
        if (commaIdx >= 0 && commaIdx < idx && !allowNOItem) {
            throw new LoadException(StringConstants2.constantStrings[478] + str);
        }
        // In keyless mode the separator is kept only when it comes before an unquoted comma, so
        // "x,a:b" (comma at 1, separator at 3) scans from index 0 and yields "x".
        if (allowNOItem && (idx < 0 || idx > commaIdx )) {
            idx = -1;
        }
        Stack<Character> clazzes = new Stack<>();
        int i;
        char ch;
        boolean isEmpty = true;
        // Scanning starts just past the separator, so the key part is never checked for quotes or
        // brackets.
        for (i = idx + 1; i < str.length(); i++) {
            ch = str.charAt(i);
            if (ch == '"') {
                if (i <= 0 || str.charAt(i - 1) != '\\') {
                    hasQuotes = !hasQuotes;
                    if (hasQuotes && isEmpty) {
                        startsWithQuote = true;
                    }
                    if (!hasQuotes) {
                        quoteIdx = i;
                    }
                } else if (!hasQuotes) {
                    throw new LoadException(StringConstants2.constantStrings[468] + str);
                }
            } else if (!hasQuotes) {
                if (ch == '{' || ch == '[') {
                    clazzes.push(ch);
                } else if (ch == '}') {
                    if (clazzes.isEmpty()) {
                        throw new LoadException(StringConstants2.constantStrings[469] + str);
                    } else {
                        ch = clazzes.pop();
                        if (ch != '{') {
                            throw new LoadException(StringConstants2.constantStrings[469] + str);
                        }
                    }
                } else if (ch == ']') {
                    if (clazzes.isEmpty()) {
                        throw new LoadException(StringConstants2.constantStrings[470] + str);
                    } else {
                        ch = clazzes.pop();
                        if (ch != '[') {
                            throw new LoadException(StringConstants2.constantStrings[470] + str);
                        }
                    }
                } else if (ch == ',' && clazzes.isEmpty()) {
                    // A comma at depth zero ends the entry. The comma stays in the remaining text
                    // for createValue to check and consume.
                    return str.substring(0, i);
                }
            }
            // Once a value that began with a quote has closed, the next non-whitespace character
            // ends the entry right after the closing quote. For a:"x"y the entry is a:"x", and
            // createValue then rejects y because it is not a delimiter.
            if (!Character.isWhitespace(ch)) {
                if(!hasQuotes && startsWithQuote && quoteIdx != i) {
                    return str.substring(0, quoteIdx + 1);
                }else {
                	isEmpty = false;
                }
            }
        }
        // With no top-level comma, the entry runs to the end of the string.
        return str.substring(0, i);
    }
}
