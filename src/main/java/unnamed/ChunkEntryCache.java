/*
 * Keeps attribute instances registered under their name and their attribute object, plus an extra
 * index keyed by the display name of ClampedSetting attributes. Lookups by name try the direct
 * registration first and then the display-name index. Instances handed to handle are queued in
 * pending only when their attribute is enabled, and getValidEntries filters the same way.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ChunkEntryCache extends AbstractEntryRegistry {
    private Object chunkLoader;
    private RedstoneWireBlock owner2;
    private Map keyIndex;
    /**
     * Receives only instances whose attribute is enabled (see handle); being a set, adding an
     * equal instance again keeps one copy.
     */
    public Set pending = Sets.newHashSet();

    public ChunkEntryCache() {
        // Display-name index filled by createEntry and read only as the fallback in
        // getEntry(String).
        this.keyIndex = new CaseInsensitiveMap();
    }

    @Override
    public final ModifiableAttribute createEntry(Attribute attribute) {
        // The duplicate check runs before anything is stored, so a rejected attribute leaves every
        // map unchanged.
        if (this.entriesByName.containsKey(attribute.getName())) {
            throw new IllegalArgumentException(LiteralStrings.strings[781]);
        } else {
            ModifiableAttribute modifiableattribute = new ModifiableAttribute(this, attribute);
            this.entriesByName.put(attribute.getName(), modifiableattribute);
            ClampedSetting aliased;

            // Only non-null display names are indexed. A repeated one overwrites the earlier entry.
            if (attribute instanceof ClampedSetting && (aliased = (ClampedSetting) attribute).displayName != null) {
                ClampedSetting aliasSource;
                this.keyIndex.put((aliasSource = (ClampedSetting) attribute).displayName, modifiableattribute);
            }

            // Stored under the attribute object as well, which is what the inherited
            // getEntry(Attribute) lookup reads.
            this.entriesById.put(attribute, modifiableattribute);
            return modifiableattribute;
        }
    }

    @Override
    public final ModifiableAttribute getEntry(Attribute attribute) {
        return (ModifiableAttribute) super.getEntry(attribute);
    }

    @Override
    public final ModifiableAttribute getEntry(String attribute) {
        ModifiableAttribute iattributeinstance;
        // fall back to the alias index when the name is not registered directly
        if ((iattributeinstance = super.getEntry(attribute)) == null) {
            iattributeinstance = (ModifiableAttribute) this.keyIndex.get(attribute);
        }

        return iattributeinstance;
    }

    public final Collection getValidEntries() {
        // A fresh set on each call, holding only instances whose attribute is enabled, or empty
        // when none are.
        HashSet hashset = Sets.newHashSet();
        Iterator iterator = this.getValues().iterator();

        while (iterator.hasNext()) {
            ModifiableAttribute iattributeinstance;

            if ((iattributeinstance = (ModifiableAttribute) iterator.next()).getAttribute().isEnabled()) {
                hashset.add(iattributeinstance);
            }
        }

        return hashset;
    }

    @Override
    public final void handle(ModifiableAttribute instance) {
        if (instance.attribute.isEnabled()) {
            this.pending.add(instance);
        }
    }
}
