/*
 * Converts a ProfilePage to a JSON object and back. The object holds two integer fields and an
 * optional array of profile objects, each with an id and a name. All keys come from shared string
 * tables, so both directions must use the same table entries. Serialization writes no array when
 * there are no profiles. Deserialization leaves the page's profiles unset when the array is absent
 * or empty.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public final class GameProfileSerializer implements JsonDeserializer, JsonSerializer {
	private CipherEncoder profileCodec;
	private MruFileManager profileSource;

	public final JsonElement serialize(Object source, Type type, JsonSerializationContext context) {
		ProfilePage page = (ProfilePage) source;
		JsonObject json = new JsonObject();
		json.addProperty(ClientStrings.stringTable[906], page.capacity);
		json.addProperty(StringTable3.stringTable[427], page.size);
		// A null array and an empty array both produce JSON with no array key, and both read back
		// as unset profiles.
		if (page.profiles != null && page.profiles.length > 0) {
			JsonArray profileArray = new JsonArray();

			for (int i = 0; i < page.profiles.length; ++i) {
				JsonObject profileJson = new JsonObject();
				UUID id = page.profiles[i].getId();
				// A profile with a null id is written with a fixed placeholder string from the
				// table instead of an id.
				profileJson.addProperty(StringTable2.stringTable[96], id == null ? StringTable2.stringTable[3] : id.toString());
				profileJson.addProperty(StringTable2.stringTable[184], page.profiles[i].getName());
				profileArray.add(profileJson);
			}

			json.add(LiteralStrings.strings[848], profileArray);
		}

		return json;
	}

	public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		JsonObject json = JsonHelper.asJsonObject(element, StringTable2.stringTable[953]);
		ProfilePage page = new ProfilePage(JsonHelper.getInt(json, ClientStrings.stringTable[906]), JsonHelper.getInt(json, StringTable3.stringTable[427]));
		JsonArray profileArray;
		// The array is read only when the key holds an array with at least one element; otherwise
		// profiles keep whatever the constructor gave them.
		if (JsonHelper.hasArray(json, LiteralStrings.strings[848]) && (profileArray = JsonHelper.getJsonArray(json, LiteralStrings.strings[848])).size() > 0) {
			GameProfile[] profiles = new GameProfile[profileArray.size()];

			for (int i = 0; i < profiles.length; ++i) {
				// The label passed for error reporting includes the index i, so a non-object entry
				// can be traced to its position.
				JsonObject profileJson = JsonHelper.asJsonObject((JsonElement) profileArray.get(i), LiteralStrings.strings[849] + i + StringTable2.stringTable[689]);
				String id = JsonHelper.getString(profileJson, StringTable2.stringTable[96]);
				// UUID.fromString throws IllegalArgumentException for text that is not a valid
				// UUID, and that aborts the whole page.
				profiles[i] = new GameProfile(UUID.fromString(id), JsonHelper.getString(profileJson, StringTable2.stringTable[184]));
			}

			page.profiles = profiles;
		}

		return page;
	}
}
