/*
 * Wraps a cause with a message made of a string-table prefix and the code in lowercase
 * hexadecimal, so 255 gives ff.
 */
package unnamed;

public final class HexCodeException extends WrappedException
{
    public HexCodeException(int code, Throwable cause)
    {
        this(StringTable3.literals[816] + Integer.toHexString(code), cause);
    }

    private HexCodeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
