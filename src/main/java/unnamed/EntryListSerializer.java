/*
 * Converts between JSON objects and NodeGroup values. deserialize hands the element to
 * parseEntries, which reads an amount, an optional array of entries, and optional offset and
 * limit, checks each number's range, and builds the group. An entry is either a bare integer or an
 * object with a weight and an optional value. serialize walks the group the other way: it leaves
 * out unset fields and writes each node either as a bare number or as an object.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.Validate;

public final class EntryListSerializer extends KeyedSerializer implements JsonSerializer {
    private MapSmoothLayer entryTable;
    private OptionRegistry optionRegistry;
    private TexturedButton texturedButton;

    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.parseEntries(jsonElement);
    }

    private NodeGroup parseEntries(JsonElement jsonElement) {
        JsonObject jsonObject = JsonHelper.asJsonObject(jsonElement, AttributeNames.table[846]);
        ArrayList arrayList = Lists.newArrayList();
        int amount = JsonHelper.getInt(jsonObject, AttributeNames.table[847], 1);
        // An amount of exactly 1, which is also the default, skips the check. Any other value must
        // be at least 1, so 0 or a negative amount makes Validate throw instead of reaching the
        // NodeGroup.
        if (amount != 1) {
            Validate.inclusiveBetween(1, Integer.MAX_VALUE, amount, AttributeNames.table[848], new Object[0]);
        }
        // The array is optional. Without it the list stays empty and the group is built with no
        // nodes.
        if (jsonObject.has(AttributeNames.table[849])) {
            try {
                JsonArray jsonArray = JsonHelper.getJsonArray(jsonObject, AttributeNames.table[849]);
                for (int index = 0; index < jsonArray.size(); ++index) {
                    JsonElement jsonElement2 = jsonArray.get(index);
                    GridPosition position;
                    // A bare number becomes a node built from that one int. The index goes into
                    // the error message so a bad element can be located.
                    if (jsonElement2.isJsonPrimitive()) {
                        String string = AttributeNames.table[852];
                        position = new GridPosition(JsonHelper.asInt(jsonElement2, string + index + StringTable2.table[689]));
                    } else if (jsonElement2.isJsonObject()) {
                        String string = AttributeNames.table[852];
                        JsonObject jsonObject2 = JsonHelper.asJsonObject(jsonElement2, string + index + StringTable2.table[689]);
                        // The value defaults to -1 and is only range-checked when its key is
                        // present. For example, an entry with only a weight of 3 becomes
                        // GridPosition(3, -1).
                        int value = JsonHelper.getInt(jsonObject2, StringTable3.literals[729], -1);
                        if (jsonObject2.has(StringTable3.literals[729])) {
                            Validate.inclusiveBetween(1, Integer.MAX_VALUE, value, AttributeNames.table[853], new Object[0]);
                        }
                        // The weight is read with no fallback and may be 0, unlike value, amount,
                        // offset and limit, which must be at least 1.
                        int weight = JsonHelper.getInt(jsonObject2, AttributeNames.table[854]);
                        Validate.inclusiveBetween(0, Integer.MAX_VALUE, weight, AttributeNames.table[855], new Object[0]);
                        position = new GridPosition(weight, value);
                    } else {
                        // An element that is neither a primitive nor an object, such as a nested
                        // array or a JSON null, is dropped without an error.
                        position = null;
                    }
                    if (position != null) {
                        arrayList.add(position);
                    }
                }
            } catch (ClassCastException classCastException) {
                throw new JsonParseException(AttributeNames.table[850] + jsonObject.get(AttributeNames.table[849]), classCastException);
            }
        }
        // Both keys default to -1, which marks them as unset. An explicit value must be at least
        // 1, so -1 can only come from the key being absent.
        int offset = JsonHelper.getInt(jsonObject, ClientStrings.stringTable[518], -1);
        int limit = JsonHelper.getInt(jsonObject, LiteralStrings.strings[497], -1);
        if (offset != -1) {
            Validate.inclusiveBetween(1, Integer.MAX_VALUE, offset, ClientStrings.stringTable[525], new Object[0]);
        }
        if (limit != -1) {
            Validate.inclusiveBetween(1, Integer.MAX_VALUE, limit, AttributeNames.table[851], new Object[0]);
        }
        return new NodeGroup(arrayList, offset, limit, amount);
    }

    @Override
    public final String getSectionName() {
        return LiteralStrings.strings[685];
    }

    public final JsonElement serialize(Object object, Type type, JsonSerializationContext jsonSerializationContext) {
        NodeGroup nodeGroup;
        nodeGroup = (NodeGroup)object;
        JsonObject jsonObject = new JsonObject();
        // The amount is always written, even when it is the default 1. Offset and limit are
        // written only when they are not -1.
        jsonObject.addProperty(AttributeNames.table[847], nodeGroup.amount);
        if (nodeGroup.offset != -1) {
            jsonObject.addProperty(ClientStrings.stringTable[518], nodeGroup.offset);
        }
        if (nodeGroup.limit != -1) {
            jsonObject.addProperty(LiteralStrings.strings[497], nodeGroup.limit);
        }
        // An empty group gets no array key at all, which parseEntries reads back as an empty list.
        if (nodeGroup.getSize() <= 0) return jsonObject;
        JsonArray jsonArray = new JsonArray();
        int n = 0;
        while (n < nodeGroup.getSize()) {
            // Nodes that are not row ends are written as objects with both weight and value, so
            // they take the object branch when parsed.
            if (!((GridPosition) nodeGroup.nodes.get(n)).isRowEnd()) {
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty(AttributeNames.table[854], nodeGroup.getNodeWeight(n));
                jsonObject2.addProperty(StringTable3.literals[729], nodeGroup.getValue(n));
                jsonArray.add(jsonObject2);
            } else {
                // Row-end nodes are written as just their weight. This matches the bare-number
                // branch of parseEntries.
                jsonArray.add(new JsonPrimitive(nodeGroup.getNodeWeight(n)));
            }
            ++n;
        }
        jsonObject.add(AttributeNames.table[849], jsonArray);
        return jsonObject;
    }
}
