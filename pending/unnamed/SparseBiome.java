package unnamed;

public final class SparseBiome extends Biome {

   private SlotBuffer scratchBuffer;


   /**
    * Clears the inherited cell map and sets both block fields to the ground block.
    */
   public SparseBiome(int biome) {
      super(biome);
      this.creatureSpawns.clear();
      this.PieceHolder = Blocks.groundBlock;
      this.Counter = Blocks.groundBlock;
      this.RenderConfig.primaryCount = -999;
      this.RenderConfig.secondaryCount = 0;
      this.RenderConfig.tertiaryCount = 0;
      this.RenderConfig.extraCount = 0;
   }
}
