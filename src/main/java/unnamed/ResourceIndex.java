/*
 * Indexes resource packs by namespace and answers lookups by handing them to the locator stored
 * for that namespace. A reload through handlePackets clears the index, logs the pack names, adds
 * each pack's namespaces in list order, rebuilds the static pack texture, then calls every
 * registered callback with this index. Callbacks registered through handlePacket run at once and
 * again after every later reload. A lookup whose namespace has no locator fails with
 * FileNotFoundException.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceIndex implements PacketListener3 {

    /**
     * Maps each namespace to the locator holding, in load order, every pack that declared it;
     * rebuilt from empty on each reload.
     */
    private Map entriesByName;
    private static Logger LOG = LogManager.getLogger();
    /**
     * Callbacks run after every reload; this class only adds to the list and never removes from
     * it.
     */
    private List pendingList;
    /**
     * Namespaces in the order first seen; a namespace declared by several packs appears once.
     */
    private Set seenNames;
    private GsonConfigReader reader;
    private MathHelper scrollBar;
    private WorldSaveFolder saveFolder;
    private static Joiner joiner = Joiner.on(Strings.strings[56]);

    @Override
    public final void handlePackets(List packs) {
        // Both are cleared so namespaces from packs dropped since the last reload no longer
        // resolve.
        this.entriesByName.clear();
        this.seenNames.clear();
        LOG.info(ClientStringTable.strings[534] + joiner.join(Iterables.transform(packs, new CastingFunction(this))));
        for (ResourcePack pack : (List<ResourcePack>)packs) {
            indexPack(pack);
        }
        // Callbacks run last so they see the complete new index.
        flushStatic();
        processPending();
    }

    private void indexPack(ResourcePack pack) {
        for (String s : (Set<String>)pack.getNamespaces()) {
            this.seenNames.add(s);
            ResourceLocator locator;
            // The first pack naming a namespace creates its locator and later packs append to it,
            // so for packs [A, B] that both declare one namespace, its entries are [A, B].
            if ((locator = (ResourceLocator)this.entriesByName.get(s)) == null) {
                locator = new ResourceLocator(this.reader);
                this.entriesByName.put(s, locator);
            }
            ResourcePack pack1 = pack;
            ResourceLocator locator1 = locator;
            locator.entries.add(pack1);
        }
    }

    @Override
    public final List listEntries(ResourceLocation location) throws FileNotFoundException {
        Map map = this.entriesByName;
        ResourceLocation location1 = location;
        DataSource2 source;
        // Only the namespace picks the locator; the rest of the location is resolved by that
        // locator.
        if ((source = (DataSource2)map.get(location.namespace)) != null) {
            return source.listEntries(location);
        } else {
            throw new FileNotFoundException(location.toString());
        }
    }

    @Override
    public final ResourceProvider getSource(ResourceLocation location) {
        try {
            Map map = this.entriesByName;
            ResourceLocation location1 = location;
            DataSource2 source;
            if ((source = (DataSource2)map.get(location.namespace)) != null) {
                return source.getSource(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        }
        catch (Throwable failure) {
            // Rethrows the original throwable unwrapped, so the FileNotFoundException above
            // reaches callers even though this method declares no checked exception.
            throw rethrow(failure);
        }
    }

    // Chooses a pack depending on the current user name; any failure falls back to the last pack.
    private static ResourcePack resolvePack() {
        ResourcePack[] packs;
        // An empty pack list falls back to the fallback pack from Config.
        if ((packs = Config.getPacks()).length <= 0) {
            return Config.getFallbackPack();
        } else {
            ResourcePack[] copies = new ResourcePack[packs.length];
            System.arraycopy(packs, 0, copies, 0, packs.length);
            try {
                ClientContext hub;
                AccountEntry session;
                if ((session = (hub = ClientContext.getInstance()).accountSession.profile).username.equals(Strings.strings[496])) {
                    return copies[0];
                } else {
                    ClientContext hub1;
                    AccountEntry session1;
                    if ((session1 = (hub1 = ClientContext.getInstance()).accountSession.profile).username.equals(Strings.strings[492])) {
                        ClientContext hub2;
                        // Uses the session slot as an index; a slot outside the array throws, and
                        // the catch below turns that into the last pack.
                        return copies[(hub2 = ClientContext.getInstance()).accountSession.slot];
                    } else {
                        return copies[copies.length - 1];
                    }
                }
            }
            catch (Exception e) {
                // Any exception from the lookups above, including a null reference along the
                // session chain, selects the last pack.
                return copies[copies.length - 1];
            }
        }
    }

    private void processPending() {
        for (Callback2 callback : (List<Callback2>)this.pendingList) {
            Callback2 callback1;
            (callback1 = callback).onUpdate(this);
        }
    }

    public static void flushStatic() {
        // Does nothing until the client layer is made: the start makes it once the renderers this
        // reaches exist, after its first reload.
        if (ClientContext.instance == null) return;
        // The chosen pack's image becomes a dynamic texture registered with the window renderer
        // under a fixed name, and the result is stored in ClientContext.cloudTexture.
        DynamicTexture texture = new DynamicTexture(ResourceIndex.resolvePack().getPackImage());
        DisplayWindow game;
        ClientContext.cloudTexture = (game = DisplayWindow.getInstance()).renderer2.createTexture(StringTable5.strings[748], texture);
    }

    public ResourceIndex(GsonConfigReader reader) {
        this.entriesByName = Maps.newHashMap();
        this.pendingList = Lists.newArrayList();
        this.seenNames = Sets.newLinkedHashSet();
        this.reader = reader;
    }

    @Override
    public final Set getKeys() {
        // Returns the live set, not a copy, so callers see it cleared and refilled on each reload.
        return this.seenNames;
    }

    @Override
    public final void handlePacket(Callback2 callback) {
        // The callback runs immediately against the current index and is also kept for every later
        // reload.
        this.pendingList.add(callback);
        callback.onUpdate(this);
    }

    /**
     * Erasure makes the cast a no-op, so any throwable, checked or not, is thrown as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
