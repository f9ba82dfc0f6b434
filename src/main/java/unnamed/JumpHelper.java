package unnamed;

/**
 * A creature's request to jump; the creature's update copies it to the creature and clears it
 * each tick.
 */
public class JumpHelper {
   public CreatureEntity2 entity;
   public boolean jumping;

   public JumpHelper(CreatureEntity2 entity) {
      this.entity = entity;
   }
}
