/*
 * Holds a label, an output sink, a format object and an installed flag, with the two standard
 * stream names set once at class load.
 */
package unnamed;

public final class ConsoleCapture extends AsyncTask
{
    private String label;
    private static String stderrName;
    private static String stdoutName;
    
    private SortableSlotList sink;
    private Object format;
    private boolean installed;

    static 
    {
		stderrName = "System.err";
		stdoutName = "System.out";
    }
}
