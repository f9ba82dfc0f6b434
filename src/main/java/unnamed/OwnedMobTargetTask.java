/*
 * A nearest-target search that never starts while its mob is tamed, and otherwise defers to the
 * parent's start check.
 */
package unnamed;

public final class OwnedMobTargetTask extends FindNearestTargetTask {
   private OwnableMob ownable;

   public OwnedMobTargetTask(OwnableMob ownable, Class c, int i, boolean checkSight) {
      super(ownable, c, i, checkSight);
      this.ownable = ownable;
   }

   @Override
   public final boolean canStart() {
      if (this.ownable.isTamed()) {
         return false;
      } else {
         return super.canStart();
      }
   }
}
