/*
 * Makes a mob whose timer is negative walk toward the nearest mob of its own runtime class whose
 * timer is not negative. canStart searches for that mob and stores it in target, and onStart
 * resets the cooldown. onUpdate then asks for a fresh path every ten calls. isActive keeps the
 * goal running while the target lives and stays in range, and onStop clears the target.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ApproachTargetGoal extends AiTask {
   private NBTTagDouble owner;
   private double speed;
   private MergingSlime mob;
   private MergingSlime target;
   /**
    * Counts down once per onUpdate, and a new path is requested when it reaches zero or below.
    */
   private int cooldown;

   public ApproachTargetGoal(MergingSlime mob, double speed) {
      this.mob = mob;
      this.speed = speed;
   }

   @Override
   public final void onStop() {
      this.target = null;
   }

   @Override
   public final boolean canStart() {
      // Only a mob with a negative timer may seek a partner, so the mob fails the timer test in
      // the loop below and never picks itself.
      if(this.mob.getTimer() >= 0) {
         return false;
      } else {
         AbstractWorld world = this.mob.world;
         Class mobClass = this.mob.getClass();
         // The search box is grown by 8, 4 and 8 along x, y and z, so candidates further than that
         // are never seen.
         BoundingBox2 searchBox = this.mob.boundingBox.inflate(8.0D, 4.0D, 8.0D);
         Class searchClass = mobClass;
         AbstractWorld worldCopy = world;
         List candidates = world.getEntitiesOfClassInBox(searchClass, searchBox, (EntitySelector)null);
         MergingSlime best = null;
         double bestDistance = Double.MAX_VALUE;
         Iterator candidateIterator = candidates.iterator();

         // pick the nearest candidate whose timer is not negative
         while(candidateIterator.hasNext()) {
            Object candidate = candidateIterator.next();
            MergingSlime current;
            double dist;
            // With <= a later candidate at an equal squared distance replaces an earlier one.
            if((current = (MergingSlime)candidate).getTimer() >= 0 && (dist = this.mob.getDistanceSqToEntity(current)) <= bestDistance) {
               bestDistance = dist;
               best = current;
            }
         }

         if(best == null) {
            return false;
         } else if(bestDistance < 9.0D) {
            return false;
         } else {
            this.target = best;
            return true;
         }
      }
   }

   @Override
   public final void onStart() {
      // Starting at zero makes the first onUpdate decrement to -1 and path at once, instead of
      // waiting ten updates.
      this.cooldown = 0;
   }

   @Override
   public final void onUpdate() {
      if(--this.cooldown <= 0) {
         this.cooldown = 10;
         MergingSlime slime;
         (slime = this.mob).navigator.moveTo(this.target, this.speed);
      }

   }

   @Override
   public final boolean isActive() {
      if(!this.target.isEntityAlive()) {
         return false;
      } else {
         double d;
         // Keeps going while the squared distance is within [9, 256], the same lower bound as canStart.
         if((d = this.mob.getDistanceSqToEntity(this.target)) >= 9.0D && d <= 256.0D) {
            return true;
         } else {
            return false;
         }
      }
   }
}
