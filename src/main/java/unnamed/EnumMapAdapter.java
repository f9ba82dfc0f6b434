/*
 * A Gson TypeAdapter that maps enum constants to and from JSON strings. Reading looks the string
 * up in valueMap. Writing asks EnumTypeAdapterFactory for the constant's serialized name. JSON
 * null and Java null map to each other in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class EnumMapAdapter
extends TypeAdapter {

    private HashMap valueMap;
    private EnumTypeAdapterFactory enumType;

    public EnumMapAdapter(EnumTypeAdapterFactory _enumType, HashMap valueMap) {
        this.enumType = _enumType;
        this.valueMap = valueMap;
    }

    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed, or the reader would stay on it.
            reader.nextNull();
            return null;
        }
        // A name missing from valueMap gives null and does not throw, because HashMap.get returns
        // null for an absent key.
        return this.valueMap.get(reader.nextString());
    }

    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(EnumTypeAdapterFactory.serializedNameOf(this.enumType, value));
    }
}
