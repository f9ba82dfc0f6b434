/*
 * Turns a JSON object into a set of LabeledString entries. Each member's key becomes the entry's
 * first value, and its object value supplies two required non-empty strings and an optional
 * boolean. Any empty string or repeated entry throws JsonParseException, so nothing is returned
 * partway. The finished set is wrapped in a CollectionHolder.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class EntryMapDeserializer extends KeyedSerializer {
   @Override
   public final String getSectionName() {
      return Strings.strings[885];
   }

   public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      JsonObject jsonObject = element.getAsJsonObject();
      // Duplicates are found by LabeledString equals and hashCode. One repeat aborts the whole
      // section.
      HashSet set = Sets.newHashSet();

      String s;
      JsonObject jsonObject2;
      String s2;
      String s3;
      boolean flag;
      for(Iterator iterator = jsonObject.entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         s = (String)entry.getKey();
         // Each member's value must itself be a JSON object, so a bare string or number is not
         // accepted.
         jsonObject2 = JsonHelper.asJsonObject((JsonElement)entry.getValue(), Strings.strings[885]);
         s2 = JsonHelper.getString(jsonObject2, StringConstants.stringTable[782]);
         s3 = JsonHelper.getString(jsonObject2, Strings.strings[184]);
         // The flag may be absent, in which case it reads as false.
         flag = JsonHelper.getBoolean(jsonObject2, StringPool.strings[854], false);
         // The two strings are checked in order, so a member where both are empty reports the
         // first one only.
         if (s2.isEmpty()) {
            throw new JsonParseException(StringPool.strings[855] + s + StringPool.strings[856]);
         }

         if (s3.isEmpty()) {
            throw new JsonParseException(StringPool.strings[855] + s + StringPool.strings[857]);
         }

         if (!set.add(new LabeledString(s, s2, s3, flag))) {
            throw new JsonParseException(StringPool.strings[858] + s + StringPool.strings[859]);
         }
      }

      // An empty JSON object is not an error and yields an empty set.
      return new CollectionHolder(set);
   }
}
