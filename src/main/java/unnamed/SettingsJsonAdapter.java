/*
 * Converts a text style to and from a JSON object for Gson. Serialization writes only the
 * attributes that are set: five boolean flags, a color, and nested objects for click and hover
 * events. Each of those nested objects holds an action name and a value. Deserialization reads the
 * same keys back into a new TextStyle and resolves action names through lookups. It keeps an event
 * only when both its action and its value are present and the action's flag allows it.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class SettingsJsonAdapter implements JsonDeserializer, JsonSerializer {
    private PresetConfigScreen lootSettings;
    private Object mobSettings;

    /**
     * The source must be a TextStyle, or the cast fails. An empty style yields null. Otherwise
     * each attribute is added only when its getter returns non-null, so an unset attribute stays
     * unset after a round trip.
     */
    public final JsonElement serialize(Object src, Type type, JsonSerializationContext jsonserializationcontext) {
        TextStyle style = (TextStyle) src;
        JsonSerializationContext jsonserializationcontext1 = jsonserializationcontext;
        if (style.isEmpty()) {
            return null;
        } else {
            JsonObject jsonobject = new JsonObject();

            if (TextStyle.getItalicStatic(style) != null) {
                jsonobject.addProperty(StringConstants2.constantStrings[450], TextStyle.getItalicStatic(style));
            }

            if (TextStyle.getBoldStatic(style) != null) {
                jsonobject.addProperty(StringConstants2.constantStrings[451], TextStyle.getBoldStatic(style));
            }

            if (TextStyle.getObfuscatedStatic(style) != null) {
                jsonobject.addProperty(StringConstants2.constantStrings[452], TextStyle.getObfuscatedStatic(style));
            }

            if (TextStyle.getUnderlinedStatic(style) != null) {
                jsonobject.addProperty(StringConstants2.constantStrings[453], TextStyle.getUnderlinedStatic(style));
            }

            if (TextStyle.getStrikethroughStatic(style) != null) {
                jsonobject.addProperty(StringConstants2.constantStrings[454], TextStyle.getStrikethroughStatic(style));
            }

            if (TextStyle.getColorStatic(style) != null) {
                // The color goes through the context, so whatever adapter is registered for its
                // type decides how it is written.
                jsonobject.add(Strings.strings[924], jsonserializationcontext1.serialize(TextStyle.getColorStatic(style)));
            }

            if (TextStyle.getClickEventStatic(style) != null) {
                JsonObject jsonobject1 = new JsonObject();

                // The click object stores the action's runnable value under the shared name key
                // and the path as a plain string under the shared value key.
                ClickAction clickAction = TextStyle.getClickEventStatic(style).registry;

                // The same two keys, constantStrings[456] for the name and strings[89] for the
                // value, are used in both the click and hover objects, and deserialize reads them
                // back the same way.
                jsonobject1.addProperty(StringConstants2.constantStrings[456], clickAction.runnable);

                jsonobject1.addProperty(Strings.strings[89], TextStyle.getClickEventStatic(style).path);

                jsonobject.add(StringConstants2.constantStrings[455], jsonobject1);
            }

            if (TextStyle.getHoverEventStatic(style) != null) {
                JsonObject jsonobject1 = new JsonObject();

                HoverAction hoverAction = TextStyle.getHoverEventStatic(style).world;

                jsonobject1.addProperty(StringConstants2.constantStrings[456], hoverAction.cachedEntry);

                // Unlike the click path, the hover value goes through the context, so it can be
                // any JSON structure.
                jsonobject1.add(Strings.strings[89], jsonserializationcontext1.serialize(TextStyle.getHoverEventStatic(style).position));

                jsonobject.add(StringConstants2.constantStrings[457], jsonobject1);
            }

            return jsonobject;
        }
    }

    /**
     * Anything that is not a JSON object gives null rather than an error. Object missing from the
     * object stay unset on the new style.
     */
    public final Object deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) {
        JsonDeserializationContext jsondeserializationcontext1 = jsondeserializationcontext;
        JsonElement jsonelement1 = jsonelement;
        if (jsonelement.isJsonObject()) {
            TextStyle style = new TextStyle();
            JsonObject jsonobject;

            // For an element that is already an object, getAsJsonObject returns that element
            // itself.
            if ((jsonobject = jsonelement1.getAsJsonObject()) != null) {
                if (jsonobject.has(StringConstants2.constantStrings[450])) {
                    // A flag key whose value is an object, an array or JSON null makes
                    // getAsBoolean throw, so a malformed flag fails the whole style.
                    TextStyle.setItalicStatic(style, Boolean.valueOf(jsonobject.get(StringConstants2.constantStrings[450]).getAsBoolean()));
                }

                if (jsonobject.has(StringConstants2.constantStrings[451])) {
                    TextStyle.setBoldStatic(style, Boolean.valueOf(jsonobject.get(StringConstants2.constantStrings[451]).getAsBoolean()));
                }

                if (jsonobject.has(StringConstants2.constantStrings[452])) {
                    TextStyle.setObfuscatedStatic(style, Boolean.valueOf(jsonobject.get(StringConstants2.constantStrings[452]).getAsBoolean()));
                }

                if (jsonobject.has(StringConstants2.constantStrings[453])) {
                    TextStyle.setUnderlinedStatic(style, Boolean.valueOf(jsonobject.get(StringConstants2.constantStrings[453]).getAsBoolean()));
                }

                if (jsonobject.has(StringConstants2.constantStrings[454])) {
                    TextStyle.setStrikethroughStatic(style, Boolean.valueOf(jsonobject.get(StringConstants2.constantStrings[454]).getAsBoolean()));
                }

                if (jsonobject.has(Strings.strings[924])) {
                    // The color goes back through the context as Action2, so it mirrors the
                    // adapter used by serialize.
                    TextStyle.setColorStatic(style, (Action2)jsondeserializationcontext1.deserialize(jsonobject.get(Strings.strings[924]), Action2.class));
                }

                JsonObject jsonobject1;

                // When the key is present, its value must be a JSON object, or the cast inside
                // getAsJsonObject throws.
                if (jsonobject.has(StringConstants2.constantStrings[455]) && (jsonobject1 = jsonobject.getAsJsonObject(StringConstants2.constantStrings[455])) != null) {
                    JsonPrimitive jsonprimitive = jsonobject1.getAsJsonPrimitive(StringConstants2.constantStrings[456]);
                    ClickAction clickAction;
                    // A missing name primitive leaves the action null, so the click is skipped.
                    clickAction = jsonprimitive == null ? null : ClickAction.fromName(jsonprimitive.getAsString());

                    JsonPrimitive jsonprimitive1;
                    String s;
                    s = (jsonprimitive1 = jsonobject1.getAsJsonPrimitive(Strings.strings[89])) == null ? null : jsonprimitive1.getAsString();

                    // Both the action and the path are required. Even then the click is kept only
                    // when the action's clientSide flag is true. For example, a valid name and
                    // path whose action has clientSide false leave the click unset.
                    if (clickAction != null && s != null) {
                        ClickAction clickAction1 = clickAction;

                        if (clickAction.clientSide) {
                            TextStyle.setClickEventStatic(style, new ResourceKey(clickAction, s));
                        }
                    }
                }

                if (jsonobject.has(StringConstants2.constantStrings[457]) && (jsonobject1 = jsonobject.getAsJsonObject(StringConstants2.constantStrings[457])) != null) {
                    JsonPrimitive jsonprimitive = jsonobject1.getAsJsonPrimitive(StringConstants2.constantStrings[456]);
                    HoverAction hoverAction;
                    hoverAction = jsonprimitive == null ? null : HoverAction.fromName(jsonprimitive.getAsString());

                    // The hover value is read as a text through the context before the action
                    // is checked. A missing value gives null, and the entry is then skipped.
                    FluentNodeList position = (FluentNodeList)jsondeserializationcontext1.deserialize(jsonobject1.get(Strings.strings[89]), FluentNodeList.class);
                    // The same rule applies as for clicks: both parts must be present, and the
                    // action's flag must be true.
                    if (hoverAction != null && position != null) {
                        HoverAction hoverAction1 = hoverAction;

                        if (hoverAction.flag) {
                            TextStyle.setHoverEventStatic(style, new BlockPosKey(hoverAction, position));
                        }
                    }
                }

                // An object with none of the known keys still yields a new empty style, not null.
                return style;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
