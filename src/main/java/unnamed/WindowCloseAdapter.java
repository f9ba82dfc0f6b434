/*
 * Throws a NullPointerException from windowClosing whenever the window is closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class WindowCloseAdapter extends WindowAdapter {


    public final void windowClosing(WindowEvent event) {
        throw null;
    }
}
