/*
 * Serializes a map to a JSON object string, and makes JsonMap print itself that way through
 * toString.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonMap extends LinkedHashMap implements Map {
   @Override
   public String toString() {
      return toJson(this);
   }

   /**
    * Entries come out in the map's iteration order, which is insertion order for a JsonMap; a null
    * map yields table entry 883 instead of braces.
    */
   public static String toJson(Map map) {
      if (map == null) {
         return ClientStrings.stringTable[883];
      } else {
         boolean first = true;
         Iterator iterator = map.entrySet().iterator();
         StringBuffer buffer = new StringBuffer();
         buffer.append('{');

         // The comma goes before every entry but the first, so {a=1, b=2} becomes {"a":…,"b":…}
         // with no trailing comma.
         while(iterator.hasNext()) {
            if (first) {
               first = false;
            } else {
               buffer.append(',');
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            // Keys of any type become text through String.valueOf and are escaped into the buffer;
            // values are formatted by GeneralUtils.toJsonString.
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            StringBuffer out = buffer;
            out.append('"');
            if (key == null) {
               out.append(ClientStrings.stringTable[883]);
            } else {
               GeneralUtils.escape(key, out);
            }

            out.append('"').append(':');
            buffer.append(GeneralUtils.toJsonString(value));
         }

         buffer.append('}');
         return buffer.toString();
      }
   }
}
