/*
 * Overrides give the parent emitter class fixed answers, and tie this cart to Blocks.clusterBlock
 * both as its default rail state and as an extra drop when it is killed.
 */
package unnamed;

public class ChestMinecart extends AbstractParticleEmitter {
   public ChestMinecart(AbstractWorld world) {
      super(world);
   }

   public ChestMinecart(AbstractWorld world, double x1, double y1, double z1) {
      super(world, x1, y1, z1);
   }

   @Override
   public final int getRailDirection() {
      return 1;
   }

   @Override
   public final int getCapacity() {
      return 27;
   }

   @Override
   public final void killWithDrop(DamageSource context) {
      super.killWithDrop(context);
      // Runs after the parent's drop logic and adds one clusterBlock item on top of it.
      this.dropItem(Item.fromSource(Blocks.clusterBlock), 1, 0.0F);
   }

   @Override
   public final int getDefaultDisplayOffset() {
      return 8;
   }

   @Override
   public final Block3 getDefaultRailState() {
      return Blocks.clusterBlock;
   }
}
