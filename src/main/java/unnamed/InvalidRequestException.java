/*
 * Exception that always carries error code 1002, with or without a message.
 */
package unnamed;

public final class InvalidRequestException extends ErrorCodeException3
{
    public InvalidRequestException(String message)
    {
        super(1002, message);
    }
    
    public InvalidRequestException()
    {
        super(1002);
    }
}
