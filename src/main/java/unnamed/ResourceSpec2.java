package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An option read from a constant declaration of a shader source (a float or int constant with an
 * optional comment listing its values). Unlike ModDependency it is never shown.
 */
public final class ResourceSpec2 extends ModDependency {
    private static Pattern pattern = Pattern.compile("^\\s*const\\s+(?:float|int)\\s+(\\w+)\\s*=\\s*([-+]?[0-9.]+f?)\\s*;\\s*(?://(.*))?$");

    private ResourceSpec2(String key, String name, String label, String[] values, String description) {
        super(key, name, label, values, description);
    }

    /** The option declared by the line, or null when the line declares none. */
    public static OptionSetting related(String line, String path) {
        Matcher matcher = pattern.matcher(line);
        if (!matcher.matches()) {
            return null;
        }
        String name = matcher.group(1);
        String value = matcher.group(2);
        String comment = matcher.group(3);
        OptionSetting setting = new ResourceSpec2(name, comment, value, splitList(value, comment), StringUtils2.cutBefore(path, StringTable3.literals[642]));
        setting.visibleFlag = false;
        return setting;
    }
}
