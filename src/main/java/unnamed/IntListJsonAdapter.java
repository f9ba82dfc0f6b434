/*
 * Deserializes a JSON object into FilterSettings made of two optional boolean flags, each
 * defaulting to false, and an optional array of integers. Keys and error text come from a shared
 * string table. deserialize only delegates to the static parser, and getSectionName returns a
 * fixed table entry.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class IntListJsonAdapter extends KeyedSerializer {

    private ArmorItem delegate;

    @Override
    public final String getSectionName() {
        return ClientStrings.stringTable[1023];
    }

    private static FilterSettings parseIntList(JsonElement element) {
        JsonObject root = element.getAsJsonObject();
        // A missing key yields false rather than an error.
        boolean status = JsonHelper.getBoolean(root, StringTable3.literals[831], false);
        boolean flag6 = JsonHelper.getBoolean(root, StringTable3.literals[705], false);
        // Stays empty when the array key is absent, so an absent key and an empty array give the
        // same result.
        ArrayList integers = Lists.newArrayList();

        if (root.has(StringTable3.literals[832])) {
            try {
                JsonArray jsonarray = root.getAsJsonArray(StringTable3.literals[832]);

                // Elements that are neither primitives nor objects, such as JSON null or nested
                // arrays, are skipped silently.
                for (int i = 0; i < jsonarray.size(); ++i) {
                    JsonElement jsonelement = jsonarray.get(i);

                    if (jsonelement.isJsonPrimitive()) {
                        try {
                            // A decimal such as 1.5 truncates to 1. A non-numeric primitive such
                            // as "x" throws NumberFormatException, which is rewrapped with its
                            // index and element.
                            integers.add(Integer.valueOf(jsonelement.getAsInt()));
                        } catch (NumberFormatException numberformatexception) {
                            throw new JsonParseException(StringTable3.literals[833] + i + StringTable3.literals[834] + jsonelement, numberformatexception);
                        }
                    } else if (jsonelement.isJsonObject()) {
                        throw new JsonParseException(StringTable3.literals[833] + i + StringTable3.literals[834] + jsonelement);
                    }
                }
            } catch (ClassCastException classcastexception) {
                throw new JsonParseException(StringTable3.literals[835] + root.get(StringTable3.literals[832]), classcastexception);
            }
        }

        return new FilterSettings(status, flag6, integers);
    }

    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return parseIntList(element);
    }
}
