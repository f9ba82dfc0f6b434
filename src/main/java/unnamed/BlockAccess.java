package unnamed;

/**
 * Declares only queries on blocks addressed by integer x, y, z coordinates.
 */
public interface BlockAccess {
   boolean isAirAt(int x, int y, int z);

   default boolean isAirBlock(int x, int y, int z) {
      return this.isAirAt(x, y, z);
   }

   Block3 getBlockStateAt(int x, int y, int z);

   default Block3 getBlock(int x, int y, int z) {
      return this.getBlockStateAt(x, y, z);
   }

   int getBlockMetadata(int x, int y, int z);

   int getSignal(int x, int y, int z, int side);

   int getLightLevel(int x, int y, int z);

   Biome getBiome(int x, int z);

   WorldTileEntity getTileEntity(int x, int y, int z);

   int getStrongPowerAt(int x, int y, int z, int side);

   /**
    * Sky light in bits 20 and up and block light (at least minBlockLight) in bits 4 and up.
    */
   int getLightBrightness(int x, int y, int z, int minBlockLight);
}
