/*
 * Makes an owner creature pick a nearby target now and then and keep looking at it for a limited
 * time. canStart rolls against a chance and then searches for a target, onStart sets a countdown,
 * and onUpdate turns the head toward the target and ticks the countdown down. isActive ends the
 * task when the target can't be collided with, moves out of range or the countdown runs out, and
 * onStop clears the target.
 */
package unnamed;

public class TargetSeekingTask extends AiTask {
   private Class targetClass;
   private int cooldown;
   private float range;
   public Entity target;
   private DispenserTileEntity cachedSlot;
   private float chance;
   private CreatureEntity2 owner;
   private ZoomLayer cachedPath;

   @Override
   public final void onStop() {
      this.target = null;
   }

   @Override
   public boolean canStart() {
      // nextFloat returns a value in [0,1), so a chance of 0.02 lets about 2% of checks through, 1
      // or more always does, and 0 never does.
      if (this.owner.rand.nextFloat() >= this.chance) {
         return false;
      } else {
         if (this.owner.attackTarget != null) {
            this.target = this.owner.attackTarget;
         }

         // Players are looked up by distance, other classes inside a box around the owner
         if (this.targetClass == AbstractCombatEntity.class) {
            this.target = this.owner.world.getClosestEntity((Entity)this.owner, (double)this.range);
         } else {
            // The search box is the owner's box grown by range on x and z but only by 3 on y.
            this.target = this.owner.world.findNearestEntity(this.targetClass, this.owner.boundingBox.inflate(this.range, 3.0, this.range), this.owner);
         }

         // The task starts only when a lookup found something, so onUpdate and isActive can rely
         // on target being set.
         return this.target != null;
      }
   }

   @Override
   public final void onStart() {
      // The countdown lands between 40 and 79 inclusive.
      this.cooldown = 40 + this.owner.rand.nextInt(40);
   }

   @Override
   public final void onUpdate() {
      // The look point is the target's eye height above its feet, not its position.
      this.owner.lookHelper.setLookPosition(this.target.posX, this.target.posY + this.target.getEyeHeight(), this.target.posZ, 10.0F, this.owner.getVerticalFaceSpeed());
      --this.cooldown;
   }

   @Override
   public final boolean isActive() {
      // Squared distance is compared to range squared, so no square root is needed; for range 8, a
      // target 65 squared units away (just over 8) ends the task.
      return this.target.canBeCollidedWith()
         && !(this.owner.getDistanceSqToEntity(this.target) > this.range * this.range)
         && this.cooldown > 0;
   }

   /**
    * Both constructors set priority 2.
    */
   public TargetSeekingTask(CreatureEntity2 entitycreature, Class clazz, float range, float chance) {
      this.owner = entitycreature;
      this.targetClass = clazz;
      this.range = range;
      this.chance = chance;
      this.priority = 2;
   }

   /**
    * Without a chance argument, the task uses 0.02.
    */
   public TargetSeekingTask(CreatureEntity2 entitycreature, Class clazz, float range) {
      this.owner = entitycreature;
      this.targetClass = clazz;
      this.range = range;
      this.chance = 0.02F;
      this.priority = 2;
   }
}
