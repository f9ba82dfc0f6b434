package unnamed;

/**
 * A sandy shore: no animals spawn, sand covers both the surface and the layer below it, and no
 * trees, dead bushes, reeds or cacti grow.
 */
public final class RiverBiome extends Biome {

   public RiverBiome(int biome) {
      super(biome);
      this.creatureSpawns.clear();
      this.topBlock = Blocks.sand;
      this.fillerBlock = Blocks.sand;
      this.chunkDecorator.mushroomBrownCount = -999;
      this.chunkDecorator.vineCount = 0;
      this.chunkDecorator.gravelCount = 0;
      this.chunkDecorator.dungeonCount = 0;
   }
}
