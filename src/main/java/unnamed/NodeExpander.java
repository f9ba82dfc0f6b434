package unnamed;

import java.util.List;

public final class NodeExpander extends AbstractTargetSeeker {
   private boolean expandAll;
   private int lastVersion;

   @Override
   public final boolean canStart() {
      // Starts only when revengeTime has changed since the last stop and the current entity is
      // still a valid target.
      return this.mob.revengeTime != this.lastVersion && this.isValidTarget(this.mob.revengeTarget, false);
   }

   @Override
   public final void onStart() {
      this.mob.setAttackTarget(this.mob.revengeTarget);
      // Recording revengeTime keeps canStart false until that value changes again.
      this.lastVersion = this.mob.revengeTime;
      if (this.expandAll) {
         double distanceSq = this.getMaxDistance();
         // A one-block box at the mob, grown by getMaxDistance sideways and by 10 vertically.
         List list = this.mob.world.getEntitiesOfClassInBox(this.mob.getClass(), BoundingBox2.create(this.mob.posX, this.mob.posY, this.mob.posZ, this.mob.posX + 1.0D, this.mob.posY + 1.0D, this.mob.posZ + 1.0D).inflate(distanceSq, 10.0D, distanceSq), null);

         // pass the target on to nearby creatures of the same class
         for (Object entry : list) {
            PathfindingCreature creature = (PathfindingCreature)entry;
            if (this.mob != creature) {
               if (creature.getAttackTarget() == null && creature.canEntityBeSeen(this.mob.revengeTarget)) {
                  creature.setAttackTarget(this.mob.revengeTarget);
               }
            }
         }
      }

      super.onStart();
   }

   public NodeExpander(PathfindingCreature creature, boolean expandAll) {
      super(creature, false);
      this.expandAll = expandAll;
      this.priority = 1;
   }
}
