package unnamed;

/**
 * The kinds of creature the world spawns by itself, each counted against its own cap. A kind
 * spawns where its spawnMaterial is: air for most, water for water creatures.
 */
public enum CreatureType {
   MONSTER(Hoverable.class, 70, Block.hollowComponent, false, false),
   CREATURE(MergingSlime.class, 10, Block.hollowComponent, true, true),
   AMBIENT(AbstractWidgetSlot.class, 10, Block.hollowComponent, true, false),
   WATER_CREATURE(AbstractTimedEffect.class, 5, Block.iceComponent, true, false);

   /**
    * The class whose instances count against the cap.
    */
   public final Class entityClass;
   /**
    * The cap for 256 loaded chunks; CreatureSpawner2 scales it by the chunks around players. The
    * monster cap of 70 is the one CreatureSpawner2 describes; the others are this file's choice.
    */
   public final int maxCount;
   public final Block spawnMaterial;
   /**
    * Spawned only while peaceful creatures are; the others only while hostile ones are.
    */
   public final boolean peaceful;
   /**
    * Spawned only while animals are.
    */
   public final boolean animal;

   private CreatureType(Class entityClass, int maxCount, Block spawnMaterial, boolean peaceful, boolean animal) {
      this.entityClass = entityClass;
      this.maxCount = maxCount;
      this.spawnMaterial = spawnMaterial;
      this.peaceful = peaceful;
      this.animal = animal;
   }
}
