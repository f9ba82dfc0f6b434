/*
 * Unchecked exception that carries an integer code, which is zero when none is given.
 */
package unnamed;

public final class ErrorCodeException2 extends RuntimeException
{

    public ErrorCodeException2(int i)
    {
        code = i;
    }

    public ErrorCodeException2()
    {
        code = 0;
    }

    public int code;
}
