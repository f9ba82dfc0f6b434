/*
 * Handles a window-closing event by disposing the window that raised it, releasing its native
 * resources.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class FrameCloseListener extends WindowAdapter {
    private PreviewDialog frame;

    public final void windowClosing(WindowEvent event) {
        event.getWindow().dispose();
    }
}
