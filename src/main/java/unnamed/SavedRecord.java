/*
 * Holds one saved record's settings, offsets, times and flags, and moves them to and from an NBT
 * compound. A record is built from a WorldSettings object plus a name, empty, as a copy of another
 * record, or by reading a compound. serialize writes under the same keys the compound constructor
 * reads, except that the deadline key gets the current server time. A nested child compound and a
 * SettingsStore of extras travel alongside the flat fields. Getters, setters and static accessors
 * expose the fields to other code.
 */
package unnamed;

public class SavedRecord {
    private long uid;
    private ModeType anchor = ModeType.DEFAULT;
    /**
     * Overwritten by the WorldSettings and copy constructors; the compound constructor keeps this
     * default unless the tag holds both the mode string and the label string.
     */
    public String label = Strings.strings[3];
    public ArgumentHolder kind;
    private boolean visible;
    private boolean enabled;
    private TreeCluster owner;
    private int offsetX;
    private int offsetY;
    private int level;
    private long lastTick;
    /**
     * Only filled from a compound; writeFields ignores this value and stores the server's current
     * time under its key, so after a reload it holds the time of the last save.
     */
    private long deadline;
    private long startTime;
    /**
     * Nested compound read from the tag and the only source of level; null unless a compound or
     * copy supplied one.
     */
    private NBTTagCompound child;
    private int capacity;
    private boolean dirty;
    private String title;
    private int count;
    private long expiry;
    private int priority;
    private boolean active;
    private int sizeLimit;
    private boolean solid;
    private boolean locked;
    private SettingsStore extras;

    /**
     * Takes identity, kind, mode, label and flags from the world options; enabled starts false,
     * and offsets, times, child and counters stay at zero or null.
     */
    public SavedRecord(WorldSettings options, String nameIn) {
        this.extras = new SettingsStore();
        this.uid = options.timestamp;
        this.kind = options.flags;
        this.visible = options.active;
        this.title = nameIn;
        this.active = options.hasGlow;
        this.anchor = options.mode;
        this.label = options.label;
        this.locked = options.solid;
        this.enabled = false;
    }

    public SavedRecord() {
        this.extras = new SettingsStore();
    }

    /**
     * Field-by-field copy. child and extras are assigned by reference, so the copy and pre share
     * one compound and one SettingsStore, and the store made on the first line is dropped.
     */
    public SavedRecord(SavedRecord pre) {
        this.extras = new SettingsStore();
        this.uid = pre.uid;
        this.anchor = pre.anchor;
        this.label = pre.label;
        this.kind = pre.kind;
        this.visible = pre.visible;
        this.offsetX = pre.offsetX;
        this.offsetY = pre.offsetY;
        this.level = pre.level;
        this.lastTick = pre.lastTick;
        this.deadline = pre.deadline;
        this.startTime = pre.startTime;
        this.child = pre.child;
        this.capacity = pre.capacity;
        this.title = pre.title;
        this.count = pre.count;
        this.expiry = pre.expiry;
        this.priority = pre.priority;
        this.solid = pre.solid;
        this.sizeLimit = pre.sizeLimit;
        this.dirty = pre.dirty;
        this.active = pre.active;
        this.locked = pre.locked;
        this.enabled = pre.enabled;
        this.extras = pre.extras;
    }

    /**
     * Reads every field back from a compound written by writeFields. Typed checks use NBT tag ids:
     * 8 for a string, 10 for a compound, 99 for any numeric type. Keys tested with hasKeyOfType
     * get an explicit fallback when absent.
     */
    public SavedRecord(NBTTagCompound tag) {
        this.extras = new SettingsStore();
        this.uid = tag.getLong(StringTable.strings[284]);
        if (tag.hasKeyOfType(StringTable.strings[285], 8)) {
            this.anchor = ModeType.fromName(tag.getString(StringTable.strings[285]));
            // An unknown mode name falls back to DEFAULT instead of leaving anchor null, which
            // writeFields would later dereference.
            if (this.anchor == null) {
                this.anchor = ModeType.DEFAULT;
            } else if (this.anchor.alwaysOn) {
                // A missing integer counts as 0: a tag naming the default mode with no integer key
                // gives stored 0 and turns the anchor into NONE, while stored 1 keeps DEFAULT.
                int stored = 0;
                if (tag.hasKeyOfType(StringTable.strings[286], 99)) {
                    stored = tag.getInt(StringTable.strings[286]);
                }
                // a stored value of 0 on the default type selects the legacy type
                this.anchor = this.anchor == ModeType.DEFAULT && stored == 0
                        ? ModeType.NONE : this.anchor;
            }
            // The label is only read when the mode string is present; otherwise the field default
            // stays.
            if (tag.hasKeyOfType(StringTable.strings[287], 8)) {
                this.label = tag.getString(StringTable.strings[287]);
            }
        }
        this.kind = ArgumentHolder.byId(tag.getInt(StringTable.strings[288]));
        if (tag.hasKeyOfType(StringTable.strings[289], 99)) {
            this.visible = tag.getBoolean(StringTable.strings[289]);
        } else {
            // A tag lacking this key counts as visible.
            this.visible = true;
        }
        this.offsetX = tag.getInt(CrashMessages.strings[303]);
        this.offsetY = tag.getInt(CrashMessages.strings[304]);
        this.count = tag.getInt(CrashMessages.strings[305]);
        this.lastTick = tag.getLong(Strings.strings[301]);
        if (tag.hasKeyOfType(StringTable.strings[290], 99)) {
            this.expiry = tag.getLong(StringTable.strings[290]);
        } else {
            // Without its own key, expiry starts equal to lastTick, so lastTick must be read
            // before this.
            this.expiry = this.lastTick;
        }
        this.deadline = tag.getLong(StringTable.strings[291]);
        this.startTime = tag.getLong(StringTable.strings[292]);
        this.title = tag.getString(StringTable5.strings[195]);
        this.priority = tag.getInt(StringTable3.literals[814]);
        this.capacity = tag.getInt(StringTable.strings[293]);
        this.solid = tag.getBoolean(StringTable.strings[294]);
        this.sizeLimit = tag.getInt(StringTable.strings[295]);
        this.dirty = tag.getBoolean(StringTable.strings[296]);
        this.active = tag.getBoolean(LiteralStrings.strings[598]);
        if (tag.hasKeyOfType(StringTable.strings[297], 99)) {
            this.enabled = tag.getBoolean(StringTable.strings[297]);
        } else {
            // Defaults to true when absent, unlike the WorldSettings constructor, which sets
            // false.
            this.enabled = true;
        }
        if (tag.hasKeyOfType(StringTable.strings[298], 99)) {
            this.locked = tag.getBoolean(StringTable.strings[298]);
        } else {
            // Tags without this key derive locked from kind, which is why kind is read earlier.
            this.locked = this.kind == ArgumentHolder.PRIVILEGED;
        }
        if (tag.hasKeyOfType(LocaleStrings.strings[198], 10)) {
            this.child = tag.getCompound(LocaleStrings.strings[198]);
            // level only comes from the child compound; without one it stays 0 and child stays
            // null.
            this.level = this.child.getInt(StringConstants.stringTable[757]);
        }
        if (tag.hasKeyOfType(StringTable.strings[299], 10)) {
            // Without a stored extras compound the record keeps the empty store made at the top.
            this.extras.restore(tag.getCompound(StringTable.strings[299]));
        }
    }

    /** Builds a fresh compound and writes the fields into it. */
    public NBTTagCompound serialize(NBTTagCompound dataTag) {
        // The caller's dataTag replaces the stored child in the output; null leaves the child
        // entry out. The record's own fields are not changed.
        NBTTagCompound entry = new NBTTagCompound();
        this.writeFields(entry, dataTag);
        return entry;
    }

    /** Builds a fresh compound with the stored child compound. */
    public NBTTagCompound serialize() {
        NBTTagCompound entry = new NBTTagCompound();
        // Writes the stored child, which is null for records built from WorldSettings or the
        // no-argument constructor, so those get no child entry.
        this.writeFields(entry, this.child);
        return entry;
    }

    /**
     * Fills entry with every field under the keys the compound constructor reads back.
     */
    private void writeFields(NBTTagCompound entry, NBTTagCompound dataTag) {
        entry.setLong(StringTable.strings[284], uid);
        // The tag constructor resolves this string through ModeType.byName and reads the integer
        // below in its upgrade check.
        entry.setString(StringTable.strings[285], anchor.label);
        entry.setInteger(StringTable.strings[286], anchor.category);
        entry.setString(StringTable.strings[287], label);
        entry.setInteger(StringTable.strings[288], kind.id);
        entry.setBoolean(StringTable.strings[289], visible);
        entry.setInteger(CrashMessages.strings[303], offsetX);
        entry.setInteger(CrashMessages.strings[304], offsetY);
        entry.setInteger(CrashMessages.strings[305], count);
        entry.setLong(Strings.strings[301], lastTick);
        entry.setLong(StringTable.strings[290], expiry);
        entry.setLong(StringTable.strings[292], startTime);
        // The current server time is stored as the deadline instead of the field, so every save
        // refreshes it.
        entry.setLong(StringTable.strings[291], MinecraftServer.getCurrentTimeMillis());
        entry.setString(StringTable5.strings[195], title);
        entry.setInteger(StringTable3.literals[814], priority);
        entry.setInteger(StringTable.strings[293], capacity);
        entry.setBoolean(StringTable.strings[294], solid);
        entry.setInteger(StringTable.strings[295], sizeLimit);
        entry.setBoolean(StringTable.strings[296], dirty);
        entry.setBoolean(LiteralStrings.strings[598], active);
        entry.setBoolean(StringTable.strings[298], locked);
        entry.setBoolean(StringTable.strings[297], enabled);
        // Extras go out as a snapshot compound and come back through SettingsStore.restore.
        entry.put(StringTable.strings[299], extras.snapshot());
        if (dataTag != null) {
            entry.put(LocaleStrings.strings[198], dataTag);
        }
    }

    /**
     * Returns the flag taken from options.hasGlow or the compound, not visible or enabled.
     */
    public boolean isActive() { return this.active; }

    public ModeType getAnchor() { return this.anchor; }
    public void setAnchor(ModeType spec) { this.anchor = spec; }

    public ArgumentHolder getKind() { return this.kind; }

    public boolean isVisible() { return this.visible; }
    public boolean isEnabled() { return this.enabled; }
    public void setEnabled(boolean p) { this.enabled = p; }

    public int getOffsetX() { return this.offsetX; }
    public void setOffsetX(int p) { this.offsetX = p; }
    public int getOffsetY() { return this.offsetY; }
    public void resetOffsetY(int p) { this.offsetY = 64; }
    public int getLevel() { return this.level; }

    /**
     * The third coordinate is kept in count, which getCount and setCount also read and write.
     */
    public void setOffsets(int x, int y, int z) {
        this.offsetX = x;
        this.offsetY = y;
        this.count = z;
    }

    public long getLastTick() { return this.lastTick; }
    public void setLastTick(long p) { this.lastTick = p; }
    public long getDeadline() { return this.deadline; }
    public long getStartTime() { return this.startTime; }

    public NBTTagCompound getChild() { return this.child; }

    public int getCapacity() { return this.capacity; }
    public void setCapacity(int p) { this.capacity = p; }
    public String getTitle() { return this.title; }
    public void setTitle(String p) { this.title = p; }
    public int getCount() { return this.count; }
    public void setCount(int p) { this.count = p; }

    public long getExpiry() { return this.expiry; }
    public void setExpiry(long p) { this.expiry = p; }
    public int getPriority() { return this.priority; }
    public void resetPriority(int p) { this.priority = 19133; }

    public long getUid() { return this.uid; }
    public SettingsStore getExtras() { return this.extras; }
    /**
     * Returns the same object as getExtras.
     */
    public SettingsStore getRules() { return this.extras; }

    // Static accessors
    public static ModeType anchorOf(SavedRecord r) { return r.anchor; }
    /**
     * Each static reader returns a private field of r directly, so r must be non-null.
     */
    public static String labelOf(SavedRecord r) { return r.label; }
    public static ArgumentHolder kindOf(SavedRecord r) { return r.kind; }
    public static int offsetXOf(SavedRecord r) { return r.offsetX; }
    public static int offsetYOf(SavedRecord r) { return r.offsetY; }
    public static int levelOf(SavedRecord r) { return r.level; }
    public static long lastTickOf(SavedRecord r) { return r.lastTick; }
    public static long expiryOf(SavedRecord r) { return r.expiry; }
    public static int priorityOf(SavedRecord r) { return r.priority; }
    public static int capacityOf(SavedRecord r) { return r.capacity; }
    public static int countOf(SavedRecord r) { return r.count; }
    public static int sizeLimitOf(SavedRecord r) { return r.sizeLimit; }
    public static boolean dirtyOf(SavedRecord r) { return r.dirty; }
    public static boolean isActiveOf(SavedRecord r) { return r.active; }
    public static boolean visibleOf(SavedRecord r) { return r.visible; }
    public static boolean solidOf(SavedRecord r) { return r.solid; }
    public static boolean lockedOf(SavedRecord r) { return r.locked; }
    public boolean isDirtyFlag() { return this.dirty; }
    public void setDirty(boolean p) { this.dirty = p; }
    public int getSizeLimit() { return this.sizeLimit; }
    public void setSizeLimit(int p) { this.sizeLimit = p; }
    public boolean isSolid() { return this.solid; }
    public void setSolid(boolean p) { this.solid = p; }
    /**
     * locked has no setter; it comes only from options.solid, a copied record, the compound, or
     * the kind fallback.
     */
    public boolean isLocked() { return this.locked; }
}
