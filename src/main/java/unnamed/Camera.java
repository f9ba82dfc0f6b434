/*
 * Holds a camera pose (position, yaw and pitch) and an active flag. followTarget and setPosition
 * both fill the whole pose and set active. The static moveTowards turns an angle toward a target
 * by a limited step.
 */
package unnamed;
import com.jagrosh.discordipc.IPCClient;

import com.jagrosh.discordipc.IPCClient.Event;

public final class Camera {
	public double x;
	public double y;
	public double z;
	public float yaw;
	public float pitch;
	public boolean active;
	private InventoryEffectRenderer world;
	private Position position;
	public CreatureEntity2 owner;
	private ClassBinding binding;
	private IPCClient.Event event;

	public Camera(CreatureEntity2 owner) {
		this.owner = owner;
	}

	public final void followTarget(Entity entity, float yaw, float pitch) {
		x = entity.posX;
		if (entity instanceof LivingEntity) {
			y = entity.posY + entity.getEyeHeight();
		} else {
			// Entities that are not living are aimed at the vertical middle of their bounding box;
			// for example, minY 64 and maxY 66 give y 65.
			y = ((entity.boundingBox.minY + entity.boundingBox.maxY) / 2.0D);
		}
		z = entity.posZ;
		this.yaw = yaw;
		this.pitch = pitch;
		active = true;
	}

	public static float moveTowards(float current, float target, float maxTurn) {
		float f = MathHelper.wrapDegreesFloat(target - current);
		// The two clamps cap the wrapped turn at ±maxTurn. For example, a difference of 20 with
		// maxTurn 5 returns current + 5.
		if (f > maxTurn) {
			f = maxTurn;
		}
		if (f < -maxTurn) {
			f = -maxTurn;
		}
		return current + f;
	}

	public final void setPosition(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		active = true;
	}
}
