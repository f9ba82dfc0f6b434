package unnamed;

/**
 * Discards every event, error, level change, close and record.
 */
public final class NoOpListener extends ClassWrapper
{
	public final void onEvent(Object obj)
	{
	}

	public final void onError(Object obj, Throwable throwable)
	{
	}

	public final void onLevel(LevelThreshold level)
	{
	}

	public final void onClose(Object obj)
	{
	}

	public final void onRecord(LogRecord logrecord)
	{
	}

	/**
	 * Reports the maximum threshold.
	 */
	public final LevelThreshold getEventType()
	{
		return LevelThreshold.MAXIMUM;
	}

	public NoOpListener(String className)
	{
		super(className);
	}
}
