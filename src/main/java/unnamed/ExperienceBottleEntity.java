/*
 * Projectile with its own gravity, launch speed and pitch offset; when it hits something in a
 * non-remote world it plays world event 2002 at its rounded position, spawns a random amount of
 * experience as several orbs, then removes itself.
 */
package unnamed;

public class ExperienceBottleEntity extends AbstractFloatingProjectile {
   private StateSynchronizer stateSync;
   private ProfileListScreen profileList;
   private Creeper creeper;
   private CropBlockRegistry cropRegistry;
   private WanderingMob wanderer;
   private Object soundOutput;
   private IdentifiedPayload payloadHolder;
   private PropertyConfigLoader configLoader;

   public ExperienceBottleEntity(AbstractWorld world) {
      super(world);
   }

   public ExperienceBottleEntity(AbstractWorld world, double x, double y, double z) {
      super(world, x, y, z);
   }

   public ExperienceBottleEntity(AbstractWorld world, LivingEntity entity) {
      super(world, entity);
   }

   @Override
   public final float getGravity() {
      return 0.07F;
   }

   @Override
   public final float getInitialSpeed() {
      return 0.7F;
   }

   @Override
   public final float getPitchOffset() {
      return -20.0F;
   }

   @Override
   public final void onImpact(HitResult target) {
      if (!this.world.isRemote) {
         this.world.playWorldEvent(2002, (int)Math.round(this.posX), (int)Math.round(this.posY), (int)Math.round(this.posZ), 0);
         // Each nextInt(5) yields 0 to 4, so the total is 3 to 11; for example 3 + 2 + 4 gives 9.
         int i = 3 + this.world.rand.nextInt(5) + this.world.rand.nextInt(5);

         // Each pass subtracts the chunk it spawns, so the orb values add up to the starting
         // total.
         while (i > 0) {
            int j = ExperienceOrb.getXPSplit(i);
            i -= j;
            this.world.addEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, j));
         }

         // Inside the remote check, so a remote world never removes the entity here.
         this.setDead();
      }
   }
}
