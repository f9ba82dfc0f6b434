/*
 * Caches WorldSavedData objects by key and persists each to its own compressed NBT file, plus a
 * separate uncompressed file of named short counters. loadedObjects gives lookup by key and
 * entries keeps the same objects as a list; getOrCreate and put add to both together. The
 * constructor loads the counters; increment bumps one and rewrites the whole counter file. Without
 * a file source everything stays in memory. I/O failures are printed and swallowed rather than
 * thrown.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PersistentStatsStore {
	public List entries = new ArrayList();
	private Map loadedObjects = new HashMap();
	private DeltaEncoder serializer;
	private ResourceStorage fileSource;
	private Map shortCounts;
	private EmptyMarker factory;

	/**
	 * Returns the cached object, or builds one through its String constructor and fills it from
	 * disk; returns null when the file is absent or cannot be resolved.
	 */
	public final WorldSavedData getOrCreate(Class type, String key) {
		WorldSavedData data = (WorldSavedData) this.loadedObjects.get(key);
		if (data != null) {
			return data;
		} else {
			if (this.fileSource != null) {
				try {
					File file = this.fileSource.resolve(key);
					if (file != null && file.exists()) {
						try {
							data = (WorldSavedData) type.getConstructor(String.class).newInstance(key);
						} catch (Exception e) {
							// This wrapped exception is caught by the outer handler, so it is
							// printed rather than thrown to the caller.
							throw new RuntimeException(StringTable.strings[931] + type.toString(), e);
						}

						FileInputStream stream = new FileInputStream(file);
						NBTTagCompound tag;
						try {
							tag = NbtIo.readCompressed(stream);
						} finally {
							stream.close();
						}
						// The payload sits under the same fixed key that save writes, so save and
						// getOrCreate round-trip.
						data.prepare(tag.getCompound(Strings.table[484]));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Only non-null results are cached, so a key with no file is looked up on disk again
			// on the next call.
			if (data != null) {
				this.loadedObjects.put(key, data);
				this.entries.add(data);
			}

			return data;
		}
	}

	public final void put(String key, WorldSavedData data) {
		if (data == null) {
			throw new RuntimeException(StringTable.strings[932]);
		} else {
			if (this.loadedObjects.containsKey(key)) {
				// Replacing a key also drops the old object from the list, keeping the map and
				// list in step.
				this.entries.remove(this.loadedObjects.remove(key));
			}

			this.loadedObjects.put(key, data);
			this.entries.add(data);
		}
	}

	private void load() {
		try {
			// Called from the constructor, so shortCounts must already be assigned when this runs.
			this.shortCounts.clear();

			if (this.fileSource == null) {
				return;
			}

			File file = this.fileSource.resolve(StringTable.strings[933]);

			if (file != null && file.exists()) {
				DataInputStream tag = new DataInputStream(new FileInputStream(file));
				NBTTagCompound compound;
				try {
					compound = NbtIo.readCompound(tag, NBTSizeTracker.UNLIMITED);
				} finally {
					tag.close();
				}

				for (String name : (Set<String>) compound.keySet()) {
					Packet6 base = compound.get(name);

					// Entries of any other tag type are skipped.
					if (base instanceof ShortTag) {
						short value = ((ShortTag) base).value;
						this.shortCounts.put(name, Short.valueOf(value));
					}
				}
			}

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PersistentStatsStore(ResourceStorage storage) {
		this.shortCounts = new HashMap();
		this.fileSource = storage;
		this.load();
	}

	public final void save(WorldSavedData data) {
		if (this.fileSource != null) {
			try {
				// Each object is written to a file resolved from its own name.
				File file = this.fileSource.resolve(data.name);
				if (file != null) {
					NBTTagCompound tag = new NBTTagCompound();
					data.writeToNBT(tag);
					NBTTagCompound compound = new NBTTagCompound();
					compound.put(Strings.table[484], tag);
					FileOutputStream stream = new FileOutputStream(file);
					try {
						NbtIo.writeCompressed(compound, stream);
					} finally {
						stream.close();
					}
				}

				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Counting starts at 0: the first call for a key returns 0, then 1, 2 and so on; after 32767
	 * the short cast wraps to -32768.
	 */
	public final int increment(String key) {
		Short existing = (Short) this.shortCounts.get(key);
		short newValue;

		if (existing == null) {
			newValue = 0;
		} else {
			newValue = (short) (existing.shortValue() + 1);
		}

		// The in-memory count is updated before writing, so it advances even if the file write
		// fails.
		this.shortCounts.put(key, Short.valueOf(newValue));

		if (this.fileSource == null) {
			return newValue;
		} else {
			try {
				File file = this.fileSource.resolve(StringTable.strings[933]);
				if (file == null) {
					return newValue;
				}

				NBTTagCompound tag = new NBTTagCompound();

				for (String name : (Set<String>) this.shortCounts.keySet()) {
					tag.setShort(name, ((Short) this.shortCounts.get(name)).shortValue());
				}

				// Every call rewrites the whole counter file, uncompressed, in the format load
				// reads.
				DataOutputStream stream = new DataOutputStream(new FileOutputStream(file));
				try {
					NbtIo.writeCompound(tag, (DataOutput) stream);
				} finally {
					stream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return newValue;
		}
	}
}
