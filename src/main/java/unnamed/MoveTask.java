/*
 * Moves a creature toward its pathPoints position when its own block fails isPathClear. canStart
 * picks a destination via PositionFinder and stores it, onStart sends the navigator there at the
 * stored speed, and isActive keeps the task running until the navigator reports arrival.
 */
package unnamed;

public final class MoveTask extends AiTask {

   private double targetX;
   private double targetY;
   private double targetZ;
   private PathfindingCreature world;
   private double speed;
   private RenderCacheHolder navigator;
   private ChannelOutputStream outputStream;


   @Override
   public final boolean canStart() {
      PathfindingCreature creature = this.world;
      // Positions are floored to block coordinates; if the current block already passes
      // isPathClear, the task does not start.
      if(creature.isPathClear(MathHelper.floorDouble(creature.posX), MathHelper.floorDouble(creature.posY), MathHelper.floorDouble(creature.posZ))) {
         return false;
      } else {
         BlockPosition3 homePosition = this.world.pathPoints;
         Vec3 target = PositionFinder.findTowardsFrom(this.world, 16, 7, Vec3.of(homePosition.x, homePosition.y, homePosition.z));
         // No position was found, so nothing is stored.
         if(target == null) {
            return false;
         }

         // The target is stored here because onStart moves toward it later.
         this.targetX = target.x;
         this.targetY = target.y;
         this.targetZ = target.z;
         return true;
      }
   }

   @Override
   public final boolean isActive() {
      return !this.world.navigator.hasReachedTarget();
   }

   @Override
   public final void onStart() {
      this.world.navigator.moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }

   public MoveTask(PathfindingCreature creature, double speed) {
      this.world = creature;
      this.speed = speed;
      super.priority = 1;
   }
}
