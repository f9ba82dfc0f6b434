package unnamed;

/**
 * The tokens PropertiesConfigLoader looks for in a definition file. Their text is not part of the
 * project; each is an opaque placeholder that no file contains.
 */
public final class ListHost
{
    private static final String MARKER_TOKEN = "\u0000ListHost.0";
    private static final String SUFFIX_TOKEN = "\u0000ListHost.1";
    private static final String[] KNOWN_TOKENS = new String[] {MARKER_TOKEN};

    public static String getMarkerToken()
    {
        return MARKER_TOKEN;
    }

    public static String getSuffixToken()
    {
        return SUFFIX_TOKEN;
    }

    public static String[] getKnownTokens()
    {
        return KNOWN_TOKENS.clone();
    }
}
