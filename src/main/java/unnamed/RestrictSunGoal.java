package unnamed;

/**
 * Keeps a creature out of the sun by day: while the task runs, the creature's paths are cut
 * short of any stretch under open sky.
 */
public class RestrictSunGoal extends AiTask {
   private CreatureEntity2 creature;

   public RestrictSunGoal(CreatureEntity2 creature) {
      this.creature = creature;
   }

   @Override
   public boolean canStart() {
      return this.creature.world.isRaining();
   }

   @Override
   public void onStop() {
      this.creature.navigator.shouldTrim = true;
   }

   @Override
   public void onStart() {
      this.creature.navigator.shouldTrim = false;
   }
}
