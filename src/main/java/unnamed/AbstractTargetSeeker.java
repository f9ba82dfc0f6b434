/*
 * Decides whether a living entity may become this mob's attack target and whether the current
 * target is still worth pursuing. isValidTarget screens candidates by collision, attackable class,
 * owner name, a clear path, optional senses check and, when throttled, a cached reachability
 * result from hasReachedPathPoint. isActive keeps the task going while the target is within follow
 * range, is not a creative-mode player and, if sight is required, has not failed the senses check
 * too long. onStart resets the shared counters that both checks use, and onStop clears the mob's
 * target.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractTargetSeeker extends AiTask {
   // 0 = not checked yet, 1 = path reaches the target, 2 = path does not reach it
   private int pathState;

   public PathfindingCreature mob;

   private GeneralUtils target;

   private boolean throttled;

   private boolean requireSight;

   private int repathCooldown;

   private int stuckTicks;

   public AbstractTargetSeeker(PathfindingCreature pathfindingCreature, boolean requireSight, boolean throttled) {
      this.mob = pathfindingCreature;
      this.requireSight = requireSight;
      this.throttled = throttled;
   }

   public AbstractTargetSeeker(PathfindingCreature pathfindingCreature, boolean requireSight) {
      this(pathfindingCreature, requireSight, false);
   }

   public final boolean isValidTarget(LivingEntity candidate, boolean flag) {
      if (candidate == null) {
         return false;
      } else if (candidate == this.mob) {
         return false;
      } else if (!candidate.canBeCollidedWith()) {
         return false;
      } else if (!this.mob.canAttackClass(candidate.getClass())) {
         return false;
      } else {
         // A named mob never targets a candidate with the same name or its own data object. Only
         // unnamed mobs skip invulnerable combat entities, and only when flag is false.
         if (this.mob instanceof Described && StringUtils.isNotEmpty(((Described)this.mob).getOwnerName())) {
            Described described = (Described)this.mob;
            if (candidate instanceof Described && described.getOwnerName().equals(((Described)candidate).getOwnerName())) {
               return false;
            }

            if (candidate == described.getData()) {
               return false;
            }
         } else if (!flag && candidate instanceof AbstractCombatEntity && ((AbstractCombatEntity)candidate).abilities.invulnerable) {
            return false;
         }

         if (!this.mob.isPathClear(MathHelper.floorDouble(candidate.posX), MathHelper.floorDouble(candidate.posY), MathHelper.floorDouble(candidate.posZ))) {
            return false;
         } else if (this.requireSight && !this.mob.senses.canNavigate(candidate)) {
            return false;
         } else {
            if (this.throttled) {
               // The countdown drops on every throttled call, and only at zero is reachability
               // recomputed. Between recomputations the cached pathState answers for whatever
               // candidate is passed, not just the one it was computed for.
               if (--this.repathCooldown <= 0) {
                  this.pathState = 0;
               }

               if (this.pathState == 0) {
                  this.pathState = this.hasReachedPathPoint(candidate) ? 1 : 2;
               }

               if (this.pathState == 2) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public void onStop() {
      this.mob.setAttackTarget((LivingEntity)null);
   }

   @Override
   public final boolean isActive() {
      LivingEntity currentTarget = this.mob.getAttackTarget();
      if (currentTarget == null) {
         return false;
      } else if (!currentTarget.canBeCollidedWith()) {
         return false;
      } else {
         double maxDistance = this.getMaxDistance();
         // Squared distances skip the square root. With the default range of 16, a target at
         // squared distance 257 fails because 257 > 256.
         if (this.mob.getDistanceSqToEntity(currentTarget) > maxDistance * maxDistance) {
            return false;
         } else {
            if (this.requireSight) {
               PathfindingCreature creature = this.mob;
               if (creature.senses.canNavigate(currentTarget)) {
                  this.stuckTicks = 0;
               } else if (++this.stuckTicks > 60) {
                  return false;
               }
            }

            if (currentTarget instanceof ServerPlayer) {
               PlayerInteractionManager interactionManager = ((ServerPlayer)currentTarget).interactionManager;
               if (interactionManager.state.isCreative()) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public final double getMaxDistance() {
      ModifiableAttribute attribute = this.mob.getAttribute(AttributeSerializer.followRange);
      if (attribute == null) {
         // Fallback follow range used when the mob has no followRange attribute.
         return 16.0;
      } else {
         return attribute.getAttributeValue();
      }
   }

   @Override
   public void onStart() {
      // With pathState 0 and a zero cooldown, the first throttled check of a new run always
      // recomputes reachability.
      this.pathState = 0;
      this.repathCooldown = 0;
      this.stuckTicks = 0;
   }

   private boolean hasReachedPathPoint(LivingEntity livingEntity) {
      PathfindingCreature creature = this.mob;
      // nextInt(5) yields 0 to 4, so the next recomputation comes after 10 to 14 calls.
      this.repathCooldown = 10 + creature.rand.nextInt(5);
      PathfindingCreature pathCreature = this.mob;
      PathNode lastPoint = null;
      PathPoints path;
      if ((path = pathCreature.navigator.createPath(livingEntity)) == null) {
         return false;
      } else if ((lastPoint = path.last()) == null) {
         return false;
      } else {
         int dx = lastPoint.x - MathHelper.floorDouble(livingEntity.posX);
         int dz = lastPoint.z - MathHelper.floorDouble(livingEntity.posZ);
         // Only the horizontal offset between the path's last node and the target's block counts,
         // and 2.25 is 1.5 squared. For example, dx=1 and dz=1 gives 2, which is reachable, while
         // dx=2 and dz=0 gives 4, which is not.
         if (dx * dx + dz * dz <= 2.25) {
            return true;
         } else {
            return false;
         }
      }
   }
}
