package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A named entry that registers itself by id when it is made, so making the one instance of a
 * subclass is enough to have it found.
 */
public abstract class BlockDefinition {
   private static final Map<String, BlockDefinition> byId = new HashMap<String, BlockDefinition>();
   public final String id;
   public final String name;

   protected BlockDefinition(String id, String name) {
      this.id = id;
      this.name = name;
      byId.put(id, this);
   }

   /**
    * The entry made last under the id, or null.
    */
   public static BlockDefinition get(String id) {
      return byId.get(id);
   }
}
