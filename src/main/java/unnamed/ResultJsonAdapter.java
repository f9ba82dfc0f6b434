package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes the version part of a server status: the version's display name (text) and
 * its protocol number (count), under the key names the status format uses.
 */
public final class ResultJsonAdapter implements JsonDeserializer, JsonSerializer {
	private static String nameKey = "ResultJsonAdapter.text.0";
	private static String protocolKey = "ResultJsonAdapter.text.1";
	private static String sectionKey = "ResultJsonAdapter.text.2";

	public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
		TextCount version = (TextCount) source;
		JsonObject json = new JsonObject();
		json.addProperty(nameKey, version.text);
		json.addProperty(protocolKey, Integer.valueOf(version.count));
		return json;
	}

	/**
	 * Both keys must be present; a missing one throws a JsonSyntaxException.
	 */
	public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		JsonObject json = JsonHelper.asJsonObject(element, sectionKey);
		return new TextCount(JsonHelper.getString(json, nameKey), JsonHelper.getInt(json, protocolKey));
	}
}
