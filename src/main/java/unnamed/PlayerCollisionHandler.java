/*
 * AI task that runs only at night. canStart finds a region within 16 blocks and keeps its nearest
 * door entry, and it starts when the creature stands near that entry's offset corner. While it
 * runs, two navigator flags are cleared, onStop restores them, and each update adds one to the
 * entry's cost. canStart must succeed first, because onUpdate and isActive read closestBody and
 * onStop sets it back to null.
 */
package unnamed;

import com.jagrosh.discordipc.entities.User;

import java.util.List;

public final class PlayerCollisionHandler extends AiTask {

	private Crc16 worldRef;
	private VillageDoorInfo closestBody;
	private User.DefaultAvatar defaultAvatar;
	private PathfindingCreature playerRef;
	
	@Override
	public final void onUpdate() {
		++this.closestBody.cost;
	}

	public PlayerCollisionHandler(final PathfindingCreature playerRef) {
		this.playerRef = playerRef;
	}
	
	/**
	 * Starts only by day, when the region tally exists and the nearest door's corner at x+dx,
	 * y, z+dz is within 1.5 blocks. 2.25 is 1.5 squared.
	 */
	@Override
	public final boolean canStart() {
		if (this.playerRef.world.isDaytime()) {
			return false;
		}
		// Search radius is 16 around the floored position. A null result means no region here, so
		// the task cannot start.
		final RegionTally bodyRegion = this.playerRef.world.lightUpdater.findVillage(MathHelper.floorDouble(this.playerRef.posX), MathHelper.floorDouble(this.playerRef.posY), MathHelper.floorDouble(this.playerRef.posZ), 16);
		if (bodyRegion == null) {
			return false;
		}
		final int blockX = MathHelper.floorDouble(this.playerRef.posX);
		final int blockY = MathHelper.floorDouble(this.playerRef.posY);
		final int blockZ = MathHelper.floorDouble(this.playerRef.posZ);
		VillageDoorInfo closestBody = null;
		// Starting at Integer.MAX_VALUE lets any smaller squared distance replace it. On a tie the
		// earlier entry stays, and an empty list leaves closestBody null.
		int bestDistance = Integer.MAX_VALUE;
		for (final VillageDoorInfo next : (List<VillageDoorInfo>) bodyRegion.entries) {
			final int distanceSquared = next.distanceSquared(blockX, blockY, blockZ);
			if (distanceSquared < bestDistance) {
				closestBody = next;
				bestDistance = distanceSquared;
			}
		}
		this.closestBody = closestBody;
		if (this.closestBody != null) {
			final VillageDoorInfo body = this.closestBody;
			// Example: a creature at x=10 and a door at x=9 with dx=1 and dz=0 give an offset of
			// 0, so the task starts. At x=11 the squared sum is 1, still inside; at x=12 it is 4,
			// so the task does not start.
			final int dx = blockX - body.x - body.dx;
			final int dy = blockY - body.y;
			final int dz = blockZ - body.z - body.dz;
			if (dx * dx + dy * dy + dz * dz < 2.25) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void onStart() {
		this.playerRef.navigator.inLiquid = false;
		this.playerRef.navigator.canUpdate = false;
	}

	@Override
	public final void onStop() {
		this.playerRef.navigator.inLiquid = true;
		this.playerRef.navigator.canUpdate = true;
		this.closestBody = null;
	}

	/**
	 * Stays active by day while removed is false and the dx/dz-weighted offset from the
	 * door's position is non-negative.
	 */
	@Override
	public final boolean isActive() {
		if (this.playerRef.world.isDaytime()) {
			return false;
		}
		// closestBody is read without a null check, so this relies on an earlier successful
		// canStart.
		if (this.closestBody.removed) {
			return false;
		}
		final int blockX = MathHelper.floorDouble(this.playerRef.posX);
		final int blockZ = MathHelper.floorDouble(this.playerRef.posZ);
		final VillageDoorInfo body = this.closestBody;
		// Example: with the door at x=9, dx=1 and dz=0, a creature at x=10 gives 1 and the task
		// keeps running. At x=8 it gives -1 and the task stops.
		return (blockX - body.x) * body.dx + (blockZ - body.z) * body.dz >= 0;
	}
}
