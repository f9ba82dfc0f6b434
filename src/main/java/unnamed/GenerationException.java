/*
 * Checked exception that carries only a message.
 */
package unnamed;

public final class GenerationException extends Exception
{

    public GenerationException(String par1Str)
    {
        super(par1Str);
    }
}
