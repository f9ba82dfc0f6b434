/*
 * Reads typed values out of Gson objects by key and raises JsonSyntaxException when a value is
 * missing or has the wrong kind. Getters come in pairs: the one without a fallback throws on a
 * missing key, while the one with a fallback returns it when the key is absent but still throws
 * when the key is present with the wrong kind. Each getter checks presence with has and passes the
 * element to the matching converter. The converter checks the element's kind and builds its error
 * from the key and a short description of the element. The has checks return false instead of
 * throwing.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import org.apache.commons.lang3.StringUtils;

public final class JsonHelper {
	private ItemClearCommand objects;
	private FuzzyZoomLayer strings;
	private MessageScreen booleans;
	private ConfigHolder2 arrays;

	public static JsonArray getJsonArray(JsonObject object, String key) {
		if (object.has(key)) {
			return asJsonArray(object.get(key), key);
		} else {
			throw new JsonSyntaxException(CrashMessages.stringTable[586] + key + CrashMessages.stringTable[597]);
		}
	}

	public static JsonObject getJsonObject(JsonObject object, String key, JsonObject fallback) {
		return object.has(key) ? asJsonObject(object.get(key), key) : fallback;
	}

	private static JsonArray asJsonArray(JsonElement element, String key) {
		if (element.isJsonArray()) {
			return element.getAsJsonArray();
		} else {
			throw new JsonSyntaxException(
					CrashMessages.stringTable[584] + key + CrashMessages.stringTable[596] + describeElement(element));
		}
	}

	public static boolean hasStringProperty(JsonObject object, String key) {
		// isPrimitiveMember runs first so getAsJsonPrimitive is only reached for a primitive; a
		// string value gives true and a number gives false.
		return isPrimitiveMember(object, key) && object.getAsJsonPrimitive(key).isString();
	}

	public static int asInt(JsonElement element, String key) {
		// Only numeric primitives pass, so the string "12" is rejected; Gson converts a fractional
		// number such as 2.7 to 2.
		if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
			return element.getAsInt();
		} else {
			throw new JsonSyntaxException(
					CrashMessages.stringTable[584] + key + CrashMessages.stringTable[592] + describeElement(element));
		}
	}

	private static boolean hasMember(JsonObject object, String key) {
		// Null-safe: a null object or an absent key gives false. An explicit JSON null value is
		// stored as a JsonNull element, so it counts as present here.
		return object != null && object.get(key) != null;
	}

	public static boolean isString2(JsonElement element) {
		// Unlike the has checks, this takes the element directly and does no null check.
		return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
	}

	public static float getFloat(JsonObject object, String key, float fallback) {
		return object.has(key) ? asFloat(object.get(key), key) : fallback;
	}

	public static JsonObject asJsonObject(JsonElement element, String key) {
		if (element.isJsonObject()) {
			return element.getAsJsonObject();
		} else {
			throw new JsonSyntaxException(
					CrashMessages.stringTable[584] + key + CrashMessages.stringTable[594] + describeElement(element));
		}
	}

	private static boolean asBoolean(JsonElement element, String key) {
		if (element.isJsonPrimitive()) {
			// Any primitive is accepted, not only booleans; Gson parses its text, so the string
			// "true" gives true while the number 1 gives false.
			return element.getAsBoolean();
		} else {
			throw new JsonSyntaxException(
					CrashMessages.stringTable[584] + key + CrashMessages.stringTable[588] + describeElement(element));
		}
	}

	public static boolean getBoolean(JsonObject object, String key) {
		if (object.has(key)) {
			return asBoolean(object.get(key), key);
		} else {
			throw new JsonSyntaxException(CrashMessages.stringTable[586] + key + CrashMessages.stringTable[589]);
		}
	}

	private static boolean isPrimitiveMember(JsonObject object, String key) {
		// hasMember runs first so get is never called on a null object.
		return hasMember(object, key) && object.get(key).isJsonPrimitive();
	}

	public static boolean getBoolean(JsonObject object, String key, boolean fallback) {
		return object.has(key) ? asBoolean(object.get(key), key) : fallback;
	}

	public static boolean hasArray(JsonObject object, String key) {
		return hasMember(object, key) && object.get(key).isJsonArray();
	}

	public static int getInt(JsonObject object, String key) {
		if (object.has(key)) {
			return asInt(object.get(key), key);
		} else {
			throw new JsonSyntaxException(CrashMessages.stringTable[586] + key + CrashMessages.stringTable[593]);
		}
	}

	public static String asString(JsonElement element, String key) {
		if (element.isJsonPrimitive()) {
			// Any primitive is returned as text, so the number 5 reads as "5" and the boolean true
			// as "true".
			return element.getAsString();
		} else {
			throw new JsonSyntaxException(
					CrashMessages.stringTable[584] + key + CrashMessages.stringTable[585] + describeElement(element));
		}
	}

	public static String getString(JsonObject object, String key) {
		if (object.has(key)) {
			return asString(object.get(key), key);
		} else {
			throw new JsonSyntaxException(CrashMessages.stringTable[586] + key + CrashMessages.stringTable[587]);
		}
	}

	public static int getInt(JsonObject object, String key, int fallback) {
		return object.has(key) ? asInt(object.get(key), key) : fallback;
	}

	public static JsonArray getJsonArray(JsonObject object, String key, JsonArray fallback) {
		return object.has(key) ? asJsonArray(object.get(key), key) : fallback;
	}

	public static float asFloat(JsonElement element, String key) {
		if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
			// Same kind check as asInt: numeric primitives only, so a numeric string is rejected.
			return element.getAsFloat();
		} else {
			throw new JsonSyntaxException(
					CrashMessages.stringTable[584] + key + CrashMessages.stringTable[590] + describeElement(element));
		}
	}

	private static String describeElement(JsonElement element) {
		// String.valueOf turns a null element into the text "null", so the abbreviation is
		// computed before the null check without failing; abbreviateMiddle keeps both ends within
		// 10 characters.
		String abbreviated = StringUtils.abbreviateMiddle(String.valueOf(element), Strings.stringTable[727], 10);
		// Null and JSON null get fixed messages. Arrays, objects, numbers and booleans get a
		// kind-specific prefix around the abbreviated text. Strings, the only primitives left, get
		// the abbreviated text alone.
		if (element == null) {
			return CrashMessages.stringTable[598];
		} else if (element.isJsonNull()) {
			return CrashMessages.stringTable[599];
		} else if (element.isJsonArray()) {
			return CrashMessages.stringTable[600] + abbreviated + Strings.stringTable[22];
		} else if (element.isJsonObject()) {
			return CrashMessages.stringTable[601] + abbreviated + Strings.stringTable[22];
		} else {
			if (element.isJsonPrimitive()) {
				JsonPrimitive primitive = element.getAsJsonPrimitive();
				if (primitive.isNumber()) {
					return CrashMessages.stringTable[602] + abbreviated + Strings.stringTable[22];
				}

				if (primitive.isBoolean()) {
					return CrashMessages.stringTable[603] + abbreviated + Strings.stringTable[22];
				}
			}

			return abbreviated;
		}
	}

	public static float getFloat(JsonObject object, String key) {
		if (object.has(key)) {
			return asFloat(object.get(key), key);
		} else {
			throw new JsonSyntaxException(CrashMessages.stringTable[586] + key + CrashMessages.stringTable[591]);
		}
	}
}
