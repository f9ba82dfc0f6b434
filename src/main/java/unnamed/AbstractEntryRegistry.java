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
        this.entriesByName = new CaseInsensitiveMap();
    }

    /**
     * Keys with no entry under that name are skipped silently. A key with several values removes
     * each of them.
     */
    public final void removeAttributeModifiers(Multimap map) {
        final Iterator iterator = map.entries().iterator();

        while (true) {
            Entry entry;
            ModifiableAttribute registryEntry;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                entry = (Entry) iterator.next();
            } while ((registryEntry = this.getEntry((String) entry.getKey())) == null);

            registryEntry.removeModifier((UuidEntry) entry.getValue());
        }
    }

    /**
     * Returns the name map's values.
     */
    public final Collection getValues() {
        return this.entriesByName.values();
    }

    public ModifiableAttribute getEntry(Attribute id) {
        return (ModifiableAttribute) this.entriesById.get(id);
    }

    public abstract ModifiableAttribute createEntry(Attribute id);

    /**
     * Creates the entry for the attribute through createEntry, which also files it under its id
     * and name.
     */
    public ModifiableAttribute registerAttribute(Attribute attribute) {
        return this.createEntry(attribute);
    }

    /**
     * Like removeAttributeModifiers, but each value is also added back, always after the removal.
     */
    public final void applyAttributeModifiers(Multimap map) {
        final Iterator iter = map.entries().iterator();
        while (true) {
            Entry entry;
            ModifiableAttribute registryEntry;
            do {
                if (!iter.hasNext()) {
                    return;
                }
            } while ((registryEntry = this.getEntry((String) (entry = (Entry) iter.next()).getKey())) == null);
            registryEntry.removeModifier((UuidEntry) entry.getValue());
            registryEntry.addModifier((UuidEntry) entry.getValue());
        }
    }

    /**
     * Does nothing by default.
     */
    public void handle(ModifiableAttribute attribute) {
    }

    /**
     * Looks up by name; getEntry(Attribute) uses the id map instead.
     */
    public ModifiableAttribute getEntry(String name) {
        return (ModifiableAttribute) this.entriesByName.get(name);
    }
}
