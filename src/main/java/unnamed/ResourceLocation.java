/*
 * Holds a namespace and a path, and compares and hashes on both. One constructor takes the two
 * parts and falls back to a default namespace if the first is null or empty. The other parses a
 * single string at the first character with code 58; only that constructor lowercases the
 * namespace.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class ResourceLocation {

	private Object resolver;

	public String path;

	public String namespace;

	private CaveCarver2 cachedHash;

	public ResourceLocation(String resPack, String name) {
		// name must be non-null; Validate.notNull throws otherwise.
		Validate.notNull(name);
		if (resPack == null || resPack.length() == 0) {
			this.namespace = StringTable5.strings[981];
		} else {
			this.namespace = resPack;
		}
		this.path = name;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (!(obj instanceof ResourceLocation))
			return false;
		else {
			ResourceLocation other = (ResourceLocation) obj;
			return namespace.equals(other.namespace) && path.equals(other.path);
		}
	}

	public ResourceLocation(String name) {
		String namespace = StringTable5.strings[981];
		String path = name;
		int i = name.indexOf(58);
		if (i >= 0) {
			path = name.substring(i + 1);
			// A prefix of one character is discarded. For example "a:b" keeps the default
			// namespace, and the path becomes "b".
			if (i > 1) {
				namespace = name.substring(0, i);
			}
		}
		this.namespace = namespace.toLowerCase();
		this.path = path;
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + StringTable2.strings[653] + path;
	}
}
