/*
 * Gson adapter that turns DataEntry objects into JSON objects and back. serialize hands a new
 * empty JsonObject to the entry and returns it. deserialize passes any JSON object to the
 * JsonListStorage given at construction to build an entry, and returns null for arrays, primitives
 * and JSON null.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class TypeAdapter2 implements JsonDeserializer, JsonSerializer {
    // the second argument is ignored
    public TypeAdapter2(JsonListStorage storage, Object obj) {
        this(storage);
    }

    public TypeAdapter2(JsonListStorage storage) {
        store = storage;
    }

    @Override
	public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonserializationcontext) {
        // The cast throws ClassCastException if obj is not a DataEntry; the type and context
        // arguments are not used.
        DataEntry i = (DataEntry)obj;
        JsonObject jsonobject = new JsonObject();
        // The result holds only what loadFromJson puts into this freshly created, empty object.
        i.loadFromJson(jsonobject);
        return jsonobject;
    }

    @Override
	public final Object deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) {
        if (jsonelement.isJsonObject()) {
            JsonObject jsonobject = jsonelement.getAsJsonObject();
            // Entry creation is left to the storage passed in at construction, so each adapter
            // builds entries through exactly one JsonListStorage.
            DataEntry i = store.createEntry(jsonobject);
            return i;
        } else {
            return null;
        }
    }

    private JsonListStorage store;
	
    private EntityDataHolder holder;

}
