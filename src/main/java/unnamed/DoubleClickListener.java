/*
 * Calls the handler's handleDoubleClick only when a mouse click event reports a click count of
 * exactly two.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class DoubleClickListener extends MouseAdapter {
	public DoubleClickListener(ClickHandler handler) {
		this.handler = handler;
	}

	public final void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2)
			handler.handleDoubleClick();
	}

	private ClickHandler handler;
}
