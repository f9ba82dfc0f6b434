package unnamed;

public final class LicenseCheckTask extends AbstractTask
{
	public LicenseCheckTask()
	{
		super(ProtocolConstants.PROTOCOL_VERSION);
	}

	@Override
	public final void validate()
		throws ErrorCodeException3
	{
		super.validate();
		// Base checks run first. A failed license check ends the task with code 1007.
		if(!LicenseVerifier.verify(getBytes()))
		{
			throw new ErrorCodeException3(1007, StringTable5.strings[484]);
		} else
		{
			return;
		}
	}
}
