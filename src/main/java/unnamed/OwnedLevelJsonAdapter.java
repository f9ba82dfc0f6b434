/*
 * Converts PackMetadata to and from a JSON object with two properties: an integer index and a
 * nested entry. serialize writes the index directly and hands the entry to the Gson context.
 * deserialize reads the entry back as a FluentNodeList through the context, reads the index with
 * JsonHelper.getInt and builds a new PackMetadata. getSectionName supplies the section key this
 * serializer is registered under.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class OwnedLevelJsonAdapter extends KeyedSerializer implements JsonSerializer {
	public final JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
		// Only PackMetadata values are handled; any other type fails this cast with
		// ClassCastException.
		PackMetadata indexedentry2 = (PackMetadata) value;
		JsonObject jsonobject = new JsonObject();
		jsonobject.addProperty(StringConstants.stringTable[366], indexedentry2.index);
		jsonobject.add(StringConstants.stringTable[160], context.serialize(indexedentry2.entry));
		return jsonobject;
	}

	public final Object deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) {
		JsonObject json = jsonelement.getAsJsonObject();
		// The entry is converted by whatever adapter the context holds for FluentNodeList, so its
		// format is defined there.
		FluentNodeList entry = jsondeserializationcontext.deserialize(json.get(StringConstants.stringTable[160]), FluentNodeList.class);
		int index = JsonHelper.getInt(json, StringConstants.stringTable[366]);

		return new PackMetadata(entry, index);
	}

	private OwnedLevelJsonAdapter action;

	@Override
	public final String getSectionName() {
		return StringTable5.strings[747];
	}
}
