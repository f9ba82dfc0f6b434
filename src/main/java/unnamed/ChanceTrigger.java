package unnamed;

public final class ChanceTrigger extends AiTask
{
	private Vec22            owner;
	private CreatureEntity2  creature;
	private NamedScalar  config;

	public ChanceTrigger(CreatureEntity2 entitydragonbase)
	{
		creature = entitydragonbase;
		priority = 4;
		creature.navigator.canSwim = true;
	}

	@Override 
	public final boolean canStart()
	{
		return creature.isInWater() || creature.handleLavaMovement();
	}

	@Override 
	public final void onUpdate()
	{
		// Each call sets isJumping with 80% probability, so the flag is not set on every update.
		if(creature.rand.nextFloat() < 0.8F)
		{
			creature.isJumping = true;
		}
	}
}
