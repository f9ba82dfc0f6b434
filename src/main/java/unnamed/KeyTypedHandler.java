package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only keyTyped is overridden, so presses and releases keep the adapter's empty defaults.
 */
public final class KeyTypedHandler extends KeyAdapter {
	public final void keyTyped(KeyEvent event) {
		// always fails with a NullPointerException
		throw null;
	}
}
