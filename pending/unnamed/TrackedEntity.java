package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final public class TrackedEntity
{
	private NetworkEventHandler world;
	private double posX;
	private static List<TrackedEntity> instances = new ArrayList<TrackedEntity>();
	private String[] tags;
	public UUID uuid;
	private double posY;
	private double posZ;
	private WanderingAnimal owner;

	// Only the id is stored; the coordinates are ignored
	public TrackedEntity(UUID uuid, double x, double y,
			double z) {
		this.uuid = uuid;
	}

	/**
	 * Returns the shared list itself, so a caller's changes are seen by every caller.
	 */
	public static List<TrackedEntity> getInstances() {
		return instances;
	}
}
