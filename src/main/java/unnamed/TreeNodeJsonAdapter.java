/*
 * Converts trees of FluentNodeList text nodes to and from JSON with Gson. The static initializer
 * builds one Gson instance with this adapter for the FluentNodeList hierarchy, and toJson and
 * fromJson both use it. Reading goes from deserialize into parseNode, which recurses over
 * primitives, arrays and objects. Writing goes from serialize into writeNode, which recurses over
 * children and format arguments and merges each node's TextStyle fields into the same JSON object
 * through copyAttributes. Because style shares the node's object, parseNode reads the whole
 * element a second time as a TextStyle.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TreeNodeJsonAdapter implements JsonDeserializer, JsonSerializer {
    private static Gson gson;
    private NamedBytesPacket meta;
    private ProxyConnectThread attrs;
    private ValueView childAdapter;
    private Connection2 attributeAdapter;

    public final JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
        // The cast holds because this adapter is registered only for the FluentNodeList type
        // hierarchy.
        return writeNode((FluentNodeList) o, context);
    }

    /**
     * A primitive becomes a PlainTextNode and an array becomes a chain of nodes. An object becomes
     * a plain or formatted node, followed by its children and its style.
     */
    private FluentNodeList parseNode(JsonElement element, Object type,
            JsonDeserializationContext context) {
        if (element.isJsonPrimitive()) {
            return new PlainTextNode(element.getAsString());
        }
        if (!element.isJsonObject()) {
            if (element.isJsonArray()) {
                JsonArray asJsonArray = element.getAsJsonArray();
                // The first element becomes the root and later ones are concatenated onto it. For
                // example, ["a","b"] gives PlainTextNode("a") with "b" appended, while an empty
                // array returns null.
                FluentNodeList root = null;
                for (Iterator iterator = asJsonArray.iterator(); iterator.hasNext();) {
                    JsonElement childElement = (JsonElement) iterator.next();
                    FluentNodeList child = parseNode(childElement, childElement.getClass(),
                            context);
                    if (root == null) {
                        root = child;
                        continue;
                    }
                    root.concat(child);
                }
                return root;
            }
            // This is reached by JSON null, which is neither a primitive, an object nor an array.
            throw new JsonParseException(ClientStrings.stringTable[296] + element
                    + ClientStrings.stringTable[297]);
        }
        JsonObject asJsonObject;
        AbstractTreeNode node;
        // The stringTable[298] key is checked first, so an object that has both content keys is
        // read as plain text and its format fields are ignored.
        if ((asJsonObject = element.getAsJsonObject()).has(ClientStrings.stringTable[298])) {
            node = new PlainTextNode(asJsonObject.get(ClientStrings.stringTable[298])
                    .getAsString());
        } else {
            if (!asJsonObject.has(ClientStrings.stringTable[299])) {
                throw new JsonParseException(ClientStrings.stringTable[296] + element
                        + ClientStrings.stringTable[297]);
            }
            String text = asJsonObject.get(ClientStrings.stringTable[299]).getAsString();
            if (asJsonObject.has(ClientStrings.stringTable[300])) {
                JsonArray asJsonArray;
                Object[] args = new Object[(asJsonArray = asJsonObject.getAsJsonArray(ClientStrings.stringTable[300]))
                        .size()];
                for (int i = 0; i < args.length; i++) {
                    // Each argument is parsed recursively with the same rules, so arguments may
                    // themselves be nested objects or arrays.
                    args[i] = parseNode(asJsonArray.get(i), type, context);
                    PlainTextNode namedNode;
                    // unstyled plain-text arguments without children are kept as bare strings
                    if (args[i] instanceof PlainTextNode && (namedNode = (PlainTextNode) args[i])
                            .getStyle().isEmpty()) {
                        if (namedNode.children.isEmpty()) {
                            args[i] = namedNode.name;
                        }
                    }
                }
                node = new FormattedText(text, args);
            } else {
                node = new FormattedText(text);
            }
        }
        // A child array that is present but empty is rejected rather than ignored.
        if (asJsonObject.has(ClientStrings.stringTable[301])) {
            JsonArray asJsonArray;
            if ((asJsonArray = asJsonObject.getAsJsonArray(ClientStrings.stringTable[301]))
                    .size() <= 0) {
                throw new JsonParseException(ClientStrings.stringTable[302]);
            }
            // Children are appended in array order after the node's own content, and the style is
            // applied to the node only after that.
            for (int i = 0; i < asJsonArray.size(); i++) {
                ((FluentNodeList) node)
                        .concat(parseNode(asJsonArray.get(i), type, context));
            }
        }
        ((FluentNodeList) node)
                .add((TextStyle) context.deserialize(element,
                TextStyle.class));
        return (FluentNodeList) node;
    }

    private JsonElement writeNode(FluentNodeList root, JsonSerializationContext context) {
        // This mirrors the primitive case in parseNode, so an unstyled, childless plain node
        // round-trips as a bare JSON string.
        if (root instanceof PlainTextNode && root.getStyle().isEmpty()
                && root.toList().isEmpty()) {
            PlainTextNode namedNode;
            return new JsonPrimitive((namedNode = (PlainTextNode) root).name);
        }
        JsonObject object = new JsonObject();
        // Style keys are written first, so the content keys added later replace any style member
        // that has the same name.
        if (!root.getStyle().isEmpty()) {
            copyAttributes(root.getStyle(), object, context);
        }
        if (!root.toList().isEmpty()) {
            JsonArray array = new JsonArray();
            // Children are written under the same key that parseNode reads, and each child uses
            // the same rules as its parent.
            for (FluentNodeList child : (List<FluentNodeList>) root.toList()) {
                child.getClass();
                array.add(writeNode(child, context));
            }
            object.add(ClientStrings.stringTable[301], array);
        }
        if (root instanceof PlainTextNode) {
            PlainTextNode namedNode;
            object.addProperty(ClientStrings.stringTable[298],
                    (namedNode = (PlainTextNode) root).name);
        } else {
            // Only PlainTextNode and FormattedText have a content key; any other node type cannot be
            // written.
            if (!(root instanceof FormattedText)) {
                throw new IllegalArgumentException(ClientStrings.stringTable[303] + root
                        + ClientStrings.stringTable[304]);
            }
            FormattedText formatted = (FormattedText) root;
            String key = ClientStrings.stringTable[299];
            object.addProperty(key, formatted.format);
            // With null or empty args no argument array is written, so reading the result back
            // takes the FormattedText(text) branch.
            if (formatted.args != null) {
                if (formatted.args.length > 0) {
                    JsonArray array = new JsonArray();
                    Object[] os;
                    int length = (os = formatted.args).length;
                    for (int i5 = 0; i5 < length; i5++) {
                        Object o;
                        // Node arguments recurse, and any other value is stored as
                        // String.valueOf(o). An Integer 5 becomes "5", so on reading it comes back
                        // as a string or a PlainTextNode, never as a number.
                        if ((o = os[i5]) instanceof FluentNodeList) {
                            FluentNodeList child = (FluentNodeList) o;
                            o.getClass();
                            array.add(writeNode(child, context));
                        } else {
                            array.add(new JsonPrimitive(String.valueOf(o)));
                        }
                    }
                    object.add(ClientStrings.stringTable[300], array);
                }
            }
        }
        return object;
    }

    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return parseNode(element, type, context);
    }

    private static void copyAttributes(TextStyle style, JsonObject object,
            JsonSerializationContext context) {
        JsonElement serialized;
        // Only an object result contributes members, and anything else that the style serializes
        // to is dropped.
        if ((serialized = context.serialize(style)).isJsonObject()) {
            JsonObject serializedObject;
            for (Map.Entry entry : (Set<Map.Entry>) (Set) (serializedObject = (JsonObject) serialized).entrySet()) {
                object.add((String) entry.getKey(), (JsonElement) entry.getValue());
            }
        }
    }

    public static String toJson(FluentNodeList node) {
        return gson.toJson(node);
    }

    /**
     * Any FluentNodeList subclass can be requested, but the actual type is chosen by parseNode
     * from the JSON shape.
     */
    public static FluentNodeList fromJson(String s) {
        return (FluentNodeList) gson.fromJson(s, FluentNodeList.class);
    }

    static {
        // The hierarchy registrations route PlainTextNode, FormattedText and any other subclass
        // through these adapters. The enum factory covers enum fields inside the style.
        GsonBuilder builder;
        (builder = new GsonBuilder())
                .registerTypeHierarchyAdapter(FluentNodeList.class, new TreeNodeJsonAdapter());
        builder.registerTypeHierarchyAdapter(TextStyle.class, new SettingsJsonAdapter());
        builder.registerTypeAdapterFactory(new EnumTypeAdapterFactory());
        gson = builder.create();
    }
}
