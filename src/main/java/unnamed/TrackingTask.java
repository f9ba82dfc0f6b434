/*
 * Sends a creature to a point chosen relative to a nearby target. canStart picks the target and
 * the path, onStart hands that path to the navigator at speed xBound, and onUpdate switches
 * between the two speeds. The task stays active until the navigator reports that it has reached
 * its target, and onStop clears the target.
 */
package unnamed;

import java.util.List;

public class TrackingTask extends AiTask {
	public TrackingTask(PathfindingCreature context, Class entityClass, float radius, double jumpForce, double jumpScale) {
		priority = 1;
		listener = new FilteredMatcher(this);
		this.context = context;
		this.entityClass = entityClass;
		this.radius = radius;
		xBound = jumpForce;
		yBound = jumpScale;
		worldData = context.navigator;
	}

	public static PathfindingCreature contextOf(TrackingTask task) {
		return task.context;
	}

	@Override
	public final boolean canStart() {
		// An exact match on AbstractCombatEntity searches for the closest player within radius
		// instead of searching a box, and a tamed OwnableMob never starts.
		if (entityClass == AbstractCombatEntity.class) {
			if (context instanceof OwnableMob && ((OwnableMob) context).isTamed())
				return false;
			if ((target = context.world.getClosestPlayerToEntity(context, radius)) == null)
				return false;
		} else {
			List list;
			if ((list = context.world.getEntitiesOfClassInBox(entityClass, context.boundingBox.inflate(radius, 3D, radius),
					listener)).isEmpty())
				return false;
			target = (Entity) list.get(0);
		}
		Vec3 point;
		if ((point = PositionFinder.findAwayFrom(context, 16, 7, Vec3.of(target.posX, target.posY, target.posZ))) == null)
			return false;
		// A point nearer the target than the creature is now gets rejected, so the destination
		// never brings the creature closer to the target.
		if (target.getDistanceSq(point.x, point.y, point.z) < target.getDistanceSqToEntity(context))
			return false;
		found = worldData.createPathTo(point.x, point.y, point.z);
		if (found != null) {
			PathPoints pathPoints = found;
			Vec3 point1 = point;
			PathNode last;
			// The path counts only when its last node's x and z equal the point's truncated
			// coordinates, so a path that ends short fails.
			if ((last = pathPoints.last()) != null && last.x == (int) point1.x && last.z == (int) point1.z)
				return true;
		}
		return false;
	}

	@Override
	public final void onUpdate() {
		// 49 is a squared distance: within 7 units of the target the yBound speed applies, and
		// farther away xBound applies.
		if (context.getDistanceSqToEntity(target) < 49D) {
			context.navigator.speed = yBound;
		} else {
			context.navigator.speed = xBound;
		}
	}

	@Override
	public final void onStop() {
		target = null;
	}

	@Override
	public final boolean isActive() {
		return !worldData.hasReachedTarget();
	}

	@Override
	public final void onStart() {
		worldData.setPath(found, xBound);
	}

	private EntitySelector listener;
	private PathNavigator worldData;
	private float radius;
	private Entity target;
	private TimedAnimation region;
	private PathfindingCreature context;
	private double xBound;
	private Frustum2 world;
	private double yBound;
	private PathPoints found;
	private Class entityClass;
}
