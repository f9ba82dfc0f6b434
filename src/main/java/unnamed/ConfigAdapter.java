/*
 * Converts a ResourceEntry2 to and from a Gson JSON object. Each of five fields is written under
 * its own key only when it is non-null, and read back only when that key is present. The three
 * object fields pass through the Gson context so that their own adapters handle them, while key
 * and value are plain string properties. A key changed in one method must be changed in the other,
 * or round trips lose that field.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ConfigAdapter implements JsonDeserializer, JsonSerializer {
  public final JsonElement serialize(Object object, Type type, 
      JsonSerializationContext context) {
    // Any object other than a ResourceEntry2 fails here with a ClassCastException.
    ResourceEntry2 entry = (ResourceEntry2)object;
    // Null fields are left out instead of written as JSON null, so an entry whose fields are all
    // null serializes to {}.
    JsonObject jsonObj = new JsonObject();
    if (entry.nodes != null)
      jsonObj.add(StringConstants.stringTable[160], 
          context.serialize(entry.nodes));
    if (entry.page != null)
      jsonObj.add(Strings.values[953], 
          context.serialize(entry.page));
    if (entry.count != null)
      jsonObj.add(StringTable3.literals[814],
          context.serialize(entry.count));
    if (entry.key != null)
      jsonObj.addProperty(StringConstants.stringTable[161], entry.key);
    if (entry.value != null)
      jsonObj.addProperty(StringConstants.stringTable[162], entry.value);
    return jsonObj;
  }

  public final Object deserialize(JsonElement element, Type type,
      JsonDeserializationContext context) {
    JsonObject jsonObj = JsonHelper.asJsonObject(element, 
        StringConstants.stringTable[159]);
    // A key that is missing from the JSON leaves the matching field as the new ResourceEntry2 set
    // it.
    ResourceEntry2 entry = new ResourceEntry2();
    if (jsonObj.has(StringConstants.stringTable[160]))
      entry.nodes = (FluentNodeList)context.deserialize(
          jsonObj.get(StringConstants.stringTable[160]),
              FluentNodeList.class);
    if (jsonObj.has(Strings.values[953]))
      entry.page = (ProfilePage)context.deserialize(
          jsonObj.get(Strings.values[953]),
          ProfilePage.class);
    if (jsonObj.has(StringTable3.literals[814]))
      entry.count = (TextCount)context.deserialize(
          jsonObj.get(StringTable3.literals[814]),
          TextCount.class);
    if (jsonObj.has(StringConstants.stringTable[161]))
      entry.key = JsonHelper.getString(jsonObj,
          StringConstants.stringTable[161]);
    if (jsonObj.has(StringConstants.stringTable[162]))
      entry.value = jsonObj.get(StringConstants.stringTable[162]).getAsString();
    return entry;
  }
}
