package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The client's modules by name, in the order they were added; the click GUI lists them from here.
 */
public final class ItemRole {
    public Map<String, CooldownLabel> modules = new LinkedHashMap<String, CooldownLabel>();
}
