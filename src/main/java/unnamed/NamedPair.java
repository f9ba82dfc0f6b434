package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * A match rule made of an attribute path and a pattern. The pattern is
 * compared in one of several modes, some of which ignore case.
 */
public class NamedPair {
    private static String separator = "#";

    /** Plain mode: the pattern is used as given. */
    private static final int plainMode = 0;

    /** The regex mode specifies regular expressions. */
    private static final int regexMode = 1;

    /** The iregex mode specifies case-ignored regular expressions. */
    private static final int iregexMode = 2;

    /** The pattern mode specifies simple patterns to be matched. */
    private static final int patternMode = 3;

    /** The ipattern mode specifies case-ignored patterns. */
    private static final int ipatternMode = 4;

    /**
     * Splits the wildcard into path segments; every token but the last becomes a leading segment,
     * and the last one is kept apart.
     */
    public NamedPair(String wildcard, String pattern) {
        String[] tokens = Config.split(wildcard, Strings.values[203]);

        segments = Arrays.copyOfRange(tokens, 0, tokens.length - 1);

        lastSegment = tokens[tokens.length - 1];

        // Drop the one-character marker in front of the pattern
        if (pattern.startsWith(Strings.values[497])) {
            pattern = pattern.substring(1);
        }

        // Only the first matching prefix is taken and stripped; a pattern with none stays in plain
        // mode unchanged.
        if (pattern.startsWith(StringTable.values[578])) {
            mode = regexMode;
            pattern = pattern.substring(StringTable.values[578].length());
        } else if (pattern.startsWith(StringTable.values[579])) {
            mode = iregexMode;
            // Case-ignoring modes keep their pattern lowercased, and the lowercasing happens
            // before unescaping.
            pattern = pattern.substring(StringTable.values[579].length()).toLowerCase();
        } else if (pattern.startsWith(StringTable.values[580])) {
            mode = patternMode;
            pattern = pattern.substring(StringTable.values[580].length());
        } else if (pattern.startsWith(StringTable.values[581])) {
            mode = ipatternMode;
            pattern = pattern.substring(StringTable.values[581].length()).toLowerCase();
        } else {
            mode = plainMode;
        }

        // Unescaping runs after the mode prefix is removed, so the prefix itself is never
        // unescaped.
        String unescaped = StringEscapeUtils.unescapeJava(pattern);

        if (mode == plainMode) {
            // The result of the check is not used
            validator.matcher(unescaped).matches();
        }

        this.pattern = unescaped;
    }

    /**
     * Matches s against re, where '*' spans any run of characters and '?' stands for one
     * character.
     */
    public static boolean wildcardMatches(String s, String re) {
        // Two nulls match; a single null never matches.
        if (re == null || s == null) {
            return re == s;
        }

        // Common cases
        if (re.indexOf('*') < 0) {
            // Common case one: no asterisk present.
            if (re.indexOf('?') < 0) {
                return re.equals(s);
            }

            // One or more question marks present, but no asterisk.
            return StringUtils2.matchesWithChar(s, re, '?');
        }

        List<String> tokens = new ArrayList<>();

        String separator = Strings.values[3] + '*';

        if (re.startsWith(separator)) {
            tokens.add(Strings.values[3]);
        }

        // Each character of separator acts as a delimiter, and StringTokenizer returns no empty
        // tokens between adjacent delimiters.
        StringTokenizer st = new StringTokenizer(re, separator);

        while(st.hasMoreElements()) {
            tokens.add((String)st.nextToken());
        }

        if (re.endsWith(separator)) {
            tokens.add(Strings.values[3]);
        }

        // The first token must match the start of the string
        String first = tokens.get(0);
        boolean startMatches;
        if (first != null) {
            // A string shorter than the token cannot match its start.
            startMatches = s.length() >= first.length()
                    && StringUtils2.matchesWithChar(s.substring(0, first.length()), first, '?');
        } else {
            startMatches = s == first;
        }

        if (!startMatches) {
            return false;
        }

        // The last token must match the end of the string
        String last = tokens.get(tokens.size() - 1);
        boolean endMatches;
        if (last != null) {
            endMatches = s.length() >= last.length()
                    && StringUtils2.matchesWithChar(s.substring(s.length() - last.length(), s.length()), last, '?');
        } else {
            endMatches = s == last;
        }

        if (!endMatches) {
            return false;
        }

        // p is where the next search starts; moving it past each hit keeps the tokens in order and
        // non-overlapping.
        int p = 0;

        for (int i = 0; i < tokens.size(); ++i) {
            String token = tokens.get(i);

            // Empty tokens are skipped, so they never move p.
            if (token.length() > 0) {
                p = StringUtils2.matchesWithCharAt(s, token, p, '?');
                if (p < 0) {
                    return false;
                }
                p += token.length();
            }
        }

        return true;
    }

    /**
     * The whole string must match; a malformed re throws PatternSyntaxException, and a null s
     * throws NullPointerException.
     */
    public static boolean regexMatches(String s, String re) {
        return s.matches(re);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < segments.length; ++i) {
            String segment = segments[i];

            // Uses the same separator the constructor splits on.
            if (i > 0) sb.append(Strings.values[203]);

            sb.append(segment);
        }

        if (sb.length() > 0) sb.append(Strings.values[203]);

        sb.append(lastSegment);

        sb.append(Strings.values[651]);
        sb.append(pattern);

        return sb.toString();
    }

    public String pattern = null;

    public int mode = plainMode;

    private static String regexPrefix = "regex:";

    private static String iregexPrefix = "iregex:";

    private static String patternPrefix = "pattern:";

    private static String ipatternPrefix = "ipattern:";

	// The leading segments of the attribute path.
    private String[] segments = null;

	// The last segment of the attribute path.
    private String lastSegment = null;

    /**
     * Compiled once at class load; an invalid expression here fails class initialization.
     */
    private static Pattern validator = Pattern.compile(StringTable.values[583]);
}
