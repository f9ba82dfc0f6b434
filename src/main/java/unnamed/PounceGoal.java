package unnamed;

public final class PounceGoal extends AiTask {
   private CreatureEntity2 mob;
   private LivingEntity target;
   private float speed;

   public PounceGoal(CreatureEntity2 creature, float moveSpeed) {
      this.priority = 5;
      this.mob = creature;
      this.speed = moveSpeed;
   }

   @Override
   public final boolean canStart() {
      CreatureEntity2 creature;
      // The attacker that last hurt the mob becomes the target, and onStart reads it, so nothing
      // starts without one.
      this.target = (creature = this.mob).attackTarget;
      if (this.target == null) {
         return false;
      } else {
         double distance;
         CreatureEntity2 creature1;
         // Starts only from the ground, 2 to 4 blocks from the target (squared distance 4 to 16), and then only on about one
         // check in five.
         if ((distance = this.mob.getDistanceSqToEntity(this.target)) >= 4.0D && distance <= 16.0D && this.mob.onGround && (creature1 = this.mob).rand.nextInt(5) == 0) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final boolean isActive() {
      if (!this.mob.onGround) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void onStart() {
      double dx = this.target.posX - this.mob.posX;
      double dz = this.target.posZ - this.mob.posZ;
      float dist = MathHelper.sqrtDouble(dx * dx + dz * dz);
      // Horizontal push of 0.4 along the unit vector to the target plus a fifth of current motion;
      // dx=3, dz=4 adds 0.24 and 0.32.
      this.mob.motionX += dx / dist * 0.5D * 0.800000011920929D + this.mob.motionX * 0.20000000298023224D;
      this.mob.motionZ += dz / dist * 0.5D * 0.800000011920929D + this.mob.motionZ * 0.20000000298023224D;
      this.mob.motionY = this.speed;
   }
}
