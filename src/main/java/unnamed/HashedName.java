/*
 * Wraps a name with a stored hash. equals compares names only when the other object's class is
 * exactly a class loaded by name, which is resolved lazily and cached in targetClass. hashCode
 * returns the hash field rather than computing it from name.
 */
package unnamed;

public final class HashedName {
	private String name;
	private int hash;
	private NameSupplier cachedState;
	private Cell auxState;
	private ConcurrentMetricsTable extraState;
	private static Class targetClass;

	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && (targetClass == null ? (targetClass = classForName(StringConstants2.constantStrings[765]))
				: targetClass) == o.getClass()) {
			return name.equals(((HashedName) o).name);
		} else {
			return false;
		}
	}

	private static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as a NoClassDefFoundError that carries the original
			// exception as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	public final int hashCode() {
		return hash;
	}
}
