/*
 * An AWT window adapter whose windowClosing throws a NullPointerException, because it throws null.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class WindowCloseListener extends WindowAdapter {

    @Override
    public final void windowClosing(WindowEvent windowevent) {
        throw null;
    }

}
