/*
 * Orders entities by ascending squared distance from the wrapped entity, so a sort with this
 * comparator puts the nearest entity first.
 */
package unnamed;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
   private Entity wrapped;

   @Override
   public final int compare(Object first, Object second) {
      Entity firstEntity = (Entity)first;
      Entity secondEntity = (Entity)second;
      Entity entity = firstEntity;
      ValueComparator comparator = this;
      double firstValue = this.wrapped.getDistanceSqToEntity(entity);
      double secondValue = comparator.wrapped.getDistanceSqToEntity(secondEntity);
      // Squared distances keep the same order as real distances, so no square root is needed;
      // equal values return 0.
      if(firstValue < secondValue) {
         return -1;
      } else {
         return firstValue > secondValue?1:0;
      }
   }

   public ValueComparator(Entity entity) {
      this.wrapped = entity;
   }
}
