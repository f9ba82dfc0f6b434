/*
 * Sets up a biome with grass as both top and filler block and a TickPopulator decorator. Its spawn
 * lists are cleared, so they hold only one AirborneMob monster entry. Its temperature color is 0.
 */
package unnamed;

public final class ChunkFeatureGenerator extends Biome {
   private OrderComparator surfaceBuilder;
   private TextureCache biomeProvider;

   @Override
   public final int getTemperatureColor(float partialTicks) {
      return 0;
   }

   public ChunkFeatureGenerator(int id) {
      super(id);
      this.monsterSpawns.clear();
      this.creatureSpawns.clear();
      this.waterSpawns.clear();
      this.ambientSpawns.clear();
      this.monsterSpawns.add(new ClassRef2(AirborneMob.class, 10, 4, 4));
      this.topBlock = Blocks.grass;
      this.fillerBlock = Blocks.grass;
      this.chunkDecorator = new TickPopulator();
   }
}
