package unnamed;

/**
 * A minecart that carries a hopper: five slots, and each tick it pulls one item from the container
 * above it, or picks up an item lying there, as the hopper block does.
 */
public class ScanningAnimal extends AbstractParticleEmitter implements Transformable {
   public ScanningAnimal(World3 world) {
      super(world);
   }

   public ScanningAnimal(World3 world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public final int getStackLimit() {
      return 5;
   }

   @Override
   public final int getInventorySize() {
      return 5;
   }

   @Override
   public final int getTickInterval() {
      return 1;
   }

   @Override
   public final void onUpdate() {
      super.onUpdate();
      if (!this.world.isRemote && this.isEntityAlive()) {
         NodeStore.tryPush(this);
      }
   }

   @Override
   public final AbstractWorld getWorld() {
      return this.world;
   }

   @Override
   public final double getScaleY() {
      return this.posX;
   }

   @Override
   public final double getScaleX() {
      return this.posY;
   }

   @Override
   public final double getAngle() {
      return this.posZ;
   }
}
