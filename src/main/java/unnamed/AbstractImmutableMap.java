/*
 * Base for maps that refuse changes: put, remove and clear each throw
 * UnsupportedOperationException, so subclasses supply only the read side of Map.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public abstract class AbstractImmutableMap implements Map, Serializable
{
    private static final long serialVersionUID = -4940583368468432370L;

    private PermissionCheckedAction metadata;
    private SelectionList listener;
	public Object value;

	public Object put(Object key, Object value) {
		throw new UnsupportedOperationException();
	}
	public Object remove(Object key) {
		throw new UnsupportedOperationException();
	}
	public void clear() {
		throw new UnsupportedOperationException();
	}
}
