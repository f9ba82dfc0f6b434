package unnamed;

/**
 * Keeps a creature's body turned toward its head: the count of ticks the head has stayed still
 * and the head yaw it was last measured at.
 */
public class BodyHelper {
   public CreatureEntity2 entity;
   public int rotationTickCounter;
   public float prevRotationYawHead;

   public BodyHelper(CreatureEntity2 entity) {
      this.entity = entity;
   }

   /**
    * Brings angle within maxOffset degrees of target, the short way round.
    */
   public static float limitAngle(float target, float angle, float maxOffset) {
      float offset = MathHelper.wrapDegreesFloat(target - angle);
      if(offset < -maxOffset) {
         offset = -maxOffset;
      }

      if(offset >= maxOffset) {
         offset = maxOffset;
      }

      return target - offset;
   }
}
