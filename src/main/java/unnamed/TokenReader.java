/*
 * Builds a token from an already-read first character, appending the following characters while
 * they are in the type's allowed set.
 */
package unnamed;

import java.io.IOException;
import java.io.PushbackReader;

public final class TokenReader
{
    private Token source;
    private Object context;

    public static Token readToken(char c, TokenType type, PushbackReader pushbackreader)
        throws IOException
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(c);

        do
        {
            int i = pushbackreader.read();

            if(i < 0)
            {
                break;
            }

            char c1 = (char)i;

            // The first character outside the set is pushed back so the next read sees it. End of
            // stream simply ends the token.
            if(type.chars.indexOf(c1) < 0)
            {
                pushbackreader.unread(c1);
                break;
            }

            stringbuffer.append(c1);

        } while(true);

        return new Token(type, stringbuffer.toString());
    }

}
