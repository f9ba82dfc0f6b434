/*
 * Resolves a class named by a string table entry, caching it in a static field, then looks up a
 * public no-argument method on it by another entry. If the lookup throws, method is left null. The
 * shared instance is built when the class loads.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodFinder
{
	public static MethodFinder instance = new MethodFinder();
	private AbstractSingleton fallbackHandler;
	private ProjectileJumpHandler eventListener;
	public Method method;
	public static Class declaredClass;
	private static Class lookupClass;

	public MethodFinder() {
        Method accessor;
		try {
			Class<?> targetClass;
			if (MethodFinder.lookupClass == null) {
				// Cached after the first success, so later instances skip Class.forName.
				MethodFinder.lookupClass = classForName(Strings.strings[753]);
				targetClass = (Class<?>)MethodFinder.lookupClass;
			}
			else {
				targetClass = MethodFinder.lookupClass;
			}
			accessor = targetClass.getMethod(Strings.strings[754]);
		}
		catch (Exception oops) {
			accessor = null;
		}
		this.method = accessor;
	}
	
	public static Class classForName(final String value) {
		try {
			return Class.forName(value);
		}
		catch (ClassNotFoundException oops) {
			// The checked ClassNotFoundException is rethrown unchecked, with the original kept as
			// its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(oops);
		}
	}

}
