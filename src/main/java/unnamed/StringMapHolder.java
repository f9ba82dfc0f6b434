/*
 * Named set of string properties stored in a LinkedHashMap, so getKeys returns keys in
 * first-insertion order. Setting an existing key replaces its value without moving its position.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class StringMapHolder {

    public String name = null;
    public Map<String, String> properties = new LinkedHashMap<>();
    private ObjectTreeModel parent;
    public Set<String> keyOrder = new LinkedHashSet<>();

    public final void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public final String[] getKeys() {
        Set keys;
        String[] result;
        // toArray with a presized array fills and returns that same array; an empty map gives a
        // zero-length array.
        return result = (String[]) (String[]) (keys = properties.keySet()).toArray(new String[keys.size()]);
    }

    public final String getProperty(String key) {
        return properties.get(key);
    }

    public StringMapHolder(String initialName) {
        name = initialName;
    }
}
