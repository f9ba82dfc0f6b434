/*
 * Thread-local whose child threads start with their own HashMap copy of the parent's map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InheritableHashMapLocal extends InheritableThreadLocal {
   public final Object childValue(Object parentValue) {
      Map map;
      // A null parent value stays null; otherwise the copy is shallow, so the parent and child
      // share values but not later puts.
      return (map = (Map)parentValue) == null?null:new HashMap(map);
   }
}
