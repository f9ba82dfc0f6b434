/*
 * Maps each OptionKind ordinal to a case number from 1 to 11, all set once by the static
 * initializer, so a switch over the enum can look up its case by ordinal.
 */
package unnamed;

public final class KindSwitchMap
{

	private Cell auxState;
	private Object auxData;
	/**
	 * Sized by OptionKind.values(), so any ordinal is a valid index. Slots left unset stay 0, which
	 * matches no case.
	 */
	public static int[] caseIndex = new int[OptionKind.values().length];

	// constants missing at runtime are skipped
	static
	{
		// Each constant gets its own try, so one missing constant leaves the others set; its own
		// slot keeps the default 0.
		try
		{
			// Numbers follow this listing, not the ordinal, so FIRST gets 1 wherever it sits in
			// OptionKind.
			caseIndex[OptionKind.FIRST.ordinal()] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.SECOND.ordinal()] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.THIRD.ordinal()] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.FOURTH.ordinal()] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.FIFTH.ordinal()] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.SIXTH.ordinal()] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.SEVENTH.ordinal()] = 7;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.EIGHTH.ordinal()] = 8;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.NINTH.ordinal()] = 9;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.TENTH.ordinal()] = 10;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			caseIndex[OptionKind.ELEVENTH.ordinal()] = 11;
		}
		catch (NoSuchFieldError e)
		{
		}
	}

}
