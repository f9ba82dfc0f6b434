/*
 * AI task that walks a creature toward a spot chosen in the direction of its attack target while
 * that target stays in range. canStart picks the target and destination and stores the destination
 * in the target fields, which onStart passes to the navigator. isActive keeps the task running
 * until the path is reached, the target dies or it leaves range, and onStop clears the target.
 */
package unnamed;

public final class StepController extends AiTask
{
	private PathfindingCreature owner;
	private LivingEntity target;
	private SpecialCharacters walker;
	private EmptyKey pathNode;
	private StateHolder4 pathSource;
	private EnvironmentInfo navigator;
	private MapScreen pathOptions;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double speed;
	private float range;

	@Override
	public final boolean canStart()
	{
		Vec3 vec3 = null;

		this.target = this.owner.getAttackTarget();

		// The task starts only if a target exists, its squared distance is within range squared (a
		// range of 4 allows 16), and PositionFinder returns a non-null spot toward it.
		if(this.target == null)
			return false;
		else if(this.target.getDistanceSqToEntity(this.owner) > (double) (this.range * this.range))
			return false;
		else if((vec3 = PositionFinder.findTowardsFrom(this.owner, 16, 7, Vec3.of(this.target.posX, this.target.posY, this.target.posZ))) == null)
			return false;
		else
		{
			this.targetX = vec3.x;
			this.targetY = vec3.y;
			this.targetZ = vec3.z;

			return true;
		}
	}

	@Override
	public final boolean isActive()
	{
		// Reads the target without a null check, relying on canStart having set it.
		return !this.owner.navigator.hasReachedTarget() && this.target.isEntityAlive() && this.target.getDistanceSqToEntity(this.owner) < (double) (this.range * this.range);
	}

	@Override
	public final void onStop()
	{
		this.target = null;
	}

	@Override
	public final void onStart()
	{
		this.owner.navigator.moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
	}

	public StepController(PathfindingCreature creature, double speed, float range)
	{
		this.owner = creature;
		this.speed = speed;
		this.range = range;
		this.priority = 1;
	}
}
