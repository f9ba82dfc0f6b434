/*
 * Picks an attack target for a creature: canStart gates the search by chance, gathers living
 * entities of the configured class near the mob through the combined filter, sorts them with a
 * comparator built from the creature and keeps the first. onStart then hands that entity to the
 * mob before the base class start logic runs.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class FindNearestTargetTask extends AbstractTargetSeeker {

   private int randomChance;
   private ValueComparator lookHelper;
   private EntitySelector selector;
   private LivingEntity target2;
   private Class targetClass;
   private ItemNbtSerializer chunkSource;

   @Override
   public boolean canStart() {
      // A randomChance of 10 lets the search run on one call in ten; zero or less searches on
      // every call.
      if(this.randomChance > 0 && this.mob.rand.nextInt(this.randomChance) != 0) {
         return false;
      } else {
         double maxDistance = this.getMaxDistance();
         List entities;
         // The box grows by maxDistance on both horizontal axes but only 4 up and down.
         Collections.sort(entities = this.mob.world.getEntitiesOfClassInBox(this.targetClass, this.mob.boundingBox.inflate(maxDistance, 4.0D, maxDistance), this.selector), this.lookHelper);
         if(entities.isEmpty()) {
            return false;
         } else {
            this.target2 = (LivingEntity)entities.get(0);
            return true;
         }
      }
   }

   public FindNearestTargetTask(PathfindingCreature creature, Class targetClass, int randomChance, boolean checkSight, boolean nearbyOnly, EntitySelector filter) {
      super(creature, checkSight, nearbyOnly);
      this.targetClass = targetClass;
      this.randomChance = randomChance;
      this.lookHelper = new ValueComparator(creature);
      super.priority = 1;
      this.selector = new CompoundFilter(this, filter);
   }

   public FindNearestTargetTask(PathfindingCreature creature, Class targetClass, int randomChance, boolean checkSight, boolean nearbyOnly) {
      this(creature, targetClass, randomChance, checkSight, nearbyOnly, null);
   }

   public FindNearestTargetTask(PathfindingCreature creature, Class targetClass, int randomChance, boolean checkSight) {
      this(creature, targetClass, randomChance, checkSight, false);
   }

   @Override
   public final void onStart() {
      this.mob.setAttackTarget(this.target2);
      super.onStart();
   }
}
