/*
 * A target-selection task for a tamed mob. It can start when the owner's last attacker is a valid
 * target the mob may attack, and when that attack is newer than the one last answered. On start it
 * sets that attacker as the mob's attack target.
 */
package unnamed;

public final class OwnerAttackTargetTask extends AbstractTargetSeeker {
   private AbstractWorld world;
   private OwnableMob tameable;
   private LivingEntity target;
   private PathNavigator navigator;
   private Object selector;
   private int lastTimestamp;
   private Object lookController;
   private MoveGoal moveController;
   private EntitySenses senses;

   @Override
   public final void onStart() {
      mob.setAttackTarget(this.target);
      LivingEntity var1;
      // remember which attack was answered so it is not picked up again
      if ((var1 = this.tameable.findOwner()) != null) {
         this.lastTimestamp = var1.lastAttackerTime;
      }

      super.onStart();
   }

   @Override
   public final boolean canStart() {
      if (!this.tameable.isTamed()) {
         return false;
      } else {
         LivingEntity var1;
         if ((var1 = this.tameable.findOwner()) == null) {
            return false;
         } else {
            this.target = var1.lastAttacker;
            // The timestamp check comes first, so a repeated attack is rejected before target
            // validation, and the owner is passed to canAttackEntity.
            return var1.lastAttackerTime == this.lastTimestamp || !this.isValidTarget(this.target, false)
               ? false
               : this.tameable.canAttackEntity(this.target, var1);
         }
      }
   }

   public OwnerAttackTargetTask(OwnableMob var1) {
      super(var1, false);
      this.tameable = var1;
      this.priority = 1;
   }
}
