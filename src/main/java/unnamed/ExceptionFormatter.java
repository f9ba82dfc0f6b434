/*
 * Builds a one-line description of a crash report's cause from the exception class name, its
 * message, the report message and the top stack frame, with table strings between the parts. A
 * report with no cause gets a fixed table string, and an empty stack trace uses a fallback table
 * string for the location.
 */
package unnamed;

public final class ExceptionFormatter
{
    private RenderTarget sourceB;
    private IteratorCursorHolder sourceA;
    
    public static String describe(final CrashReport report) {
        final Throwable e;
        if ((e = report.cause) == null) {
            return ClientStringTable.strings[614];
        }
        final StackTraceElement[] stackTrace = e.getStackTrace();
        String location = StringTable2.strings[699];
        if (stackTrace.length > 0) {
            location = stackTrace[0].toString().trim();
        }
        return String.valueOf(new StringBuilder().append(e.getClass().getName()).append(StringTable2.strings[270]).append(e.getMessage()).append(StringTable2.strings[791]).append(report.message).append(ClientStringTable.strings[615]).append(location).append(StringTable2.strings[689]));
    }
}
