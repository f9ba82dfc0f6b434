/*
 * A raw Map whose standard keySet, values and entrySet views delegate to the custom keyView,
 * valueView and entryView methods; rawView has no Map counterpart.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface ResourceMap extends Map {
   ItemIterable valueView();

   ObjectSet entryView();

   ObjectSet keyView();

   @Override
   default Set keySet() {
      return this.keyView();
   }

   ObjectSet rawView();

   @Override
   default Collection values() {
      return this.valueView();
   }

   @Override
   default Set entrySet() {
      return this.entryView();
   }
}
