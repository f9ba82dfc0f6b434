/*
 * Carries a numeric error code along with a wrapped cause; the code stays 256 unless the int
 * constructor sets it.
 */
package unnamed;

public final class ErrorCodeException extends WrappedException {

    public int code = 256;

    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorCodeException(int code, Throwable cause) {
        this(Strings.values[485] + Integer.toHexString(code), cause);
        this.code = code;
    }
}
