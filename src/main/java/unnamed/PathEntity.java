/*
 * Declares fields for a path: a world, an origin, x and y coordinate arrays, a position and a
 * target.
 */
package unnamed;

public final class PathEntity {
	private CocoaBlock world;
	private Object pathOrigin;
	private int[] xCoords;
	private int[] yCoords;
	private Object entityPos;
	private PathfindingCreature targetPos;
	public PathEntity(Object target, int[] x, int[] y) {}
}
