package unnamed;

/**
 * Tables for the four horizontal directions: 0 is +z, 1 is -x, 2 is -z and 3 is +x. Faces are the
 * six indices of DirectionOffsets (2 is -z, 3 is +z, 4 is -x, 5 is +x).
 */
public final class Directions {
   /** X offset of each direction. */
   public static final int[] dy = new int[]{0, -1, 0, 1};
   /** The names of the four directions, by the same index (opaque placeholders). */
   public static final String[] names = new String[]{"Directions.text.0", "Directions.text.1", "Directions.text.2", "Directions.text.3"};
   /** Z offset of each direction. */
   public static final int[] dx = new int[]{1, 0, -1, 0};
   /** The direction pointing the other way. */
   public static final int[] flipped = new int[]{2, 3, 0, 1};
   /** The direction a quarter turn to the right. */
   public static final int[] rightOf = new int[]{1, 2, 3, 0};
   /** The direction with the next index, which is the quarter turn to the right. */
   public static final int[] nextIndex = rightOf;
   /** The direction of each face; -1 for the bottom and top faces. */
   public static final int[] opposite = new int[]{-1, -1, 2, 0, 1, 3};
   /** The face of each direction. */
   public static final int[] faceIndex = new int[]{3, 4, 2, 5};
   /** Yaw of each direction in quarter turns. */
   public static final int[] horizontalIndex = new int[]{0, 1, 2, 3};
   /**
    * For a block facing each direction, maps a face of the world to the face of the block's own
    * layout, where 2 is its front; the bottom and top faces swap.
    */
   public static final int[][] permutations = new int[][]{{1, 0, 3, 2, 5, 4}, {1, 0, 5, 4, 2, 3}, {1, 0, 2, 3, 4, 5}, {1, 0, 4, 5, 3, 2}};

   /**
    * The direction of a horizontal step by deltaX, deltaZ: the axis it moves further along decides,
    * and the sign of that step the side; a tie goes to the z axis.
    */
   public static int getMovementDirection(double deltaX, double deltaZ) {
      if (Math.abs(deltaX) > Math.abs(deltaZ)) {
         return deltaX > 0.0D ? 3 : 1;
      }
      return deltaZ > 0.0D ? 0 : 2;
   }

   private Directions() {
   }
}
