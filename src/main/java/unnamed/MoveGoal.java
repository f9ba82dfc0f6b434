/*
 * Sends a creature that has a revenge target, or is burning, to a random nearby point. The goal
 * stays active until its navigation reports that the point has been reached. canStart finds and
 * stores the point, onStart issues the move, and isActive polls navigation.
 */
package unnamed;

public final class MoveGoal extends AiTask {
   private double targetX;
   private double targetY;
   private PathfindingCreature navigator;
   private DamageSource pathTarget;
   private double speed;
   private double targetZ;

   @Override
   public final boolean isActive() {
      PathfindingCreature nav;
      // Stays active while navigation has not reached the target, whatever the reason.
      if(!(nav = this.navigator).navigator.hasReachedTarget()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onStart() {
      PathfindingCreature nav;
      (nav = this.navigator).navigator.moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }

   @Override
   public final boolean canStart() {
      PathfindingCreature nav;
      // A revenge target or burning is required before any point is searched.
      if((nav = this.navigator).revengeTarget == null && !this.navigator.isBurning()) {
         return false;
      } else {
         Vec3 point;
         // A null point from PositionFinder stops the goal from starting; the arguments 5 and 4
         // are passed unchanged.
         if((point = PositionFinder.findRandomPoint(this.navigator, 5, 4)) == null) {
            return false;
         } else {
            // The coordinates are held until onStart, which hands them to navigation.moveTo with
            // the stored speed.
            this.targetX = point.x;
            this.targetY = point.y;
            this.targetZ = point.z;
            return true;
         }
      }
   }

   public MoveGoal(PathfindingCreature navigator, double speed) {
      this.navigator = navigator;
      this.speed = speed;
      // The priority is fixed at 1 for every instance.
      this.priority = 1;
   }
}
