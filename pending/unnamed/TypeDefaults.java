package unnamed;

public final class TypeDefaults extends Biome {
   private ModelPartInfo pathType;
   private VillageCollection ownerType;
   private PitchJitterUpdater spawnType;

   public TypeDefaults(int id) {
      super(id);
      // These are static fields, so every construction changes them for all users of
      // OwnedLevelData.
      OwnedLevelData.valueA = -100;
      OwnedLevelData.valueB = -100;
      OwnedLevelData.valueC = -100;
      OwnedLevelData.valueD = 1;
      OwnedLevelData.valueE = 1;
      this.topBlock = Blocks.surfaceBlock;
      this.pendingEntries.clear();
      this.creatureSpawns.clear();
      this.bonusItemsTouched.clear();
      // After the clears, this is the only creatureSpawns entry.
      this.creatureSpawns.add(new ClassRef2(CreatureEntity.class, 8, 4, 8));
   }
}
