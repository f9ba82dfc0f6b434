/*
 * Builds options from specification strings that fully match one shared regular expression, and
 * accepts a value only when it matches that expression too and its first group fits the option's
 * label. Such an option is never a slider and is created hidden.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResourceSpec extends VersionSpec {
    private static Pattern pattern = Pattern.compile(LocaleStrings.literals[370]);
    private NotificationRenderer parent2;

    public static OptionSetting parse3(String spec, String label) {
        Matcher matcher = pattern.matcher(spec);
        // A string that does not match in full, or whose first group is missing or empty, yields
        // null instead of an option.
        if (!matcher.matches()) {
            return null;
        } else {
            String head = matcher.group(1);
            String middle = matcher.group(2);
            String tail = matcher.group(3);
            if (head != null && head.length() > 0) {
                String cleanedLabel = StringUtils2.replaceLiteral(label, IconTable.literals[642]);
                // The groups are passed in the order 1, 3, 2, matching the constructor's parameter
                // order.
                OptionSetting setting = new ResourceSpec(head, tail, middle, cleanedLabel);
                setting.visibleFlag = false;
                return (ResourceSpec)setting;
            } else {
                return null;
            }
        }
    }

    private ResourceSpec(String head, String tail, String middle, String label) {
        super(head, tail, middle, label);
    }

    @Override
    public final boolean isSlider() {
        return false;
    }

    @Override
    public final boolean isAllowed(String value) {
        // A value is allowed only if it fully matches the same pattern and its group 1 also
        // matches the label.
        Matcher matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            return false;
        } else {
            // The label is applied as a regular expression, so special characters in it act as
            // pattern syntax rather than literals.
            return matcher.group(1).matches(this.label);
        }
    }

    @Override
    public final String getDisplayValue() {
        return LocaleStrings.literals[369] + this.label + Strings.literals[651] + this.currentValue + StringConstants.stringTable[902] + this.currentValue;
    }
}
