package unnamed;

import java.awt.Color;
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

	/** Drawn in the fixed blue instead of its colour. */
	public boolean visible;
	/** The marker colour. */
	public Color color;
	/** The id of the entity the marker follows. */
	public int text;
	/** When the marker was made. */
	public long createdAt = System.currentTimeMillis();
	/** How long, in ms, the marker stays once its entity is out of sight. */
	public long lastTime;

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
