package unnamed;

public final class SpawnTask extends AiTask
{
	private IronGolemEntity spawnWorld;
	private EntityVillager merchant;
	private int timer;
	private ScaledPosition scaledPosition;
	private TextComponent textComponent;
	private Bounds2 entityHelper;
	private CorridorBuilder corridorBuilder;

	@Override
	public final void onStop()
	{
		// The task stays active for 400 updates, because isActive() turns false once this reaches
		// zero.
		timer = 400;
		spawnWorld.setAngerTimer(true);
	}

	@Override
	public final void onUpdate()
	{
		(spawnWorld).lookHelper.lookAt(merchant, 30f, 30f);
		--timer;
	}

	@Override
	public final void onStart()
	{
		spawnWorld.setAngerTimer(false);
		merchant = null;
	}

	@Override
	public final boolean isActive()
	{
		if(timer > 0) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean canStart()
	{
		if(!spawnWorld.world.isDaytime()) {
			return false;
		}
		// Each check passes with a chance of 1 in 8000.
		if((spawnWorld).rand.nextInt(8000) != 0) {
			return false;
		}
		// The search area is the bounding box grown by 6, 2 and 6. If no match is found, the task does
		// not start.
		merchant = (EntityVillager) spawnWorld.world.findNearestEntity(EntityVillager.class, (spawnWorld).boundingBox.inflate(6.0, 2.0, 6.0), spawnWorld);
		if(merchant != null) {
			return true;
		}
		return false;
	}

	public SpawnTask(IronGolemEntity hostile)
	{
		super();
		spawnWorld = hostile;
		priority = 3;
	}
}
