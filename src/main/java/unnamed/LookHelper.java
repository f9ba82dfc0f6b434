package unnamed;

/**
 * Where a creature wants to look next. A request set by lookAt holds for one tick: the creature's
 * update turns its head and pitch toward the point by at most the given steps and clears it.
 */
public class LookHelper {
   public CreatureEntity2 entity;
   public float deltaLookYaw;
   public float deltaLookPitch;
   public boolean isLooking;
   public double posX;
   public double posY;
   public double posZ;

   public LookHelper(CreatureEntity2 entity) {
      this.entity = entity;
   }

   /**
    * Looks at the eyes of the target, turning at most deltaYaw and deltaPitch degrees a tick.
    */
   public void lookAt(Entity target, float deltaYaw, float deltaPitch) {
      this.posX = target.posX;
      this.posY = target.posY + (double)target.getEyeHeight();
      this.posZ = target.posZ;
      this.deltaLookYaw = deltaYaw;
      this.deltaLookPitch = deltaPitch;
      this.isLooking = true;
   }

   /**
    * Looks at the given point, turning at most deltaYaw and deltaPitch degrees a tick.
    */
   public void setLookPosition(double x, double y, double z, float deltaYaw, float deltaPitch) {
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.deltaLookYaw = deltaYaw;
      this.deltaLookPitch = deltaPitch;
      this.isLooking = true;
   }

   /**
    * Moves current toward target by at most maxStep degrees, the short way round.
    */
   public static float updateRotation(float current, float target, float maxStep) {
      float delta = MathHelper.wrapDegreesFloat(target - current);
      if(delta > maxStep) {
         delta = maxStep;
      }

      if(delta < -maxStep) {
         delta = -maxStep;
      }

      return current + delta;
   }
}
