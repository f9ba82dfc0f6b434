/*
 * Returns a string from a table, chosen by whether DisplayWindow's class reports any signers.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SignatureCheckTask implements Callable
{
    @Override
    public final Object call()
    {
        String entry;
        if (!(entry = StringConstants.stringTable[256]).equals(StringConstants.stringTable[256]))
        {
            return StringConstants.stringTable[257] + entry + Strings.stringTable[213];
        }
        else
        {
            // Reports whether the client classes carry signers
            return DisplayWindow.class.getSigners() == null ? StringConstants.stringTable[259] : StringConstants.stringTable[968];
        }
    }

    /**
     * Takes a window but stores nothing from it.
     */
    public SignatureCheckTask(DisplayWindow window)
    {
    }
}
