/*
 * A biome with its creature spawns cleared, the ground block as both top and filler, and decorator
 * counts zeroed or set to -999.
 */
package unnamed;

public final class SparseBiome extends Biome {

   private SlotBuffer scratchBuffer;


   public SparseBiome(int biome) {
      super(biome);
      this.creatureSpawns.clear();
      this.topBlock = Blocks.groundBlock;
      this.fillerBlock = Blocks.groundBlock;
      this.chunkDecorator.mushroomBrownCount = -999;
      this.chunkDecorator.vineCount = 0;
      this.chunkDecorator.gravelCount = 0;
      this.chunkDecorator.dungeonCount = 0;
   }
}
