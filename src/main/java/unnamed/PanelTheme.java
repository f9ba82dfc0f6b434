package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Reads the user properties a session is started with: a JSON object from property name to one
 * value or an array of values, as the launcher passes them ("{}" when there are none).
 */
public final class PanelTheme {

    /**
     * Every value becomes one property under its name. Packet2 that is not a JSON object gives an
     * empty map.
     */
    public static PropertyMap parseSignature(String signature) {
        PropertyMap properties = new PropertyMap();
        if (signature == null) {
            return properties;
        }

        JsonElement root;
        try {
            root = new JsonParser().parse(signature);
        } catch (RuntimeException e) {
            return properties;
        }

        if (!root.isJsonObject()) {
            return properties;
        }

        Iterator iterator = ((JsonObject) root).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String name = (String) entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            if (value.isJsonArray()) {
                Iterator values = ((JsonArray) value).iterator();
                while (values.hasNext()) {
                    properties.put(name, new Property(name, ((JsonElement) values.next()).getAsString()));
                }
            } else if (value.isJsonPrimitive()) {
                properties.put(name, new Property(name, value.getAsString()));
            }
        }

        return properties;
    }
}
