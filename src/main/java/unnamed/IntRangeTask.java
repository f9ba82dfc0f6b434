/*
 * A Callable that returns CrashReportCategory.getCoordinateInfo for the stored start and end, with
 * 0 as the middle argument.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class IntRangeTask implements Callable
{
	private int end;
	
	private int start;
	
	public IntRangeTask(AbstractWorld world, int startX, int endX)
	{
		this.start = startX;
		this.end = endX;
	}

	@Override
	public final Object call()
	{
		return CrashReportCategory.getCoordinateInfo(this.start, 0, this.end);
	}
}
