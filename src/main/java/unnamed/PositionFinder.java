package unnamed;

import java.util.Random;

public final class PositionFinder {

	private static Vec3 SCRATCH = Vec3.of(0.0, 0.0, 0.0);

	private BlockPatternPiece piece;

	private ConfigHolder6 holder;

	/**
	 * Returns the highest-scoring of 10 random offsets, or null if none qualified; on equal scores
	 * the earlier sample wins.
	 */
	private static Vec3 searchPoint(PathfindingCreature piece, int xz, int y, Vec3 direction) {
		PathfindingCreature creature = piece;
		Random rand = piece.rand;
		int bestX = 0, bestY = 0, bestZ = 0;
		boolean found = false;
		float bestScore = -99999.0F;
		PathfindingCreature sameCreature = piece;
		// For pathTimeout 5 and xz 10 the limit is 15 squared, 225; below it every candidate must
		// pass isPathClear.
		boolean curtailSearch = (piece.pathTimeout != -1.0F)
				&& piece.pathPoints.distanceSq(MathHelper.floorDouble(piece.posX),
						MathHelper.floorDouble(piece.posY), MathHelper.floorDouble(piece.posZ)) + 4.0F < (double) (piece.pathTimeout + (float) xz) * (piece.pathTimeout + (float) xz);

		for (int i = 0; i < 10; ++i) {
			// Offsets span -xz to xz-1, e.g. -10 to 9 for xz 10; xz and y must be positive or
			// nextInt throws.
			int dX = rand.nextInt(2 * xz) - xz;
			int dY = rand.nextInt(2 * y) - y;
			int dZ = rand.nextInt(2 * xz) - xz;
			// Keeps only offsets whose horizontal dot product with direction is zero or more.
			if (direction == null || (double) dX * direction.x + (double) dZ * direction.z >= 0.0) {
				int X = dX + MathHelper.floorDouble(piece.posX);
				int Y = dY + MathHelper.floorDouble(piece.posY);
				int Z = dZ + MathHelper.floorDouble(piece.posZ);
				if (!curtailSearch || piece.isPathClear(X, Y, Z)) {
					float currentScore = piece.getPathWeight(X, Y, Z);
					if (currentScore > bestScore) {
						bestScore = currentScore;
						bestX = X;
						bestY = Y;
						bestZ = Z;
						found = true;
					}
				}
			}
		}
		if (found)
			return Vec3.of((double) bestX, (double) bestY, (double) bestZ);
		else
			return null;
	}

	/**
	 * Direction is the creature's position minus the given one, so kept offsets lean away from that
	 * position.
	 */
	public static Vec3 findAwayFrom(PathfindingCreature piece, int xz, int y, Vec3 direction) {
		SCRATCH.x = piece.posX - direction.x;
		SCRATCH.y = piece.posY - direction.y;
		SCRATCH.z = piece.posZ - direction.z;
		return searchPoint(piece, xz, y, SCRATCH);
	}

	/**
	 * Direction points from the creature to the given position, and the search ranges are the
	 * given xz and y.
	 */
	public static Vec3 findTowardsFrom(PathfindingCreature piece, int xz, int y, Vec3 direction) {
		SCRATCH.x = direction.x - piece.posX;
		SCRATCH.y = direction.y - piece.posY;
		SCRATCH.z = direction.z - piece.posZ;
		return searchPoint(piece, xz, y, SCRATCH);
	}

	public static Vec3 findRandomPoint(PathfindingCreature piece, int xz, int y) {
		return searchPoint(piece, xz, y, (Vec3) null);
	}

}
