package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named set of shader option values: a profile sets each option it names to its value.
 */
public final class OptionProfile {
    public final String name;
    private Map<String, String> values;

    public OptionProfile(String name, Map<String, String> values) {
        this.name = name;
        this.values = new LinkedHashMap<String, String>(values);
    }

    public final String[] getOptionNames() {
        return this.values.keySet().toArray(new String[this.values.size()]);
    }

    /** The value the profile gives the option, or null when it does not name it. */
    public final String getValue(String optionName) {
        return this.values.get(optionName);
    }
}
