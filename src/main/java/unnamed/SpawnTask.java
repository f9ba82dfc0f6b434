/*
 * AI task for an iron golem. By day, with a 1 in 8000 chance on each canStart call, it picks a
 * villager near the golem. It then sets the golem's anger timer flag and looks at that villager
 * for 400 updates before clearing the flag.
 */
package unnamed;

public final class SpawnTask extends AiTask
{
	private IronGolemEntity owner;
	private EntityVillager villager;
	private int timer;
	private ScaledPosition scaledPosition;
	private TextComponent textComponent;
	private Bounds2 entityHelper;
	private CorridorBuilder corridorBuilder;

	@Override
	public final void onStart()
	{
		timer = 400;
		owner.setAngerTimer(true);
	}

	@Override
	public final void onUpdate()
	{
		(owner).lookHelper.lookAt(villager, 30f, 30f);
		// isActive turns false once this reaches 0, after 400 onUpdate calls.
		--timer;
	}

	@Override
	public final void onStop()
	{
		owner.setAngerTimer(false);
		// Dropping the villager lets canStart choose a fresh one next time.
		villager = null;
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
		if(!owner.world.isDaytime()) {
			return false;
		}
		// Only one of the 8000 possible values, 0, lets the task go on.
		if((owner).rand.nextInt(8000) != 0) {
			return false;
		}
		// The search area is the bounding box grown by 6, 2 and 6. If no match is found, the task does
		// not start.
		villager = (EntityVillager) owner.world.findNearestEntity(EntityVillager.class, (owner).boundingBox.inflate(6.0, 2.0, 6.0), owner);
		if(villager != null) {
			return true;
		}
		return false;
	}

	public SpawnTask(IronGolemEntity hostile)
	{
		super();
		owner = hostile;
		priority = 3;
	}
}
