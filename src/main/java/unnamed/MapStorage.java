/*
 * Supplies the base class with a new HashMap and keeps that same instance in the public values
 * field.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public final class MapStorage extends ObservableMap {
   private SocketConnection2 settingsHolder;
   public Map values;

   @Override
   public final Map createMap() {
      this.values = Maps.newHashMap();
      return this.values;
   }
}
