/*
 * Keeps an in-memory list of RequestEntry objects mirrored to one NBT file in the game directory.
 * load clears the list, adds one verified built-in entry per pending label pair, then appends the
 * entries read from the file. save writes back only the non-verified entries. swap and the static
 * updateEntry edit the list and then save, so the file follows each edit. Read and write failures
 * are logged, not rethrown.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FileBackedList {
    private static Logger log = LogManager.getLogger();
    private MotionSettings loader;
    private JsonStringSet serializer;
    private ProxyConnectThread sorter;
    private DisplayWindow dataDir;
    public List<RequestEntry> entries = new ArrayList<RequestEntry>();

    public final void save() {
        try {
            final ListTag listNBT = new ListTag();
            for (final RequestEntry entry : this.entries) {
                final RequestEntry current;
                // built-in entries are not written to disk
                if (!(current = entry).verified) {
                    listNBT.addTag(current.toCompound());
                }
            }
            final NBTTagCompound compoundNBT;
            (compoundNBT = new NBTTagCompound()).put(ClientStringTable.strings[107], listNBT);
            NbtIo.writeFile(compoundNBT, new File(this.dataDir.gameDir, ClientStringTable.strings[106]));
        }
        catch (Exception e) {
            FileBackedList.log.error(ClientStringTable.strings[109], e);
        }
    }

    public final void swap(final int i, final int j) {
        final RequestEntry second = this.get(j);
        final RequestEntry first;
        // The swap happens only when neither entry is built-in, so verified entries keep their
        // leading positions. get throws for an out-of-range index before anything changes.
        if (!(first = this.get(i)).verified && !second.verified) {
            this.entries.set(i, second);
            this.entries.set(j, first);
            this.save();
        }
    }

    public final RequestEntry get(final int index) {
        return this.entries.get(index);
    }

    /**
     * Works on a fresh copy read from disk. It replaces the first entry whose kind and title both
     * match, then saves. With no match, the file is rewritten with the same entries.
     */
    public static void updateEntry(final RequestEntry entry) {
        final FileBackedList list;
        (list = new FileBackedList(DisplayWindow.getInstance())).load();
        for (int i = 0; i < list.size(); ++i) {
            final RequestEntry existing;
            if ((existing = list.get(i)).kind.equals(entry.kind) && existing.title.equals(entry.title)) {
                list.entries.set(i, entry);
                break;
            }
        }
        list.save();
    }

    public FileBackedList(final DisplayWindow window) {
        super();
        this.dataDir = window;
        // A new instance reflects the file's contents as soon as it is constructed.
        this.load();
    }

    public final int size() {
        return this.entries.size();
    }

    public final void load() {
        try {
            // Clearing first makes a repeated load replace the list rather than append to it.
            this.entries.clear();
            final File file;
            final NBTTagCompound compound;
            if ((compound = NbtIo.readFile(file = new File(this.dataDir.gameDir, ClientStringTable.strings[106]), NBTSizeTracker.UNLIMITED)) == null) {
                // When readFile gives null, the method returns here and the list stays empty,
                // without the built-in entries either.
                return;
            }
            // Packet6 type 10 is the NBT compound type, so only compound elements are read.
            final ListTag list = compound.getList(ClientStringTable.strings[107], 10);
            // built-in entries always come first
            for (final String[] defaults : ClientContext.getInstance().state.pendingLabels) {
                this.entries.add(new RequestEntry(true, defaults[0], defaults[1]));
            }
            for (int i = 0; i < list.size(); ++i) {
                this.entries.add(RequestEntry.fromCompound(list.getCompound(i)));
            }
        }
        catch (Exception e) {
            FileBackedList.log.error(ClientStringTable.strings[108], e);
        }
    }
}
