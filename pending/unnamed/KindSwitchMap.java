package unnamed;

public final class KindSwitchMap
{

	private AuxState auxState;
	private AuxData auxData;
	/**
	 * Sized by Kind.values(), so any ordinal is a valid index. Slots left unset stay 0, which
	 * matches no case.
	 */
	public static int[] caseIndex = new int[Kind.values().length];

	// constants missing at runtime are skipped
	static
	{
		try
		{
			// Case numbers run 1 to 11 in declaration order. A constant that is absent only leaves
			// its slot at 0.
			caseIndex[Kind.FIRST.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.SECOND.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.THIRD.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.FOURTH.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.FIFTH.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.SIXTH.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.SEVENTH.ordinal()] = 7;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.EIGHTH.ordinal()] = 8;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.NINTH.ordinal()] = 9;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.TENTH.ordinal()] = 10;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[Kind.ELEVENTH.ordinal()] = 11;
		}
		catch (NoSuchFieldError e)
		{
		}
	}

}
