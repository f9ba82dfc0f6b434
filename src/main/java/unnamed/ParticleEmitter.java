/*
 * A projectile that, on impact, damages any entity it hits, with the damage attributed to itself
 * and its owner. It also spawns eight particles at its position and removes itself only in the
 * non-remote world.
 */
package unnamed;

public class ParticleEmitter extends AbstractFloatingProjectile {
   private OverlaySettings settings;
   private ListSelectionDialog dialog;

   @Override
   public final void onImpact(HitResult hit) {
      if(hit.entity != null) {
         // Targets that are not FlyingEntity receive an amount of 0, while FlyingEntity targets
         // take 3.
         int amount = 0;
         if(hit.entity instanceof FlyingEntity) {
            amount = 3;
         }

         hit.entity.attackEntityFrom(DamageSource.fromEntityPair(this, this.getOwner()), amount);
      }

      for(int i = 0; i < 8; ++i) {
         this.world.spawnParticle(ClientStrings.stringTable[956], this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
      }

      // Clients show the particles but leave removal to the non-remote side.
      if(!this.world.isRemote) {
         this.setDead();
      }

   }

   public ParticleEmitter(AbstractWorld world, LivingEntity owner) {
      super(world, owner);
   }

   public ParticleEmitter(AbstractWorld world, double x, double y, double z) {
      super(world, x, y, z);
   }

   public ParticleEmitter(AbstractWorld world) {
      super(world);
   }
}
