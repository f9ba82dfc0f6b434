package unnamed;

/**
 * Holds fields only; nothing in this class reads or writes them.
 */
public final class CounterState {
    private Object data;
    private short index;
    private ErrorCodeException2 error;
    private short count;
    private int total;
    private SessionState5 session;
    private short offset;
    private int size;
    private short limit;
}
