package unnamed;

/**
 * Makes a tamed entity attack whatever last attacked its owner.
 */
public final class OwnerDefendTargetTask extends AbstractTargetSeeker {
   private OwnableMob tameable;
   private LivingEntity target;
   private int lastTimestamp;

   @Override
   public final void onStart() {
      mob.setAttackTarget(this.target);
      LivingEntity owner;
      // remember which hit was answered so it is not picked up again
      if ((owner = this.tameable.findOwner()) != null) {
         this.lastTimestamp = owner.revengeTime;
      }

      super.onStart();
   }

   @Override
   public final boolean canStart() {
      if (!this.tameable.isTamed()) {
         return false;
      } else {
         LivingEntity owner;
         if ((owner = this.tameable.findOwner()) == null) {
            return false;
         } else {
            this.target = owner.revengeTarget;
            // An unchanged hit time means this hit was already answered. The attacker must also
            // pass the suitability check and canAttackEntity.
            return owner.revengeTime == this.lastTimestamp || !this.isValidTarget(this.target, false)
               ? false
               : this.tameable.canAttackEntity(this.target, owner);
         }
      }
   }

   public OwnerDefendTargetTask(OwnableMob tameable) {
      super(tameable, false);
      this.tameable = tameable;
      this.priority = 1;
   }
}
