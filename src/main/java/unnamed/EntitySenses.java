package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers which entities a creature could and could not see this tick, so each is traced only
 * once a tick; the creature's update clears both lists.
 */
public class EntitySenses {
   public CreatureEntity2 entity;
   public List seenEntities = new ArrayList();
   public List unseenEntities = new ArrayList();

   public EntitySenses(CreatureEntity2 entity) {
      this.entity = entity;
   }

   /**
    * Whether the creature can see the target, from this tick's lists or else by a line of sight.
    */
   public boolean canNavigate(Entity target) {
      if(this.seenEntities.contains(target)) {
         return true;
      } else if(this.unseenEntities.contains(target)) {
         return false;
      } else {
         boolean seen = this.entity.canEntityBeSeen(target);
         if(seen) {
            this.seenEntities.add(target);
         } else {
            this.unseenEntities.add(target);
         }

         return seen;
      }
   }
}
