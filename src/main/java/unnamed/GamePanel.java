/*
 * A Swing panel with no members of its own; loading it runs the static initializer, which loads a
 * class by name and passes it to ClassWrapper.forClass.
 */
package unnamed;

import javax.swing.JPanel;

public final class GamePanel extends JPanel
{
	private static Class cachedClass;
	
	// Registers the class named by string table entry 853, loading it on first use
	static
	{
		Class resolvedClass = null;
		
		if(cachedClass == null)
		{
			Class loaded = loadClass(StringTable.strings[853]);
			cachedClass = loaded;
			resolvedClass = loaded;
		}
		else
			resolvedClass = cachedClass;
		
		ClassWrapper.forClass(resolvedClass);
	}
	
	private static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		
		catch(ClassNotFoundException classError)
		{
			// A missing class is rethrown as NoClassDefFoundError with the original exception as
			// its cause, so the failure surfaces as an error during the class's static
			// initialization.
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(classError);
			throw error;
		}
	}
}
