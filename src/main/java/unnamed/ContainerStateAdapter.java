/*
 * Converts ResourceEntry2 objects to and from a JSON object with up to five optional members.
 * Three members hold nested objects (FluentNodeList, ProfilePage, TextCount) that are passed to
 * the Gson context, and two hold plain strings for key and value. deserialize sets only the fields
 * whose members are present, leaving the rest at their defaults, while serialize writes only
 * non-null fields, so both directions use the same five member names and skip absent values.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ContainerStateAdapter implements JsonDeserializer, JsonSerializer {
    private ClosingWindowListener stateCache;
    private EntityModelRenderer itemCache;
    private LongValueMessage slotCache;
    private MultiLineTextPanel containerCache;

    @Override
    public final Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        final JsonObject asJsonObject = JsonHelper.asJsonObject(json, StringConstants.stringTable[159]);
        final ResourceEntry2 resourceEntry = new ResourceEntry2();
        if (asJsonObject.has(StringConstants.stringTable[160])) {
            // Nested values go through the context, so whatever adapters are registered for these
            // types decode them.
            final FluentNodeList fluentNodeList = (FluentNodeList) context.deserialize(asJsonObject.get(StringConstants.stringTable[160]), FluentNodeList.class);
            resourceEntry.nodes = fluentNodeList;
        }
        if (asJsonObject.has(Strings.strings[953])) {
            final ProfilePage profilePage = (ProfilePage) context.deserialize(asJsonObject.get(Strings.strings[953]), ProfilePage.class);
            resourceEntry.page = profilePage;
        }
        if (asJsonObject.has(StringTable3.literals[814])) {
            final TextCount textCount = (TextCount) context.deserialize(asJsonObject.get(StringTable3.literals[814]), TextCount.class);
            resourceEntry.count = textCount;
        }
        if (asJsonObject.has(StringConstants.stringTable[161])) {
            // key is read through JsonHelper.getString, while value below calls getAsString on the
            // raw element.
            final String jsonString = JsonHelper.getString(asJsonObject, StringConstants.stringTable[161]);
            resourceEntry.key = jsonString;
        }
        if (asJsonObject.has(StringConstants.stringTable[162])) {
            resourceEntry.value = asJsonObject.get(StringConstants.stringTable[162]).getAsString();
        }
        return resourceEntry;
    }

    @Override
    public final JsonElement serialize(final Object o, final Type type, final JsonSerializationContext context) {
        // An object of any other type fails this cast with a ClassCastException.
        final ResourceEntry2 resourceEntry = (ResourceEntry2) o;
        final JsonObject jsonObject = new JsonObject();
        if (resourceEntry.nodes != null) {
            jsonObject.add(StringConstants.stringTable[160], context.serialize(resourceEntry.nodes));
        }
        if (resourceEntry.page != null) {
            jsonObject.add(Strings.strings[953], context.serialize(resourceEntry.page));
        }
        if (resourceEntry.count != null) {
            jsonObject.add(StringTable3.literals[814], context.serialize(resourceEntry.count));
        }
        if (resourceEntry.key != null) {
            // Strings are written as primitive properties, matching how deserialize reads them
            // back.
            jsonObject.addProperty(StringConstants.stringTable[161], resourceEntry.key);
        }
        if (resourceEntry.value != null) {
            jsonObject.addProperty(StringConstants.stringTable[162], resourceEntry.value);
        }
        return jsonObject;
    }
}
