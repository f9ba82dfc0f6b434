/*
 * Mouse listener for presses that branches on whether modifier bit 4 is set.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class MouseHandler extends MouseAdapter {
	public final void mousePressed(MouseEvent event) {
		if ((event.getModifiers() & 4) != 0) {
			throw null;
		} else {
			throw null;
		}
	}
}
