package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Leads a young villager toward the nearest other young villager nearby, or wanders when none is
 * found.
 */
public final class FollowTargetTask extends AiTask {
	private double speed;


	private int cooldown;
	private EntityVillager mob;
	private LivingEntity target;
	private PressurePlateBlock navigator;

	public FollowTargetTask(EntityVillager mobIn, double speedIn) {
		this.mob = mobIn;
		speed = speedIn;

		this.priority = 0x00000001;
	}

	@Override
	public final boolean isActive() {
		// Only onStart sets the cooldown and only onUpdate lowers it.
		if (cooldown > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void onStop() {
		mob.isBaby = false;
		target = null;
	}

	@Override
	public final void onUpdate() {
		cooldown -= 1;
		if (target != null) {
			// Squared distance, so the mob only moves when it is more than 2 blocks from the
			// target.
			if (mob.getDistanceSqToEntity(target) > (0x0000000000000001 * 4)) {
				mob.navigator.moveTo(target, speed);
			}
		} else {
			if (!mob.navigator.hasPath()) {
				Vec3 vec = PositionFinder.findRandomPoint(mob, 0x00000010,
						0x00000003);
				if (vec == null) {
					return;
				}

				mob.navigator.moveTo(vec.x, vec.y, vec.z, speed);
			}
		}
	}

	@Override
	public final void onStart() {
		if (target != null) {
			// Set only when a target was found; onStop clears it again.
			mob.isBaby = true;
		}
		cooldown = 0x000003E8;
	}

	@Override
	public final boolean canStart() {
		// Only mobs with negative age can start.
		if (mob.getTimer() >= 0) {
			return false;
		}

		// A 1 in 400 chance per check.
		if (mob.rand.nextInt(0x00000190) != 0) {
			return false;
		}

		List childList = mob.world.getEntitiesOfClassInBox(
				EntityVillager.class, mob.boundingBox.inflate(0x0000000000000006,
						0x0000000000000003, 0x0000000000000006), null);

		Iterator iterator = childList.iterator();
		double distance = Double.MAX_VALUE;
		while (iterator.hasNext()) {
			EntityVillager villager = (EntityVillager) iterator.next();
			if (villager == mob) {
				continue;
			} else if (villager.isBaby) {
				continue;
			} else if (villager.getTimer() < 0) {
				double tempDistance = villager.getDistanceSqToEntity(mob);
				// With <=, the later of two equally near villagers wins.
				if (tempDistance <= distance) {
					distance = tempDistance;
					target = villager;
				}

			}
		}

		// With no target, starting still needs a random point to walk to.
		if (target == null) {
			Vec3 vec = PositionFinder.findRandomPoint(mob, 0x00000010, 0x00000003);
			if (vec != null) {
				return true;
			}
		} else {
			return true;

		}

		return false;
	}
}
