/*
 * Holds fixed static integer codes in the ranges 0–5, 1000–1004 and 2000–2004, plus a '%'
 * character. Each instance also carries a buffer, a pattern, an index, an offset and a limit, two
 * FixedLengthSegment values and a BitReader. No methods are declared, so nothing in this code
 * reads or sets these fields.
 */
package unnamed;

public class PacketIds {

    private static int ID_4 = 4;
    private static int ID_2004 = 2004;
    private static int ID_1003 = 1003;
    private static int ID_1001 = 1001;
    private static int ID_1 = 1;
    private static int ID_5 = 5;
    private static int ID_2003 = 2003;
    private static int ID_2001 = 2001;
    private StringBuffer buffer;
    private static int ID_2002 = 2002;
    private String pattern;
    private int index;
    private static int ID_0 = 0;
    private static Class ownerClass;
    private int offset;
    private Object options;
    private static char PERCENT = '%';
    private static int ID_1004 = 1004;
    private int limit;
    private FixedLengthSegment first;
    private static int ID_1002 = 1002;
    private static int ID_1000 = 1000;
    private FixedLengthSegment second;
    private BitReader reader;
    private static int ID_3 = 3;
    private static int ID_2000 = 2000;

}
