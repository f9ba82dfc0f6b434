package unnamed;

/**
 * One token of an expression: its kind and the characters read for it.
 */
public final class Token
{
    public TokenType type;
    public String text;

    public Token(TokenType type, String text)
    {
        this.type = type;
        this.text = text;
    }

    public final String toString()
    {
        return this.text;
    }
}
