/*
 * Action whose state lives in static fields, so every instance shares one list of timestamps.
 * getTooltip shows the list's size, onTimeout empties it, and the constructor only sets the
 * strings from the client table.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TimestampLog extends AbstractDelayedAction
{
    public static List<Long> timestamps;
    public static int selectedIndex;
    public static int maxCount;
    public static long lastTick;
    
    @Override
    public final String getTooltip() {
        // Returns no tooltip when evaluate reports true for the list size; otherwise the
        // tooltip is the entry count.
        if (evaluate(iconBinding, TimestampLog.timestamps.size(), leftCursor.getIntValue())) {
            return null;
        }
        // Second silent case: lastActionTime is still 0 and hoverText holds true; its value is
        // unboxed, so a null there throws.
        if (this.lastActionTime == 0L && (boolean)this.hoverText.value) {
            return null;
        }
        // With three entries the text is "3" followed by the table suffix.
        return new StringBuffer().append(TimestampLog.timestamps.size()).append(Strings.table[3]).toString();
    }
    
    public TimestampLog() {
        super(ClientStringTable.strings[945], ClientStringTable.strings[946]);
        this.tooltip = ClientStringTable.strings[947];
        this.setLabels(new String[] { ClientStringTable.strings[948] });
    }
    
    @Override
    public final String getLabel() {
        return Strings.table[173];
    }
    
    @Override
    public final String getDefaultText() {
        return ClientStringTable.strings[949];
    }
    
    @Override
    public final void onTimeout() {
        // Clears the one shared list, so the count shown by every instance drops to zero.
        TimestampLog.timestamps.clear();
    }
    
    @Override
    public final String getText2() {
        return ClientStringTable.strings[950];
    }
    
    static {
        TimestampLog.timestamps = new ArrayList<>();
        // selectedIndex starts at -1, outside any list index; maxCount and lastTick keep their
        // default 0.
        TimestampLog.selectedIndex = -1;
    }
}
