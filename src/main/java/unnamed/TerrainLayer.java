package unnamed;

public final class TerrainLayer extends SliderButton3 implements Provider
	{
	private FlaggedStatePredicate predicate;
	private SoundSystemInitializer soundSystem;
	private ResultCallable2 resultOwner;
	private BackoffScheduler backoff;
	private Object downloader;
	private ActionListener2 blendSource = null;
	
	@Override
	public final ActionListener2 getListener()
		{
		return this.blendSource;
		}

	public TerrainLayer(int upperLeftX, int upperLeftY, int sideLength, ActionListener2 blendSource) 
		{
		super(upperLeftX, upperLeftY, sideLength, blendSource);
		// getListener reads this field, not the superclass's, so it returns exactly the
		// constructor argument, including null.
		this.blendSource = blendSource;
		}

	}
