/*
 * Holds the XML CDATA delimiters, plus the split form that lets literal "]]>" text sit inside a
 * CDATA section by closing and reopening it.
 */
package unnamed;

public final class CDataMarkers {

    private TrackedEntity writer;

    private static String cdataOpen = "<![CDATA[";
    private static int cdataLength = StringTable5.strings[887].length();
    private static String cdataClose = "]]>";
    private static String cdataSplit = "]]>]]&gt;<![CDATA[";
    private static String escapedCdataClose = "]]&gt;";
}
