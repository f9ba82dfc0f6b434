/*
 * A Swing action that writes an info message through a wrapper built once, at class load, from a
 * class looked up by name, then ends the JVM with exit status 0.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ExitAction extends AbstractAction {
	private static Class cachedClass;
	private static ClassWrapper exitCounter;

	static {
		Class loaded;
		if (cachedClass == null) {
			loaded = loadClassByName(ClientStringTable.strings[727]);
			cachedClass = loaded;
		} else {
			loaded = cachedClass;
		}

		exitCounter = ClassWrapper.forClass(loaded);
		new ExitAction();
	}

	public final void actionPerformed(ActionEvent event) {
		exitCounter.info(ClientStringTable.strings[726]);
		System.exit(0);
	}

	private static Class loadClassByName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error with the original exception as its cause, so class
			// initialization fails rather than leaving the wrapper unset.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
