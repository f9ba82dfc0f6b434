package unnamed;

public final class BackoffScheduler extends AiTask {
   private CreatureEntity2 creature;
   private float rangeSquared;
   private double distance;
   private float range;
   private LivingEntity target;
   private int minInterval;
   private int nearTicks;
   private RenderListener owner;
   private int cooldown = -1;
   private int maxInterval;

   @Override
   public final void onUpdate() {
      // Squared distance, compared with rangeSquared so no square root is needed unless the task
      // fires.
      double noHitRadius = this.creature.getDistanceSq(this.target.posX, this.target.boundingBox.minY, this.target.posZ);
      boolean canSee;
      if (canSee = this.creature.senses.canNavigate(this.target)) {
         ++this.nearTicks;
      } else {
         this.nearTicks = 0;
      }

      // stop moving once the target has been in range and visible for 20 ticks
      if (noHitRadius <= (double)this.rangeSquared && this.nearTicks >= 20) {
         this.creature.navigator.currentPath = null;
      } else {
         this.creature.navigator.moveTo(this.target, this.distance);
      }

      this.creature.lookHelper.lookAt(this.target, 30.0F, 30.0F);
      // The task fires only on the tick the cooldown reaches zero. If the target is then out of
      // range or unseen, the next tick drops the cooldown below zero and the else branch re-arms
      // it.
      if (--this.cooldown == 0) {
         if (!(noHitRadius > (double)this.rangeSquared) && canSee) {
            // Progress is 0 at the creature and 1 at the edge of the range; with range 10 and
            // distance 5 it is 0.5.
            float progress = MathHelper.sqrtDouble(noHitRadius) / this.range;
            // Strength is clamped to the range 0.1 to 1.
            float strength = progress < 0.1F ? 0.1F : progress;
            strength = strength > 1.0F ? 1.0F : strength;
            this.owner.onRenderTick(this.target, strength);
            // The delay grows linearly from minInterval up close to maxInterval at the edge; with
            // min 20, max 60 and progress 0.5 it is 40 ticks.
            this.cooldown = MathHelper.floorFloat(progress * (float)(this.maxInterval - this.minInterval) + (float)this.minInterval);
         }
      } else if (this.cooldown < 0) {
         float progress = MathHelper.sqrtDouble(noHitRadius) / this.range;
         this.cooldown = MathHelper.floorFloat(progress * (float)(this.maxInterval - this.minInterval) + (float)this.minInterval);
      }

   }

   @Override
   public final boolean isActive() {
      return this.canStart() ? true : !this.creature.navigator.hasReachedTarget();
   }

   @Override
   public final boolean canStart() {
      LivingEntity liveEntity;
      // The target is always the creature's attack target, and it is set here as a side effect.
      if ((liveEntity = this.creature.attackTarget) == null) {
         return false;
      } else {
         this.target = liveEntity;
         return true;
      }
   }

   public BackoffScheduler(RenderListener owner, double distance, int minInterval, int maxInterval, float range) {
      // The owner is also cast to CreatureEntity2, so it must be one.
      if (!(owner instanceof LivingEntity)) {
         throw new IllegalArgumentException(StringTable.strings[531]);
      } else {
         this.owner = owner;
         this.creature = (CreatureEntity2)owner;
         this.distance = distance;
         this.minInterval = minInterval;
         this.maxInterval = maxInterval;
         this.range = range;
         this.rangeSquared = range * range;
         this.priority = 3;
      }
   }

   @Override
   public final void onStop() {
      this.target = null;
      this.nearTicks = 0;
      // With -1, the first update computes a delay instead of firing at once.
      this.cooldown = -1;
   }

   /**
    * Equal min and max give a fixed delay whatever the distance.
    */
   public BackoffScheduler(RenderListener owner, double distance, int interval, float range) {
      this(owner, distance, interval, interval, range);
   }
}
