package unnamed;

/**
 * The point a creature walks toward and its speed. update is set with each new target and cleared
 * by the creature's update when it acts on it.
 */
public class MoveHelper {
   public CreatureEntity2 entity;
   public double posX;
   public double posY;
   public double posZ;
   public double speed;
   public boolean update;

   public MoveHelper(CreatureEntity2 entity) {
      this.entity = entity;
      this.posX = entity.posX;
      this.posY = entity.posY;
      this.posZ = entity.posZ;
   }
}
