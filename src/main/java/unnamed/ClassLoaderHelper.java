/*
 * Resolves a class by name once during class initialization, keeps the Class in a static cache and
 * wraps it with ClassWrapper.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.net.Socket;

public final class ClassLoaderHelper
{
	private static ClassWrapper classLoader = ClassWrapper.forClass(ClassLoaderHelper.cachedClass == null ? (ClassLoaderHelper.cachedClass = loadClass(LiteralStrings.strings[989])) : ClassLoaderHelper.cachedClass);
	private static Class cachedClass;

	private Socket socket;
	private ObjectInputStream inputStream;
	private StatusHolder handler;
	private GeneralUtils streamHandler;

	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException e)
		{
			// Turns a missing class into an error that carries the original exception as its
			// cause, so class initialization fails.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
