/*
 * Sets a record's name and stores, in the inherited group field, the slice of the current stack
 * trace that starts at that name.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraceCapture extends BaseRecord
{
    private MessageCellRenderer callerInfo;
    private SaveFileHandler frameRecord;
    private StructurePiece2 sink;
    private static ColorEnum instance = null;

    /**
     * One static writer pair is shared by all callers, so formatStackTrace locks on it.
     */
    private static StringWriter stringWriter = new StringWriter();
    private static PrintWriter printWriter = new PrintWriter(stringWriter);

    private Accumulator lastFrame;
    private NamedThread cachedFrame;

    private static String formatStackTrace(Throwable throwable)
    {
        String retval;

        synchronized (stringWriter)
        {
            throwable.printStackTrace(printWriter);

            retval = stringWriter.toString();
            // Clearing the buffer keeps the next trace from being appended to this one.
            stringWriter.getBuffer().setLength(0);
        }

        return retval;
    }

    public final void setName(String s)
    {
        super.setName(s);

        String currentName = s;
        String stackTrace = formatStackTrace(new Throwable());

        int startIndex = stackTrace.indexOf(currentName);
        // Stays null when the name does not appear in the trace.
        String group = null;

        if(startIndex != -1)
        {
            group = stackTrace.substring(startIndex);
            int endIndex = group.indexOf(StringTable2.strings[22]);
            // Keeps text through the first separator inclusive; if the separator is absent,
            // endIndex + 1 is 0 and group becomes empty.
            group = group.substring(0, endIndex + 1);
        }

        this.group = group;
    }
}
