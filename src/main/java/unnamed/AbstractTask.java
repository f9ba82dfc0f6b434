package unnamed;

public abstract class AbstractTask extends ProcessBase
{

	private PistonPushRule context;

	private ObjectResourceLoader config;

	private SwitchMapHolder handler;

	/**
	 * Passes settings straight to ProcessBase with no setup of its own.
	 */
	public AbstractTask(ProtocolConstants settings)
	{
		super(settings);
	}

	@Override
	public void validate() throws ErrorCodeException3
	{

	}

}
