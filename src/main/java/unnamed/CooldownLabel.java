/*
 * Holds the public fields of one labelled entry and turns them into display text and a colour.
 * describeRemaining gives a status string while the entry is active, and a rounded remaining-time
 * string otherwise. colorFor maps a WidgetCache state to a packed RGB int. The constructor takes
 * url before detail, so callers must pass them in that order.
 */
package unnamed;

import java.awt.Color;
import java.util.Objects;

public final class CooldownLabel {
    public String label;
    public String title;
    public String detail;
    public String url;
    public boolean active;
    public long remainingMillis;
    public WidgetCache state = WidgetCache.DEFAULT;
    private String prefix;
    private OffsetListView offsetView;

    public final String describeRemaining() {
        if (this.active) {
            String string3;
            // A non-null detail that differs from Strings.VALUES[3] wins over the state text.
            // state must be non-null here, because ordinal() is called on it, whereas colorFor
            // does accept null.
            if (this.detail != null && !Objects.equals(this.detail, Strings.VALUES[3])) {
                string3 = String.valueOf(new StringBuilder().append(StringTable5.strings[29]).append(Action2.text).append(Strings.VALUES[113]).append(this.detail));
            } else {
                // ORDINALS maps the enum ordinal to a case number. Any state that does not map to
                // 1 or 2 falls to the default text.
                switch (EnumOrdinalMap11.ORDINALS[this.state.ordinal()]) {
                    case 1: {
                        string3 = StringTable5.strings[30];
                        break;
                    }
                    case 2: {
                        string3 = StringTable5.strings[31];
                        break;
                    }
                    default: {
                        string3 = StringTable5.strings[32];
                    }
                }
            }
            String string2 = string3;
            return string3;
        }
        // Only the largest non-zero unit is shown. For example, 90,000,000 ms gives 1 day, 1 hour
        // and 0 minutes, and prints the day count with the singular suffix. 5,400,000 ms gives 0
        // days and 1 hour, so the hours branch is taken. Under one minute, l3 is 0, so the minutes
        // branch shows 0 with the plural suffix. A negative value also lands in the minutes
        // branch.
        long l = this.remainingMillis / 86400000L;
        long l2 = this.remainingMillis % 86400000L;
        l2 /= 3600000L;
        long l3 = this.remainingMillis % 86400000L % 3600000L / 60000L;
        String string = l > 0L ? String.valueOf(new StringBuilder().append(StringTable5.strings[33]).append(l).append(l == 1L ? StringTable5.strings[34] : StringTable5.strings[35])) : (l2 > 0L ? String.valueOf(new StringBuilder().append(StringTable5.strings[33]).append(l2).append(l2 == 1L ? StringTable5.strings[36] : StringTable5.strings[37])) : String.valueOf(new StringBuilder().append(StringTable5.strings[33]).append(l3).append(l3 == 1L ? StringTable5.strings[38] : StringTable5.strings[39])));
        String string4 = string;
        return string;
    }

    /**
     * Null returns the same value as case 3. Color(int) ignores the top byte and makes the result
     * fully opaque, and unmapped states return the last constant as it stands.
     */
    public static int colorFor(WidgetCache widgetCache) {
        if (widgetCache == null) {
            return -13158601;
        }
        switch (EnumOrdinalMap11.ORDINALS[widgetCache.ordinal()]) {
            case 1: {
                return new Color(-1722581).getRGB();
            }
            case 2: {
                return new Color(-1758421).getRGB();
            }
            case 3: {
                return new Color(-13158601).getRGB();
            }
        }
        return -13369549;
    }

    public CooldownLabel(String string, String string2, String string3, String string4, boolean bl, long l, WidgetCache widgetCache) {
        this.label = string;
        this.title = string2;
        this.url = string3;
        this.detail = string4;
        this.active = bl;
        this.remainingMillis = l;
        this.state = widgetCache;
    }
}
