/*
 * Callable that, when run, builds a text line from the record's kind name, kind id, active flag
 * and locked flag, using a format string held in a table.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class InfoTask implements Callable
{
    private SavedRecord record;

    public InfoTask(SavedRecord savedRecord)
    {
        record = savedRecord;
    }

    @Override
    public final Object call()
    {
        return String.format(StringConstants.stringTable[725], new Object[] {SavedRecord.kindOf(record).name(), Integer.valueOf(SavedRecord.kindOf(record).id), Boolean.valueOf(SavedRecord.isActiveOf(record)), Boolean.valueOf(SavedRecord.lockedOf(record))});
    }
}
