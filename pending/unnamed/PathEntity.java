package unnamed;

public final class PathEntity {
	private CocoaBlock world;
	private Object pathOrigin;
	private int[] xCoords;
	private int[] yCoords;
	private ClassFileInfo entityPos;
	private PathfindingCreature targetPos;
	public PathEntity(ClassFileInfo target, int[] x, int[] y) {}
}
