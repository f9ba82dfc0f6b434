/*
 * Wraps failures as an IOException whose text joins a string-table prefix, a MessageChain entry
 * and a base message. The messages list starts with one MessageChain; pushMessage sets the head
 * entry's prefix and inserts a fresh head, while appendMessage prepends text to the current head.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class ChainedMessageException extends IOException
{
    private List messages = Lists.newArrayList();
    private String baseMessage;

    /**
     * An existing ChainedMessageException is returned as is; any other exception becomes the cause
     * of a new one carrying its message.
     */
    public static ChainedMessageException wrap(Exception exception)
    {
        if (exception instanceof ChainedMessageException)
        {
            return (ChainedMessageException)exception;
        }
        else
        {
            String s = exception.getMessage();

            if (exception instanceof FileNotFoundException)
            {
                // For a missing file the exception's own message is replaced by a fixed
                // string-table entry.
                s = LiteralStrings.strings[549];
            }

            return new ChainedMessageException(s, exception);
        }
    }

    @Override
    public final String getMessage()
    {
        // Reads the last list element, which is the entry created in the constructor, since
        // pushMessage only inserts at index 0.
        return LiteralStrings.strings[548] + this.messages.get(this.messages.size() - 1).toString() + Strings.values[270] + this.baseMessage;
    }

    public ChainedMessageException(String message, Throwable cause)
    {
        super(cause);
        this.messages.add(new MessageChain());
        this.baseMessage = message;
    }

    public ChainedMessageException(String message)
    {
        this.messages.add(new MessageChain());
        this.baseMessage = message;
    }

    public final void pushMessage(String message)
    {
        MessageChain entry = (MessageChain)this.messages.get(0);
        entry.prefix = message;
        // After this the list grows by one, so with two pushes it holds three entries.
        this.messages.add(0, new MessageChain());
    }

    public final void appendMessage(String message)
    {
        MessageChain entry = (MessageChain)this.messages.get(0);
        entry.prepend(message);
    }
}
