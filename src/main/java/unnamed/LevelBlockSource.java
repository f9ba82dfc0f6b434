package unnamed;

/**
 * A block of the world seen as the source of a dispensing action (FlowingFluidBlock's
 * updateFlow): its world, its block coordinates, its metadata, its tile entity and its centre.
 * The callers read the coordinates under these names: getCapacity(), getSizeZ() and getSizeY()
 * give the block's x, y and z; getZ(), getY() and getX() give the x, y and z of its centre;
 * getSizeX() gives the metadata.
 */
public final class LevelBlockSource implements LevelInfo {
   private AbstractWorld world;
   private int x;
   private int y;
   private int z;

   public LevelBlockSource(AbstractWorld world, int x, int y, int z) {
      this.world = world;
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public AbstractWorld getWorld() {
      return this.world;
   }

   @Override
   public int getSizeX() {
      return this.world.getBlockMetadata(this.x, this.y, this.z);
   }

   @Override
   public int getCapacity() {
      return this.x;
   }

   @Override
   public int getSizeZ() {
      return this.y;
   }

   @Override
   public int getSizeY() {
      return this.z;
   }

   @Override
   public double getZ() {
      return this.x + 0.5D;
   }

   @Override
   public double getY() {
      return this.y + 0.5D;
   }

   @Override
   public double getX() {
      return this.z + 0.5D;
   }

   @Override
   public WorldTileEntity getBounds() {
      return this.world.getTileEntity(this.x, this.y, this.z);
   }
}
