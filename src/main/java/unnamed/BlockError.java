package unnamed;

/**
 * A failure while loading a program for the graphics card. setPath records the file it came
 * from, which the message then names.
 */
public final class BlockError extends RuntimeException
{
	private String path;

	public BlockError(String message)
	{
		super(message);
	}

	public final void setPath(String path)
	{
		this.path = path;
	}

	@Override
	public final String getMessage()
	{
		return this.path == null ? super.getMessage() : "(" + this.path + ") " + super.getMessage();
	}
}
