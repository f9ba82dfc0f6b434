/*
 * Builds coordinate information for a saved record on demand: call passes the record's x offset, y
 * offset and count to CrashReportCategory.getCoordinateInfo.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ComputeTask implements Callable
{

    private SavedRecord source;

    @Override
    public final Object call()
    {
        ComputeTask task = this;
        return CrashReportCategory.getCoordinateInfo(SavedRecord.offsetXOf(task.source), SavedRecord.offsetYOf(task.source), SavedRecord.countOf(task.source));
    }

    public ComputeTask(SavedRecord crashreport)
    {
        source = crashreport;
    }
}
