package unnamed;

public final class ChanceTrigger extends AiTask
{
	private Vec22            owner;
	private CreatureEntity2  world;
	private NamedScalar  config;

	public ChanceTrigger(CreatureEntity2 entitydragonbase)
	{
		world = entitydragonbase;
		priority = 4;
		PathNavigator pathnavigate1 = world.navigator;
		pathnavigate1.canSwim = true;
	}

	@Override 
	public final boolean canStart()
	{
		return world.isInWater() || world.handleLavaMovement();
	}

	@Override 
	public final void onUpdate()
	{
		// Each call sets isJumping with 80% probability, so the flag is not set on every update.
		if(world.rand.nextFloat() < 0.8F)
		{
			world.isJumping = true;
		}
	}
}
