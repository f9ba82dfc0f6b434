package unnamed;

import java.util.Comparator;

/**
 * Orders option settings by their labels.
 */
public final class NameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((OptionSetting)first).label.compareTo(((OptionSetting)second).label);
    }
}
