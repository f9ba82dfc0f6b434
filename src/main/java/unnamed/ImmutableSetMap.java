/*
 * Hands the map to its superclass, then builds a one-element ImmutableSet from the key, which
 * throws NullPointerException for a null key.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

public final class ImmutableSetMap extends FileResourceProvider {
   private Map mapping;
   private static Set sharedSet;
   private RoomLayout layout;
   private Object palette;

   public ImmutableSetMap(Map map, String key) {
      super(map);
      ImmutableSet.of(key);
   }
}
