package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * A list of entries kept in a JSON file as an array of objects, such as the ban and operator
 * lists. Each entry is stored under the key getKeyFor gives for its value; a subclass says how an
 * entry is built from its object. The file is read when the list is made and written after every
 * change.
 */
public abstract class JsonListStorage {
    private static Logger logger = LogManager.getLogger();
    public File file;
    public Map entryMap = Maps.newLinkedHashMap();
    public boolean enabled = true;

    public JsonListStorage(File file) {
        this.file = file;
        this.load();
    }

    public abstract DataEntry createEntry(JsonObject object);

    /**
     * The key of every entry, in the order they were added.
     */
    public String[] getKeys() {
        return (String[]) this.entryMap.keySet().toArray(new String[this.entryMap.size()]);
    }

    public String getKeyFor(Object value) {
        return value.toString();
    }

    /**
     * An entry whose key is already listed replaces the older one.
     */
    public final void add(DataEntry entry) {
        this.entryMap.put(this.getKeyFor(entry.value), entry);
        this.save();
    }

    public final void remove(Object value) {
        this.entryMap.remove(this.getKeyFor(value));
        this.save();
    }

    public final DataEntry get(Object value) {
        return (DataEntry) this.entryMap.get(this.getKeyFor(value));
    }

    public final boolean contains(Object value) {
        return this.entryMap.containsKey(this.getKeyFor(value));
    }

    /**
     * A missing or unreadable file leaves the list empty; the problem is logged.
     */
    private void load() {
        if (this.file == null || !this.file.exists()) {
            return;
        }

        try {
            JsonElement root = new JsonParser().parse(Files.toString(this.file, Charsets.UTF_8));
            if (!root.isJsonArray()) {
                return;
            }

            Iterator iterator = ((JsonArray) root).iterator();
            while (iterator.hasNext()) {
                JsonElement element = (JsonElement) iterator.next();
                if (element.isJsonObject()) {
                    DataEntry entry = this.createEntry(element.getAsJsonObject());
                    if (entry != null && entry.value != null) {
                        this.entryMap.put(this.getKeyFor(entry.value), entry);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            logger.warn("Could not read " + this.file, e);
        }
    }

    /**
     * Each entry writes its values into an object of its own.
     */
    public final void save() {
        if (this.file == null) {
            return;
        }

        JsonArray array = new JsonArray();
        Iterator iterator = this.entryMap.values().iterator();
        while (iterator.hasNext()) {
            JsonObject object = new JsonObject();
            ((DataEntry) iterator.next()).loadFromJson(object);
            array.add(object);
        }

        try {
            Files.write(new GsonBuilder().setPrettyPrinting().create().toJson(array), this.file, Charsets.UTF_8);
        } catch (IOException e) {
            logger.warn("Could not save " + this.file, e);
        }
    }
}
