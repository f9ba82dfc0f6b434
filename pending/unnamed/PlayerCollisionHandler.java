package unnamed;

import com.jagrosh.discordipc.entities.User;

import java.util.List;

public final class PlayerCollisionHandler extends AiTask {

	private Crc16 worldRef;
	private BoundingBox closestBody;
	private User.DefaultAvatar defaultAvatar;
	private PathfindingCreature playerRef;
	
	@Override
	public final void onUpdate() {
		++this.closestBody.getHeight;
	}

	public PlayerCollisionHandler(final PathfindingCreature playerRef) {
		this.playerRef = playerRef;
	}
	
	/**
	 * Starts only by day, when the region tally exists and the nearest box's corner at minX+width,
	 * minY, minZ+depth is within 1.5 blocks. 2.25 is 1.5 squared.
	 */
	@Override
	public final boolean canStart() {
		if (this.playerRef.world.isNight()) {
			return false;
		}
		final RegionTally bodyRegion = this.playerRef.world.lightUpdater.tallyRegion(MathHelper.floorDouble(this.playerRef.posX), MathHelper.floorDouble(this.playerRef.posY), MathHelper.floorDouble(this.playerRef.posZ), 16);
		if (bodyRegion == null) {
			return false;
		}
		final int blockX = MathHelper.floorDouble(this.playerRef.posX);
		final int blockY = MathHelper.floorDouble(this.playerRef.posY);
		final int blockZ = MathHelper.floorDouble(this.playerRef.posZ);
		BoundingBox closestBody = null;
		int bestDistance = Integer.MAX_VALUE;
		// Ties keep the first box found. An empty list leaves closestBody null, so start is
		// refused.
		for (final BoundingBox next : (List<BoundingBox>) bodyRegion.entries) {
			final int distanceSquared = next.distanceSquared(blockX, blockY, blockZ);
			if (distanceSquared < bestDistance) {
				closestBody = next;
				bestDistance = distanceSquared;
			}
		}
		this.closestBody = closestBody;
		if (this.closestBody != null) {
			final BoundingBox body = this.closestBody;
			final int dx = blockX - body.minX - body.width;
			final int dy = blockY - body.minY;
			final int dz = blockZ - body.minZ - body.depth;
			if (dx * dx + dy * dy + dz * dz < 2.25) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void onStop() {
		this.playerRef.navigator.inLiquid = false;
		this.playerRef.navigator.canUpdate = false;
	}

	@Override
	public final void onStart() {
		this.playerRef.navigator.inLiquid = true;
		this.playerRef.navigator.canUpdate = true;
		this.closestBody = null;
	}

	/**
	 * Stays active by day while getRight is false and the width/depth-weighted offset from the
	 * box's min corner is non-negative.
	 */
	@Override
	public final boolean isActive() {
		if (this.playerRef.world.isNight()) {
			return false;
		}
		if (this.closestBody.getRight) {
			return false;
		}
		final int blockX = MathHelper.floorDouble(this.playerRef.posX);
		final int blockZ = MathHelper.floorDouble(this.playerRef.posZ);
		final BoundingBox body = this.closestBody;
		return (blockX - body.minX) * body.width + (blockZ - body.minZ) * body.depth >= 0;
	}
}
