package unnamed;

public final class TypeDefaults extends Biome {
   private ModelPartInfo pathType;
   private VillageCollection ownerType;
   private PitchJitterUpdater spawnType;

   public TypeDefaults(int id) {
      super(id);
      // No trees, flowers or grass; one mushroom and one big mushroom pass per chunk, in this
      // biome's decorator.
      this.chunkDecorator.mushroomBrownCount = -100;
      this.chunkDecorator.mushroomRedCount = -100;
      this.chunkDecorator.tallGrassCount = -100;
      this.chunkDecorator.flowerCount = 1;
      this.chunkDecorator.cactusCount = 1;
      this.topBlock = Blocks.surfaceBlock;
      this.monsterSpawns.clear();
      this.creatureSpawns.clear();
      this.waterSpawns.clear();
      // After the clears, this is the only creatureSpawns entry.
      this.creatureSpawns.add(new ClassRef2(CreatureEntity.class, 8, 4, 8));
   }
}
