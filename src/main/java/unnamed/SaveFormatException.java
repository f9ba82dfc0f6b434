/*
 * A checked exception that carries only a message.
 */
package unnamed;

public final class SaveFormatException extends Exception
{

    public SaveFormatException(String s)
    {
        super(s);
    }
}
