/*
 * Pairs an error code with a causing Throwable and renders both as text through toString.
 */
package unnamed;

public final class ErrorWrapper
{
    private ShapelessRecipe errorSource;
    public Acceptor errorCode;
    public Throwable cause;
    private SpreadParticle stackInfo;
    private ConnectingBlock2 timestamp;

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // cause must be set before toString runs, since its message is read directly.
        buffer.append(errorCode + StringTable5.strings[270] + cause.getMessage());
        return buffer.toString();
    }
}
