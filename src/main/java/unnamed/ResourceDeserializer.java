/*
 * Turns JSON into a ValueHolder4 for Gson: an enabled flag, an AttenuationModel chosen by name,
 * and an optional array of Slot2 entries. An array item can be a bare string, which sets only a
 * label. It can also be an object with a label plus optional layer, alpha, scale, count and
 * visible values. Checks go through Commons Lang Validate: an unknown model or side name throws
 * NullPointerException, and a non-positive alpha, scale or count throws IllegalArgumentException.
 * Either one stops the whole deserialization.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public final class ResourceDeserializer implements JsonDeserializer {
	public final java.lang.Object deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) {
		JsonElement jsonelement1 = jsonelement;
		JsonObject jsonobject = JsonHelper.asJsonObject(jsonelement, StringTable4.constants[958]);
		ValueHolder4 valueholder4 = new ValueHolder4();
		// false is passed as the fallback value for enabled.
		valueholder4.enabled = JsonHelper.getBoolean(jsonobject, LiteralStrings.strings[541], false);
		AttenuationModel resourcekind1;
		AttenuationModel resourcekind2 = AttenuationModel.DEFAULT;
		String s;
		// When the key is absent, the name of AttenuationModel.DEFAULT is used. A null from fromName
		// fails the notNull check with NullPointerException.
		resourcekind1 = AttenuationModel.fromName(jsonobject.has(s = StringTable4.constants[315]) ? JsonHelper.asString((JsonElement)jsonobject.get(s), s) : resourcekind2.name);
		valueholder4.model = resourcekind1;
		// model is assigned before this check, but a failure throws, so the holder is never
		// returned.
		Validate.notNull(resourcekind1, StringTable4.constants[959], new Object[0]);
		Slot2 slot1;
		
		// When the array key is absent, no slots are added and the holder is returned with just
		// enabled and model set.
		if(jsonobject.has(StringTable4.constants[960])) {
			JsonArray jsonarray = JsonHelper.getJsonArray(jsonobject, StringTable4.constants[960]);
			for(int i7 = 0; i7 < jsonarray.size(); ++i7) {
				JsonElement jsonelement2 = jsonarray.get(i7);
				Slot2 slot;
				// slot and slot1 refer to the same new Slot2, so writes through either name affect
				// the one that is added.
				slot1 = slot = new Slot2();
				
				// A bare string sets only the label; every other Slot2 field keeps its default.
				if(JsonHelper.isString2(jsonelement2)) {
					String label = JsonHelper.asString(jsonelement2, AttributeNames.constants[914]);
					slot.label = label;
					
				}
				else {
					JsonObject jsonobject1 = JsonHelper.asJsonObject(jsonelement2, AttributeNames.constants[914]);
					String label = JsonHelper.getString((JsonObject)jsonobject1, Strings.constants[184]);
					slot1.label = label;
					
					if(jsonobject1.has(LiteralStrings.strings[532])) {
						SideType side;
						// A side name that SideType.fromName does not resolve gives null, which
						// Validate.notNull rejects with NullPointerException.
						Validate.notNull(side = SideType.fromName(JsonHelper.getString((JsonObject)jsonobject1, LiteralStrings.strings[532])), StringTable4.constants[961], new Object[0]);
						slot1.layer = side;
					}
					
					float f;
					
					if(jsonobject1.has(StringTable4.constants[962])) {
						// Validate.isTrue throws IllegalArgumentException when false, so 0.0 and
						// negative values are rejected; alpha 0.5 passes.
						Validate.isTrue((f = JsonHelper.getFloat(jsonobject1, StringTable4.constants[962])) > 0.0F, StringTable4.constants[963], new Object[0]);
						slot1.alpha = f;
					}
					
					if(jsonobject1.has(StringTable4.constants[964])) {
						Validate.isTrue((f = JsonHelper.getFloat(jsonobject1, StringTable4.constants[964])) > 0.0F, StringTable4.constants[965], new Object[0]);
						slot1.scale = f;
					}
					
					int i8;
					
					if(jsonobject1.has(LiteralStrings.strings[641])) {
						// count must be at least 1; 0 or a negative value fails the check.
						Validate.isTrue((i8 = JsonHelper.getInt(jsonobject1, LiteralStrings.strings[641])) > 0, StringTable4.constants[966], new Object[0]);
						slot1.count = i8;
					}
					
					if(jsonobject1.has(LiteralStrings.strings[875])) {
						boolean z1 = JsonHelper.getBoolean(jsonobject1, LiteralStrings.strings[875]);
						slot1.visible = z1;
					}
				}
				
				// Each array element adds exactly one slot, in array order, and duplicates are
				// kept.
				valueholder4.entries.add(slot1);
			}
		}
		
		return valueholder4;
	}
}
