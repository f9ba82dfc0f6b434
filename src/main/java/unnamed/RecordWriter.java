/*
 * Converts a LogRecord into a StateHolder4. It copies the logger name, message, stack-trace
 * description, timestamp and thread name. It then fills in a kind, joins any exception types into
 * a title, and maps the marker name to a ColorEnum.
 */
package unnamed;

public final class RecordWriter extends AbstractLoader {

    private static AppController controller;
    private MainWindow target;
    private static MainWindow sharedBuffer;

    public final void flush() {
    }

    public final void writeRecord(LogRecord record) {
        String loggerName = record.loggerName;
        String message = record.getMessageText();
        String formatted = record.getFormattedMessage();
        String threadName = record.getThreadName();
        // The marker is read before anything else, so a record with a null marker throws
        // NullPointerException here.
        String markerName = record.marker.toString();
        long timestamp = record.timestampMillis;
        StackFrameReporter stackInfo = record.getStackTraceInfo();
        StateHolder4 state = new StateHolder4();
        state.setName(loggerName);
        state.label = message;
        state.group = stackInfo.description;
        state.createdAt = timestamp;
        state.threadName = threadName;
        // A null formatted message is replaced by entry 3 of StringTable2, so kind is always set.
        if (formatted != null) {
            state.kind = formatted;
        } else {
            state.kind = StringTable2.literals[3];
        }
        // The title is set only when an exception is attached; otherwise it keeps StateHolder4's
        // default.
        if (record.thrown != null) {
            ProxyExceptionCache thrown = record.thrown;
            String[] frames = thrown.getExceptionTypes();
            StringBuffer buffer = new StringBuffer();
            int index = 0;
            // Each type is followed by entry 106, including the last one: for types A and B the
            // title is A, sep, B, sep.
            while (index < frames.length) {
                buffer.append(new StringBuffer()
                        .append(frames[index])
                        .append(StringTable2.literals[106])
                        .toString());
                index++;
            }
            state.title = buffer.toString();
        }
        try {
            // A marker name that fromName rejects with GenerationException falls back to GREEN
            // instead of failing.
            ColorEnum color = ColorEnum.fromName(markerName);
            state.category = color;
        } catch (GenerationException e) {
            state.category = ColorEnum.GREEN;
        }
        throw null;
    }
}
