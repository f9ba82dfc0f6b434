package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final public class TrackedEntity
{
	private NetworkEventHandler world;
	public double posX;
	private static List<TrackedEntity> instances = new ArrayList<TrackedEntity>();
	private String[] tags;
	public UUID uuid;
	public double posY;
	public double posZ;
	private WanderingAnimal owner;

	public Vec3 position;

	public TrackedEntity(UUID uuid, double x, double y,
			double z) {
		this.uuid = uuid;
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		this.position = new Vec3(x, y, z);
	}

	/**
	 * Returns the shared list itself, so a caller's changes are seen by every caller.
	 */
	public static List<TrackedEntity> getInstances() {
		return instances;
	}
}
