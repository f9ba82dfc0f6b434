/*
 * Handles only window-closing events, where throwing null raises a NullPointerException.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class ClosingWindowListener extends WindowAdapter
{
    public final void windowClosing(WindowEvent event)
    {
        throw null;
    }
}
