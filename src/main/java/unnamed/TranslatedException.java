/*
 * Exception holding a message plus format arguments. The no-argument constructor uses a fixed
 * table entry.
 */
package unnamed;

public final class TranslatedException extends MessageArgsException {

    public TranslatedException(String message, Object... args) {
        super(message, args);
    }

    public TranslatedException() {
        this(StringTable3.literals[42]);
    }
}
