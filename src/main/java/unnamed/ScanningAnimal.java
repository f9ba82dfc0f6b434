package unnamed;

/**
 * A minecart that carries a hopper: five slots, and it is a hopper source itself, so the hopper
 * helpers can pull into it from the container above or from items lying there.
 */
public class ScanningAnimal extends AbstractParticleEmitter implements Transformable {
   public ScanningAnimal(AbstractWorld world) {
      super(world);
   }

   public ScanningAnimal(AbstractWorld world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public final int getRailDirection() {
      return 5;
   }

   @Override
   public final int getCapacity() {
      return 5;
   }

   @Override
   public final int getDefaultDisplayOffset() {
      return 1;
   }

   @Override
   public final AbstractWorld getWorld() {
      return this.world;
   }

   @Override
   public final double getXPos() {
      return this.posX;
   }

   @Override
   public final double getYPos() {
      return this.posY;
   }

   @Override
   public final double getZPos() {
      return this.posZ;
   }
}
