/*
 * Orders quads by the squared distance of their centres from a fixed point, with the farthest
 * first. Vertex positions are read straight from a packed int array that holds float bits. The
 * sort keys are boxed Integer start offsets into that array. Each compare decodes four vertices
 * per quad and shifts them by the offset given at construction. It then averages them into a
 * centre and compares the squared lengths.
 */
package unnamed;

import java.util.Comparator;

   public final class QuadDepthComparator implements Comparator {
   
   private float offsetX;
   
   private float offsetY;
   
   private float offsetZ;
   
   private LayerStack boundsHelper;
   
   /**
    * Each vertex takes 8 ints, and its x, y and z are stored as float bits in the first three
    * slots; the array is held by reference, not copied.
    */
   private int[] vertices;
   
   private OreVeinFeature transform;
   
   /**
    * The offsets are subtracted from every coordinate, so distances are measured from the point
    * given by offsetX, offsetY and offsetZ.
    */
   public QuadDepthComparator(final int[] vertices, final float offsetX, final float offsetY, final float offsetZ) {
      this.vertices = vertices;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.offsetZ = offsetZ;
   }
   
   @Override
   public final int compare(final Object first, final Object second) {
      // these are the indices of the first vertex in each quad
      final int quadIndex1;
      final int quadIndex2;
      final float vertexX1;
      final float vertexX2;
      final float vertexX3;
      final float vertexX4;
      final float vertexX5;
      final float vertexX6;
      final float vertexX7;
      final float vertexX8;
      final float vertexY1;
      final float vertexY2;
      final float vertexY3;
      final float vertexY4;
      final float vertexY5;
      final float vertexY6;
      final float vertexY7;
      final float vertexY8;
      final float vertexZ1;
      final float vertexZ2;
      final float vertexZ3;
      final float vertexZ4;
      final float vertexZ5;
      final float vertexZ6;
      final float vertexZ7;
      final float vertexZ8;
      final float quadCenterX1;
      final float quadCenterY1;
      final float quadCenterZ1;
      final float quadCenterX2;
      final float quadCenterY2;
      final float quadCenterZ2;
      final float q1;
      final float q2;
      // The keys must be Integer objects, or the cast throws ClassCastException. A key plus 26
      // must be a valid index into vertices.
      quadIndex1 = (Integer) first;
      quadIndex2 = (Integer) second;
      // The four vertices of a quad lie 8 ints apart, at +0, +8, +16 and +24, and each coordinate
      // sits at +0, +1 or +2 within its vertex. For example, quad offset 32 reads its x values at
      // 32, 40, 48 and 56.
      vertexX1 = Float.intBitsToFloat(vertices[quadIndex1]) - offsetX;
      vertexX2 = Float.intBitsToFloat(vertices[quadIndex1 + 8]) - offsetX;
      vertexX3 = Float.intBitsToFloat(vertices[quadIndex1 + 16]) - offsetX;
      vertexX4 = Float.intBitsToFloat(vertices[quadIndex1 + 24]) - offsetX;
      vertexY1 = Float.intBitsToFloat(vertices[quadIndex1 + 1]) - offsetY;
      vertexY2 = Float.intBitsToFloat(vertices[quadIndex1 + 9]) - offsetY;
      vertexY3 = Float.intBitsToFloat(vertices[quadIndex1 + 17]) - offsetY;
      vertexY4 = Float.intBitsToFloat(vertices[quadIndex1 + 25]) - offsetY;
      vertexZ1 = Float.intBitsToFloat(vertices[quadIndex1 + 2]) - offsetZ;
      vertexZ2 = Float.intBitsToFloat(vertices[quadIndex1 + 10]) - offsetZ;
      vertexZ3 = Float.intBitsToFloat(vertices[quadIndex1 + 18]) - offsetZ;
      vertexZ4 = Float.intBitsToFloat(vertices[quadIndex1 + 26]) - offsetZ;
      vertexX5 = Float.intBitsToFloat(vertices[quadIndex2]) - offsetX;
      vertexX6 = Float.intBitsToFloat(vertices[quadIndex2 + 8]) - offsetX;
      vertexX7 = Float.intBitsToFloat(vertices[quadIndex2 + 16]) - offsetX;
      vertexX8 = Float.intBitsToFloat(vertices[quadIndex2 + 24]) - offsetX;
      vertexY5 = Float.intBitsToFloat(vertices[quadIndex2 + 1]) - offsetY;
      vertexY6 = Float.intBitsToFloat(vertices[quadIndex2 + 9]) - offsetY;
      vertexY7 = Float.intBitsToFloat(vertices[quadIndex2 + 17]) - offsetY;
      vertexY8 = Float.intBitsToFloat(vertices[quadIndex2 + 25]) - offsetY;
      vertexZ5 = Float.intBitsToFloat(vertices[quadIndex2 + 2]) - offsetZ;
      vertexZ6 = Float.intBitsToFloat(vertices[quadIndex2 + 10]) - offsetZ;
      vertexZ7 = Float.intBitsToFloat(vertices[quadIndex2 + 18]) - offsetZ;
      vertexZ8 = Float.intBitsToFloat(vertices[quadIndex2 + 26]) - offsetZ;
      // The centre of a quad is the mean of its four corners.
      quadCenterX1 = (vertexX1 + vertexX2 + vertexX3 + vertexX4) * 0.25F;
      quadCenterY1 = (vertexY1 + vertexY2 + vertexY3 + vertexY4) * 0.25F;
      quadCenterZ1 = (vertexZ1 + vertexZ2 + vertexZ3 + vertexZ4) * 0.25F;
      quadCenterX2 = (vertexX5 + vertexX6 + vertexX7 + vertexX8) * 0.25F;
      quadCenterY2 = (vertexY5 + vertexY6 + vertexY7 + vertexY8) * 0.25F;
      quadCenterZ2 = (vertexZ5 + vertexZ6 + vertexZ7 + vertexZ8) * 0.25F;
      // Squared lengths keep the same order as real distances, so no square root is needed.
      q1 = quadCenterX2 * quadCenterX2 + quadCenterY2 * quadCenterY2 + quadCenterZ2 * quadCenterZ2;
      q2 = quadCenterX1 * quadCenterX1 + quadCenterY1 * quadCenterY1 + quadCenterZ1 * quadCenterZ1;
      // The arguments are reversed, with the second quad's value first. If the first quad has
      // squared distance 4 and the second has 9, Float.compare(9, 4) returns 1, so the farther
      // second quad sorts ahead.
      return Float.compare(q1, q2);
   }
   
}
