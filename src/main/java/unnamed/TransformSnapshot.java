/*
 * Copies a creature's position when constructed and keeps the creature itself; rotation and
 * enabled stay at their defaults.
 */
package unnamed;

public final class TransformSnapshot {
   public CreatureEntity2 source;
   public boolean enabled;
   public double rotation;
   private AimMovement bottom;
   private WorldSaveHandler blockColorIndex;
   public double posX;
   private NoiseChunkProvider RenderConfig;
   public double posY;
   public double scale;

   public TransformSnapshot(CreatureEntity2 creature) {
      this.source = creature;
      this.posX = creature.posX;
      this.posY = creature.posY;
      // The scale field receives posZ.
      this.scale = creature.posZ;
   }
}
