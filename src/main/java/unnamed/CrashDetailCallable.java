/*
 * Builds a crash-report detail for one block on demand: call() hands off to buildReport, which
 * formats the block's id, unlocalized name and canonical class name. Any Throwable raised while
 * doing so falls back to a shorter text holding only the id.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CrashDetailCallable implements Callable
{
    private Block3 report;

    public CrashDetailCallable(AbstractWorld par1World, Block3 par2Block)
    {
        this.report = par2Block;
    }

    public Object call()
    {
        return this.buildReport();
    }

    private String buildReport()
    {
        try
        {
            return String.format(StringConstants.stringTable[726],
                new Object[] {
                    Integer.valueOf(Block3.getIdFromBlock(this.report)),
                    this.report.getUnlocalizedName(),
                    this.report.getClass().getCanonicalName()
                });
        } catch (Throwable e) {
            // The fallback still calls getIdFromBlock, so it keeps the id even when the name or
            // class lookup failed.
            return StringConstants.stringTable[727] +
                Block3.getIdFromBlock(this.report);
        }
    }
}
