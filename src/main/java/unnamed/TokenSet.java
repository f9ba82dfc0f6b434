/*
 * String matcher that wraps one source token. A candidate string is normalised, split into words,
 * and matched when any word equals the token exactly.
 */
package unnamed;

import java.util.regex.Pattern;

public final class TokenSet implements StringMatcher
{
    private ItemClearCommand tokenSpec;
    private PackEntryHolder sourceHolder;
    private PacketDecoder decoder;
    /**
     * Compiled once and shared by all instances, as is spacePattern below.
     */
    private static Pattern separatorPattern = Pattern.compile(StringTable2.strings[113]);
    private String source;
    private Notification notification;
    private IconBar iconBar;
    private Object handler;
    private static Pattern spacePattern = Pattern.compile(StringTable2.strings[37]);
    private EnumOrdinalMap5 ordinalMap;
    
    @Override
    public final String describe() {
        return this.source;
    }
    
    @Override
    public final String toString() {
        return this.source;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final TokenSet set = (TokenSet)o;
        return this.source.equals(set.source);
    }
    
    @Override
    public final boolean matches(final String s) {
        // Every separator match is first replaced, then the result is split, so separators never
        // appear inside compared pieces. Comparison is exact and case-sensitive, and an empty
        // input yields pieces that rarely equal the token.
        for (final String s2 : TokenSet.spacePattern.split(TokenSet.separatorPattern.matcher(s).replaceAll(StringTable2.strings[3]))) {
            if (this.source.equals(s2)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Rejecting null here lets equals, hashCode and matches dereference source without checks.
     */
    public TokenSet(final String source) {
        if (source == null) {
            throw new IllegalArgumentException();
        }
        this.source = source;
    }
    
    @Override
    public final StringMatcher unwrap() {
        // Returns a new instance with the same source, which equals and hashes like this one.
        return new TokenSet(this.source);
    }
    
    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
