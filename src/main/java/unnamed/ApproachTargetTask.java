/*
 * Drives a mob toward the nearest entity within 10 units that holds a given item. canStart picks
 * that entity, onStart records its position and turns off the navigator's canSwim, and onUpdate
 * steers toward it each tick. When checkLineOfSight is set, isActive ends the task once a close
 * target moves or turns, then repeats canStart's check. onStop clears the path, restores canSwim
 * and starts a 100-call cooldown.
 */
package unnamed;

public final class ApproachTargetTask extends AiTask {
	private PathfindingCreature mob;
	private AbstractCombatEntity target;
	private PathNavigator navigator;
	private Item targetPredicate;
	private boolean checkLineOfSight;
	private double lastX;
	private double lastZ;
	private boolean wasNavigating;
	/**
	 * Counts down in canStart; while it is above zero, canStart, and so isActive, return false.
	 */
	private int cooldown;
	public boolean running;
	private BlockCarrierRenderer startPos;
	private double speed;
	private double targetX;
	private double targetY;
	private double targetZ;

	@Override
	public final boolean canStart() {
		// Each call uses up one cooldown tick. After onStop sets 100, the next 100 calls return
		// false.
		if(this.cooldown > 0) {
			--this.cooldown;
			return false;
		}

		// The target is chosen again on every call, so a running task can switch to another nearby
		// entity holding the item.
		this.target = this.mob.world.getClosestEntity(this.mob, 10.0);
		if(this.target != null) {
			ItemStack heldItem;
			if((heldItem = this.target.inventory2.getCurrentItem()) != null && heldItem.item == this.targetPredicate) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean isActive() {
		if(this.checkLineOfSight) {
			// 36.0 is 6 squared, so the stillness check applies only within 6 units; farther out
			// the stored position just follows the target.
			if(this.mob.getDistanceSqToEntity(this.target) < 36.0) {
				// Close by, the target has to keep still and keep looking the same way
				if(this.target.getDistanceSq(this.targetX, this.targetY, this.targetZ) > 0.010000000000000002) {
					return false;
				}

				if(Math.abs(this.target.rotationPitch - this.lastX) > 5.0 || Math.abs(this.target.rotationYaw - this.lastZ) > 5.0) {
					return false;
				}
			} else {
				this.targetX = this.target.posX;
				this.targetY = this.target.posY;
				this.targetZ = this.target.posZ;
			}

			// lastX keeps the pitch and lastZ the yaw, refreshed on every call, so a turn of more
			// than 5 between two calls ends the task.
			this.lastX = this.target.rotationPitch;
			this.lastZ = this.target.rotationYaw;
		}

		return this.canStart();
	}

	@Override
	public final void onStop() {
		this.target = null;
		this.mob.navigator.currentPath = null;
		this.cooldown = 100;
		this.running = false;
		// Restores the canSwim value that onStart saved before turning it off.
		this.mob.navigator.canSwim = this.wasNavigating;
	}

	@Override
	public final void onUpdate() {
		this.mob.lookHelper.lookAt(this.target, 30.0F, this.mob.getVerticalFaceSpeed());
		// 6.25 is 2.5 squared: inside 2.5 units the path is cleared so the mob stops rather than
		// pressing into the target.
		if(this.mob.getDistanceSqToEntity(this.target) < 6.25) {
			this.mob.navigator.currentPath = null;
		} else {
			this.mob.navigator.moveTo(this.target, this.speed);
		}

	}

	@Override
	public final void onStart() {
		this.targetX = this.target.posX;
		this.targetY = this.target.posY;
		this.targetZ = this.target.posZ;
		this.running = true;
		this.wasNavigating = this.mob.navigator.canSwim;
		this.mob.navigator.canSwim = false;
	}

	public ApproachTargetTask(PathfindingCreature mob, double speed, Item targetPredicate, boolean checkLineOfSight) {
		this.mob = mob;
		this.speed = speed;
		this.targetPredicate = targetPredicate;
		this.checkLineOfSight = checkLineOfSight;
		this.priority = 3;
	}
}
