package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that formats the record's capacity (rain time), solid flag, size limit and dirty flag.
 */
public final class StatusTask implements Callable
{
    private SavedRecord record;

    public StatusTask(SavedRecord savedRecord)
    {
        record = savedRecord;
    }

    @Override
    public final Object call()
    {
        return String.format(StringTable4.constants[857], new Object[] {Integer.valueOf(SavedRecord.capacityOf(record)), Boolean.valueOf(SavedRecord.solidOf(record)), Integer.valueOf(SavedRecord.sizeLimitOf(record)), Boolean.valueOf(SavedRecord.dirtyOf(record))});
    }
}
