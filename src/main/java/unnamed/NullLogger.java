/*
 * A Logger2 whose logging methods all have empty bodies, so every message and throwable passed in
 * is discarded. isTraceEnabled reports false, getName3 returns a fixed string from LocaleStrings,
 * and one shared INSTANCE is kept in a public static field.
 */
package unnamed;

public final class NullLogger extends AbstractKeyedValue implements Logger2
{
	private static final long serialVersionUID = -517220405410904473L;
	public static NullLogger INSTANCE = new NullLogger();
	
	public final boolean isTraceEnabled()
	{
		return false;
	}
	
	@Override
	public final String getName3()
	{
		return LocaleStrings.values[235];
	}
	
	public final void trace(final String message, final Throwable error)
	{
	}
	
	public final void trace(final String message)
	{
	}
	
	public final void info(final String message)
	{
	}
	
	public final void warn(final String message, final Throwable error)
	{
	}
	
	public final void error(final String message, final Throwable error)
	{
	}
	
	public final void warn(final String message)
	{
	}
	
	public final void error(final String message)
	{
	}
	
	public final void debug(final String format, final Object first, final Object second)
	{
	}
	
	public final void debug(final String format, final Object argument)
	{
	}
}
