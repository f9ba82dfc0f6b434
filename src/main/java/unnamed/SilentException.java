/*
 * A DecodeError whose getMessage throws a NullPointerException instead of returning text.
 */
package unnamed;

public final class SilentException extends DecodeError
{

	@Override
	public String getMessage()
	{
		throw null;
	}

}
