/*
 * While running, this task sets the creature navigator's shouldTrim flag. It can start only when
 * the world reports daytime, and it clears the flag on stop.
 */
package unnamed;

public final class ToggleAction extends AiTask {
   private StructureRoomPiece3 tracker;
   private LanBroadcaster component;
   private PathfindingCreature target;
   private NamedComponent slot;

   @Override
   public final void onStop() {
      this.target.navigator.shouldTrim = false;
   }

   @Override
   public final boolean canStart() {
      return this.target.world.isDaytime();
   }

   @Override
   public final void onStart() {
      this.target.navigator.shouldTrim = true;
   }

   public ToggleAction(PathfindingCreature creature) {
      this.target = creature;
   }
}
