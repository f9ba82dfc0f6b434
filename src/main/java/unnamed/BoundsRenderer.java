package unnamed;

/**
 * Draws the twelve edges of a box as lines, through the shared QuadBatch.
 */
public final class BoundsRenderer {
    private BoundsRenderer() {
    }

    public static void render(BoundingBox2 box) {
        QuadBatch batch = QuadBatch.INSTANCE;
        // The bottom and top faces as closed line strips (mode 3), then the four upright edges as
        // separate lines (mode 1).
        batch.begin(3);
        batch.addVertex(box.minX, box.minY, box.minZ);
        batch.addVertex(box.maxX, box.minY, box.minZ);
        batch.addVertex(box.maxX, box.minY, box.maxZ);
        batch.addVertex(box.minX, box.minY, box.maxZ);
        batch.addVertex(box.minX, box.minY, box.minZ);
        batch.finish();
        batch.begin(3);
        batch.addVertex(box.minX, box.maxY, box.minZ);
        batch.addVertex(box.maxX, box.maxY, box.minZ);
        batch.addVertex(box.maxX, box.maxY, box.maxZ);
        batch.addVertex(box.minX, box.maxY, box.maxZ);
        batch.addVertex(box.minX, box.maxY, box.minZ);
        batch.finish();
        batch.begin(1);
        batch.addVertex(box.minX, box.minY, box.minZ);
        batch.addVertex(box.minX, box.maxY, box.minZ);
        batch.addVertex(box.maxX, box.minY, box.minZ);
        batch.addVertex(box.maxX, box.maxY, box.minZ);
        batch.addVertex(box.maxX, box.minY, box.maxZ);
        batch.addVertex(box.maxX, box.maxY, box.maxZ);
        batch.addVertex(box.minX, box.minY, box.maxZ);
        batch.addVertex(box.minX, box.maxY, box.maxZ);
        batch.finish();
    }
}
