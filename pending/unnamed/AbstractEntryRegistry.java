package unnamed;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class AbstractEntryRegistry {

    private Object owner;

    public Map entriesById;

    private AbstractEntryRegistry registry;

    public Map entriesByName;

    private Object listener;

    private Object loader;

    public AbstractEntryRegistry() {
        this.entriesById = new HashMap();
        this.entriesByName = new NameMap();
    }

    /**
     * Keys with no entry under that name are skipped silently. A key with several values attaches
     * each of them.
     */
    public final void loadFromMultimap(Multimap map) {
        final Iterator iterator = map.entries().iterator();

        while (true) {
            Entry entry;
            RegistryEntry registryEntry;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                entry = (Entry) iterator.next();
            } while ((registryEntry = this.getEntry((String) entry.getKey())) == null);

            registryEntry.attach((UuidEntry) entry.getValue());
        }
    }

    /**
     * Returns the name map's values.
     */
    public final Collection getValues() {
        return this.entriesByName.values();
    }

    public RegistryEntry getEntry(Attribute id) {
        return (RegistryEntry) this.entriesById.get(id);
    }

    public abstract RegistryEntry createEntry(Attribute id);

    /**
     * Like loadFromMultimap, but each value is also passed to handle, always after attach.
     */
    public final void loadAndNotify(Multimap map) {
        final Iterator iter = map.entries().iterator();
        while (true) {
            Entry entry;
            RegistryEntry registryEntry;
            do {
                if (!iter.hasNext()) {
                    return;
                }
            } while ((registryEntry = this.getEntry((String) (entry = (Entry) iter.next()).getKey())) == null);
            registryEntry.attach((UuidEntry) entry.getValue());
            registryEntry.handle((UuidEntry) entry.getValue());
        }
    }

    /**
     * Does nothing by default.
     */
    public void handle(PlayerDataStore attribute) {
    }

    /**
     * Looks up by name; getEntry(Attribute) uses the id map instead.
     */
    public RegistryEntry getEntry(String name) {
        return (RegistryEntry) this.entriesByName.get(name);
    }
}
