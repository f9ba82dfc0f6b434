package unnamed;

/**
 * Declares only queries on blocks addressed by integer x, y, z coordinates.
 */
public interface BlockAccess {
   boolean isAirBlock(int x, int y, int z);

   Block3 getBlockStateAt(int x, int y, int z);

   default Block3 getBlock(int x, int y, int z) {
      return this.getBlockStateAt(x, y, z);
   }

   int getBlockMetadata(int x, int y, int z);

   int getSignal(int x, int y, int z, int side);

   int getLightLevel(int x, int y, int z);

   Biome getBiome(int x, int z);

   WorldTileEntity getTileEntity(int x, int y, int z);

   int getRedstonePower(int x, int y, int z, int side);
}
