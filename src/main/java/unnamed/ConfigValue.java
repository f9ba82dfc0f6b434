/*
 * Holds one configuration entry as a raw string value, a key, a numeric type and an origin, and
 * answers match queries that test the type and then the key. The parsers convert the string again
 * on every call and rethrow any failure with the value and origin appended to the message. The
 * static block sets the type constants to one through six when the class loads, so every
 * comparison sees those values.
 */
package unnamed;

// A typed key/value entry together with its origin
public final class ConfigValue
{
    public String value;
    public String key;
    public int type;		// entries of type 5 hold a boolean
    private static int TYPE_ONE;
    private static int TYPE_TWO;
    private static int TYPE_THREE;
    private static int TYPE_FOUR;
    private static int TYPE_FIVE;
    private static int TYPE_SIX;
    private BlockEntityData blockData;
    private SettingType kind;
    private String origin;
    
    /**
     * "2.5" yields 2.5f. Unparsable text is rethrown as a new NumberFormatException whose message
     * carries the bad value and the origin.
     */
    public final float asFloat() {
        try {
            return Float.parseFloat(this.value);
        }
        catch (NumberFormatException ex) {
            throw new NumberFormatException(StringConstants2.constantStrings[59] + this.value + StringConstants2.constantStrings[58] + this.origin);
        }
    }
    
    public ConfigValue(final int type, final String key, final String value, final String origin) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.origin = origin;
    }
    
    /**
     * Only the two table strings are accepted, compared after lowercasing. Boolean.valueOf then
     * gives true only for a case-insensitive "true". Any other text throws RuntimeException with
     * the value and origin.
     */
    private boolean asBoolean() {
        final String lowerCase = this.value.toLowerCase();
        if (!lowerCase.equals(ClientStrings.stringTable[355]) && !lowerCase.equals(ClientStrings.stringTable[356])) {
            throw new RuntimeException(StringConstants2.constantStrings[60] + this.value + StringConstants2.constantStrings[58] + this.origin);
        }
        return Boolean.valueOf(this.value);
    }
    
    public final boolean isThreeNamed(final String s) {
        return this.isThree() && s.equals(this.key);
    }
    
    private boolean isFive() {
        return this.type == ConfigValue.TYPE_FIVE;
    }
    
    public final boolean isFiveNamedBoolean(final String s, final boolean b) {
        return this.isFiveNamed(s) && this.asBoolean();
    }
    
    public final boolean isSixNamed(final String s) {
        return this.type == ConfigValue.TYPE_SIX && s.equals(this.key);
    }
    
    public final boolean isTwoNamed(final String s) {
        return this.type == ConfigValue.TYPE_TWO && s.equals(this.key);
    }
    
    /**
     * Matches on a key suffix, not the whole key, and compares the parsed value with b, so a false
     * entry matches when b is false. Short-circuiting means asBoolean runs only after the type and
     * suffix match.
     */
    public final boolean isFiveEndingWith(final String s, final boolean b) {
        return this.isFive() && this.key.endsWith(s) && this.asBoolean() == b;
    }
    
    public final boolean isThree() {
        return this.type == ConfigValue.TYPE_THREE;
    }
    
    public final boolean isFourNamed(final String s) {
        return this.type == ConfigValue.TYPE_FOUR && s.equals(this.key);
    }
    
    /**
     * The value is parsed only after one of the two keys matches, so non-boolean text under other
     * keys never throws here.
     */
    public final boolean isFiveNamedEither(final String s, final String s2, final boolean b) {
        return (this.isFiveNamed(s) || this.isFiveNamed(s2)) && this.asBoolean();
    }
    
    /**
     * Same rethrow as asFloat. "12" gives 12, while "12.0" throws.
     */
    public final int asInt() {
        try {
            return Integer.parseInt(this.value);
        }
        catch (NumberFormatException ex) {
            throw new NumberFormatException(LiteralStrings.strings[651] + this.value + StringConstants2.constantStrings[58] + this.origin);
        }
    }
    
    public final boolean isFiveAny(final String s, final String s2, final String s3, final boolean b) {
        return (this.isFiveNamed(s) || this.isFiveNamed(s2) || this.isFiveNamed(s3)) && this.asBoolean();
    }
    
    /**
     * Compares the value exactly and case-sensitively, and only after the type-6 key check passes.
     */
    public final boolean isSixWithValue(final String s, final String s2) {
        return this.isSixNamed(s) && s2.equals(this.value);
    }
    
    private boolean isFiveNamed(final String s) {
        return this.isFive() && s.equals(this.key);
    }
    
    static {
        ConfigValue.TYPE_ONE = 1;
        ConfigValue.TYPE_TWO = 2;
        ConfigValue.TYPE_THREE = 3;
        ConfigValue.TYPE_FOUR = 4;
        ConfigValue.TYPE_FIVE = 5;
        ConfigValue.TYPE_SIX = 6;
    }
}
