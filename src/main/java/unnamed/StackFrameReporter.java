/*
 * Finds, in a Throwable's stack, the frame that called into a target class, and stores that
 * frame's class, method, file and line as one description string. The static block first looks up
 * stack-frame accessor methods by reflection. When getLineNumberMethod was found, the public
 * constructor walks the frames through those methods. When the methods are missing, or a
 * reflective call throws, it falls back to printing the stack trace into one shared StringWriter
 * and slicing the caller's line out of the text. description stays null when target is null or no
 * caller frame is found.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StackFrameReporter {

    private transient String className;
    private SwingAnimation2 owner;
    /**
     * Shared buffer for the text fallback; every use is inside synchronized (stringWriter), and
     * the buffer is emptied after each read.
     */
    private static StringWriter stringWriter = new StringWriter();
    private static PrintWriter printWriter;
    private static long classHash = -1325822038990805636L;
    private static Class reflectClass;
    private static Method getStackTraceMethod;
    private static Method getClassNameMethod;
    private static Method getLineNumberMethod;
    private static Method getFileNameMethod;
    private static Method getMethodNameMethod;
    private static String placeholder;
    private static StackFrameReporter instance;
    private static boolean classForNameSupported;
    public transient String fileName;
    public transient String methodName;
    public transient String lineNumber;
    public String description;

    /**
     * Writes strings[967] in place of a null part, so the description never contains the text null
     * that StringBuffer would append.
     */
    private static void appendOrNull(StringBuffer stringbuffer, String format) {
        if (format == null)
            stringbuffer.append(StringTable2.strings[967]);
        else
            stringbuffer.append(format);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, with the original exception as its cause.
     */
    private static Class loadClass(String nameOfClass) {
        try {
            return Class.forName(nameOfClass);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    /**
     * Builds description as class, method, file and line joined by fixed StringTable2 separators,
     * the same layout the reflective path produces.
     */
    private StackFrameReporter(String fileName, String className, String methodName, String lineNumber) {
        this.fileName = fileName;
        this.className = className;
        this.methodName = methodName;
        this.lineNumber = lineNumber;
        StringBuffer stringbuffer = new StringBuffer();
        StackFrameReporter.appendOrNull(stringbuffer, className);
        stringbuffer.append(StringTable2.strings[203]);
        StackFrameReporter.appendOrNull(stringbuffer, methodName);
        stringbuffer.append(StringTable2.strings[21]);
        StackFrameReporter.appendOrNull(stringbuffer, fileName);
        stringbuffer.append(StringTable2.strings[653]);
        StackFrameReporter.appendOrNull(stringbuffer, lineNumber);
        stringbuffer.append(StringTable2.strings[22]);
        description = stringbuffer.toString();
    }

    public StackFrameReporter(Throwable exception, String target) {

        // If no target is given, get out
        if (target == null) {
            return;
        }
        // getLineNumberMethod is the last accessor the static block assigns, so a non-null value
        // here means the four before it were found too.
        if (getLineNumberMethod != null) {
            try {
                Object objs[] = null;
                Object aobj[] = (Object[]) getStackTraceMethod.invoke(exception, objs);
                String prevClassName = StringTable2.strings[967];
                // Walks from the outermost frame inward, so once a frame has been seen,
                // prevClassName holds the class of frame i + 1, the frame that called frame i.
                for (int i = aobj.length - 1; i >= 0; i--) {
                    String className = (String) getClassNameMethod.invoke(aobj[i], objs);
                    if (target.equals(className)) {
                        // The first match is the outermost target frame. For example, with 5
                        // frames and the target at index 2, the caller at index 3 is described; a
                        // match at index 4 has no caller and leaves description unset.
                        if (i + 1 < aobj.length) {
                            this.className = prevClassName;
                            methodName = (String) getMethodNameMethod.invoke(aobj[i + 1], objs);
                            fileName = (String) getFileNameMethod.invoke(aobj[i + 1], objs);
                            if (fileName == null)
                                fileName = StringTable2.strings[967];
                            int k1;
                            // Negative line numbers are written as strings[967], like a null file
                            // name.
                            if ((k1 =
                                      ((Integer) getLineNumberMethod.invoke(aobj[i + 1], objs)).intValue()) < 0) {
                                lineNumber = StringTable2.strings[967];
                            } else {
                                lineNumber = String.valueOf(k1);
                            }
                            StringBuffer stringbuffer = new StringBuffer();
                            stringbuffer.append(this.className);
                            stringbuffer.append(StringTable2.strings[203]);
                            stringbuffer.append(methodName);
                            stringbuffer.append(StringTable2.strings[21]);
                            stringbuffer.append(fileName);
                            stringbuffer.append(StringTable2.strings[653]);
                            stringbuffer.append(lineNumber);
                            stringbuffer.append(StringTable2.strings[22]);
                            description = stringbuffer.toString();
                        }
                        return;
                    }
                    prevClassName = className;
                }
                // With no matching frame the constructor ends here, so the text fallback below
                // runs only after a reflective failure or when the accessors are missing.
                return;

            } catch (IllegalAccessException illegalaccessexception) {
                Logger3.log((StringConstants.stringTable[889]), illegalaccessexception);
            } catch (InvocationTargetException invocationtargetexception) {
                // Restores the thread's interrupt flag when the reflected call was interrupted,
                // then logs and falls through to the text fallback.
                if ((invocationtargetexception.getTargetException() instanceof InterruptedException)
                    || (invocationtargetexception.getTargetException() instanceof InterruptedIOException))
                    Thread.currentThread().interrupt();
                Logger3.log((StringConstants.stringTable[889]), invocationtargetexception);
            } catch (RuntimeException runtimeexception) {
                Logger3.log((StringConstants.stringTable[889]), runtimeexception);
            }
        }
        // Nothing worked by now. We will use the StringWriter.

        String stackTrace;
        // Printing, reading and resetting happen under one lock, so concurrent callers cannot mix
        // their traces in the shared writer.
        synchronized (stringWriter) {
            exception.printStackTrace(StackFrameReporter.printWriter);
            stackTrace = stringWriter.toString();
            stringWriter.getBuffer().setLength(0);
        }

        // Start at the targeted class name
        int i;
        // lastIndexOf picks the last mention, which is the outermost target frame, since
        // printStackTrace lists the innermost frames first.
        if ((i = stackTrace.lastIndexOf(target)) == -1) {

            // If we can't find it, get out
            return;
        }
        if ((i + target.length() < stackTrace.length())
            && (stackTrace.charAt(i + target.length()) != '.')) {

            // The match may be part of a longer name (abc in abc2), so look
            // for the target with the suffix appended instead.

            int tempIndex;
            // The original match is kept when the suffixed form is not found.
            if ((tempIndex = stackTrace.lastIndexOf(target + StringTable2.strings[203])) != -1) {
                i = tempIndex;
            }
        }
        // Find first line after that
        int nextLine;
        // The text from nextLine up to secondLine is the line after the target's line, which is
        // the caller's frame.
        if ((nextLine = stackTrace.indexOf(AbstractSource.propertyValue, i)) == -1) {

            // No more lines. return.
            return;
        }
        // Skip past the separator
        nextLine += AbstractSource.propertyLength;
        // Find end of it so I know what I'm parsing
        int secondLine;
        if ((secondLine = stackTrace.indexOf(AbstractSource.propertyValue, nextLine)) == -1) {
            return;
        }
        // Without the class named in StringTable5, the text is trimmed to start three characters
        // past the last marker before secondLine.
        if (!classForNameSupported) {

            // Find the start of the location text, return if we can't find it
            if ((nextLine = stackTrace.lastIndexOf((StringConstants.stringTable[890]),
                                                              secondLine)) == -1) {
                return;
            }
            // Move past the marker
            nextLine += 3;
        }
        // Get string
        description = stackTrace.substring(nextLine, secondLine);
    }

    static {

        placeholder = "?";
        printWriter = new PrintWriter(stringWriter);
        new StackFrameReporter(StringTable2.strings[967],
                               StringTable2.strings[967], StringTable2.strings[967], StringTable2.strings[967]);
        // Stays false if the lookup throws, since any Throwable is swallowed.
        classForNameSupported = false;
        try {
            classForNameSupported = Class.forName((StringTable5.strings[788])) != null;
            Logger3.log(StringConstants.stringTable[891]);
        } catch (Throwable throwable) {
        }
        try {
            Class aclass[] = null;
            // reflectClass is loaded on first use and then reused.
            getStackTraceMethod =
                    (reflectClass == null ? reflectClass =
                     StackFrameReporter.loadClass(StringConstants.stringTable[892])
                     : reflectClass)
                    .getMethod((StringConstants.stringTable[893]),
                               aclass);
            Class class1;
            // The class holding the frame accessors is loaded once and reused for all four
            // lookups. If any lookup fails, the later fields stay null, and a null
            // getLineNumberMethod turns off the reflective path.
            getClassNameMethod =
                    (class1 =
                     Class.forName((StringConstants.stringTable[894])))
                    .getMethod((StringConstants.stringTable[895]),
                               aclass);
            getMethodNameMethod =
                    class1.getMethod((StringConstants.stringTable[896]),
                                     aclass);
            getFileNameMethod =
                    class1.getMethod((StringConstants.stringTable[897]),
                                     aclass);
            getLineNumberMethod =
                    class1.getMethod((StringConstants.stringTable[898]),
                                     aclass);
        } catch (ClassNotFoundException classnotfoundexception) {
            Logger3.log(StringConstants.stringTable[899]);
        } catch (NoSuchMethodException nosuchmethodexception) {
            Logger3.log(StringConstants.stringTable[899]);
        }
    }
}
