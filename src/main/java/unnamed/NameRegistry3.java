/*
 * Builds a name-to-Argument lookup and answers lookups by exact name. The lookup is filled from
 * the built-in value and entity definitions, then every non-null biome, then a caller-supplied
 * map. Definitions are inserted with put, so a later one silently replaces an earlier one of the
 * same name. Biomes and caller entries go through register instead, which warns and keeps the
 * existing entry, so a caller name that clashes with a built-in is dropped.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class NameRegistry3
implements ArgumentSource {
    private KeyBindingsScreen entrySource;
    private LanHost entryProvider;
    private Map<String, Argument> entries;
    private TextSupplier entryLoader;
    private TaskThread2 entryFactory;
    private AbstractSampleWriter entryResolver;
    private Entry entryReader;
    private Object entryWriter;

    public NameRegistry3(Map<String, Argument> map) {
        // The map must exist before loadEntries runs, and built-ins load before the caller's map
        // so they take precedence.
        this.entries = new HashMap<>();
        this.loadEntries();
        for (String name : map.keySet()) {
            this.register(name, map.get(name));
        }
    }

    private void loadEntries() {
        EntityValueDef[] itemDefs = EntityValueDef.all();
        for (int i = 0; i < itemDefs.length; ++i) {
            EntityValueDef itemDef = itemDefs[i];
            this.entries.put(itemDef.name, itemDef);
        }
        EntityDef[] entityDefs = EntityDef.all();
        for (int i = 0; i < entityDefs.length; ++i) {
            EntityDef entityDef = entityDefs[i];
            this.entries.put(entityDef.name, entityDef);
        }
        Biome[] biomeArray = Biome.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            Biome biome = biomeArray[i];
            if (biome == null) continue;
            String name = biome.name.trim();
            // For example, a name of " Deep Sea " becomes the prefix followed by
            // "DEEP_SEA".
            String key = ClientStringTable.strings[425] + name.toUpperCase().replace(' ', '_');
            int anchor = biome.biomeId;
            // Each biome is stored as a FloatHolder wrapping its id, under the prefixed key.
            this.register(key, new FloatHolder(anchor));
        }
    }

    @Override
    public final Argument load(String string) {
        // Gives null for a name that was never registered.
        return this.entries.get(string);
    }

    private boolean register(String string, Argument argument) {
        if (this.entries.containsKey(string)) {
            ShaderLogger.warn(StringTable5.strings[558] + string);
            return false;
        }
        this.entries.put(string, argument);
        return true;
    }
}
