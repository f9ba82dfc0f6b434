package unnamed;

/**
 * A sandy shore: no animals spawn, sand covers both the surface and the layer below it, and no
 * trees, dead bushes, reeds or cacti grow.
 */
public final class RiverBiome extends Biome {

   public RiverBiome(int biome) {
      super(biome);
      this.cellMap.clear();
      this.PieceHolder = Blocks.sand;
      this.Counter = Blocks.sand;
      this.RenderConfig.primaryCount = -999;
      this.RenderConfig.secondaryCount = 0;
      this.RenderConfig.tertiaryCount = 0;
      this.RenderConfig.extraCount = 0;
   }
}
