package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The kind a SyncedState message is about, known by its id. A kind is made the first time its id
 * is seen, and the same id always gives the same kind.
 */
public final class StackType {
   private static final Map BY_ID = new HashMap();
   public final String id;

   private StackType(String id) {
      this.id = id;
   }

   public static synchronized StackType fromId(String id) {
      StackType type = (StackType)BY_ID.get(id);
      if (type == null) {
         type = new StackType(id);
         BY_ID.put(id, type);
      }
      return type;
   }

   @Override
   public String toString() {
      return this.id;
   }
}
