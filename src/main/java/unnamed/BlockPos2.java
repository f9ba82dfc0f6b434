package unnamed;

/**
 * The six faces of a block in side order (down, up, north, south, west, east), each with the step
 * it makes along x, y and z, as in DirectionOffsets.
 */
public enum BlockPos2 {
   DOWN(0, -1, 0),
   UP(0, 1, 0),
   NORTH(0, 0, -1),
   SOUTH(0, 0, 1),
   WEST(-1, 0, 0),
   EAST(1, 0, 0);

   public final int offsetX;
   public final int offsetY;
   public final int offsetZ;

   private BlockPos2(int offsetX, int offsetY, int offsetZ) {
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.offsetZ = offsetZ;
   }

   /**
    * The face for a side index; indexes past 5 wrap around, so 6 and 7 give down and up.
    */
   public static BlockPos2 fromMeta(int meta) {
      return values()[Math.abs(meta % values().length)];
   }
}
