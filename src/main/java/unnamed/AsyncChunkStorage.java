/*
 * Stores chunks as tag trees in region files behind a write queue. saveChunk turns a chunk's
 * sections, biomes, entities, tile entities and scheduled ticks into a root compound and passes it
 * to enqueueSave. enqueueSave keeps one pending entry per chunk position and registers this object
 * with the task pump. processNext, called by the pump or by flush, takes the oldest entry and
 * writes it outside the lock. loadChunk looks in the queue before the region file, so a chunk read
 * back before its write lands still gets the newest data, and then rebuilds it through readChunk.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AsyncChunkStorage implements BackgroundFileTask, ChunkSaver {

	/**
	 * Monitor for pendingSaves and pendingKeys; both are read and changed only inside synchronized
	 * blocks on it, so they stay in step.
	 */
	private Object lock;
	/**
	 * Positions of the chunks in pendingSaves, so a membership check needs no list scan; a key is
	 * here exactly when an entry with that key is in the list.
	 */
	private Set pendingKeys;
	/**
	 * Queue of TagPair entries waiting to be written, oldest at index 0.
	 */
	private List pendingSaves;
	/**
	 * Directory handed to RegionFileCache for both reads and writes.
	 */
	private File storageDir;
	private static Logger LOGGER = LogManager.getLogger();

	public AsyncChunkStorage(File directory) {
		 super();
		 this.pendingSaves = new ArrayList();
		 this.pendingKeys = new HashSet();
		 this.lock = new Object();
		 this.storageDir = directory;
	}

	@Override
	public final Chunk loadChunk(AbstractWorld world, int x, int z) {
		NBTTagCompound root = null;
		IntPair key = new IntPair(x, z);
		// The key check and the scan run under one lock, so processNext cannot remove the entry
		// between them.
		synchronized(this.lock) {
			// a chunk still waiting to be written is read from the queue
			if(this.pendingKeys.contains(key)) {
				for(int i = 0; i < this.pendingSaves.size(); ++i) {
					if(((TagPair)this.pendingSaves.get(i)).key.equals(key)) {
						root = ((TagPair)this.pendingSaves.get(i)).value;
						break;
					}
				}
			}
		}

		// The region file is read only when no queued copy was found; a null stream makes the
		// method return null.
		if(root == null) {
			DataInputStream input = RegionFileCache.getInputStream(this.storageDir, x, z);
			if(input == null) {
				return null;
			}

			root = NbtIo.readCompound(input, NBTSizeTracker.UNLIMITED);
		}

		// In the NBT format type 10 is a compound and 9 is a list; a root without the level
		// compound, or a level without its section list, is logged and gives null.
		if(!root.hasKeyOfType(StringConstants.stringTable[292], 10)) {
			LOGGER.error(StringConstants.stringTable[293] + x + StringTable2.strings[37] + z + StringConstants.stringTable[294]);
			return null;
		} else if(!root.getCompound(StringConstants.stringTable[292]).hasKeyOfType(StringConstants.stringTable[295], 9)) {
			LOGGER.error(StringConstants.stringTable[293] + x + StringTable2.strings[37] + z + StringConstants.stringTable[296]);
			return null;
		} else {
			Chunk chunk;
			// On a coordinate mismatch the level's stored x and z are overwritten and the chunk is
			// rebuilt; a root taken from the queue is changed in place, so the queued entry is
			// written with the new coordinates.
			if(!(chunk = readChunk(world, root.getCompound(StringConstants.stringTable[292]))).isChunkAt(x, z)) {
				LOGGER.error(StringConstants.stringTable[293] + x + StringTable2.strings[37] + z + StringConstants.stringTable[297] + x + StringTable2.strings[56] + z + StringConstants.stringTable[298] + chunk.chunkX + StringTable2.strings[56] + chunk.chunkZ + StringTable2.strings[22]);
				root.getCompound(StringConstants.stringTable[292]).setInteger(StringConstants.stringTable[299], x);
				root.getCompound(StringConstants.stringTable[292]).setInteger(StringConstants.stringTable[300], z);
				chunk = readChunk(world, root.getCompound(StringConstants.stringTable[292]));
			}
			return chunk;
		}
	}

	@Override
	public final boolean processNext() {
		TagPair pair;
		synchronized(this.lock) {
			if(this.pendingSaves.isEmpty()) {
				return false;
			}

			// The entry and its key leave together; a later save of the same chunk then appends a
			// new entry and does not replace this one.
			pair = (TagPair)this.pendingSaves.remove(0);
			this.pendingKeys.remove(pair.key);
		}

		if(pair != null) {
			// The file write runs outside the lock, so loads and enqueues wait only for the list
			// work and not for I/O; an exception is printed and true is still returned.
			try {
				DataOutputStream output = RegionFileCache.getOutputStream(this.storageDir, pair.key.first, pair.key.second);
				NbtIo.writeCompound(pair.value, (DataOutput)output);
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// True means an entry was taken and more may remain; false comes only from an empty queue,
		// which ends the flush loop.
		return true;
	}

	@Override
	public final void saveChunk(AbstractWorld world, Chunk chunk) throws ConfigException {
		world.resetChunkCache();

		try {
			NBTTagCompound root = new NBTTagCompound();
			NBTTagCompound level = new NBTTagCompound();
			root.put(StringConstants.stringTable[292], level);
			level.setByte(LiteralStrings.strings[959], (byte)1);
			level.setInteger(StringConstants.stringTable[299], chunk.chunkX);
			level.setInteger(StringConstants.stringTable[300], chunk.chunkZ);
			// The world's last tick is stored here, and the same value is the base for the tick
			// delays written below.
			level.setLong(StringConstants.stringTable[301], world.worldInfo.getLastTick());
			level.putIntArray(StringConstants.stringTable[302], chunk.heightMap);
			level.setBoolean(StringConstants.stringTable[303], chunk.isModified);
			level.setBoolean(StringConstants.stringTable[304], chunk.isLit);
			level.setLong(StringConstants.stringTable[305], chunk.inhabitedTime);
			BlockStorage[] storages = chunk.storageArrays;
			ListTag tagList = new ListTag();
			boolean hasSky = !world.worldSettings.hasNoSky;
			int length = storages.length;

			BlockStorage storage;
			for(int i = 0; i < length; ++i) {
				if((storage = storages[i]) != null) {
					NBTTagCompound sectionTag;
					(sectionTag = new NBTTagCompound()).setByte(StringTable2.strings[834], (byte)(storage.sectionY >> 4));
					sectionTag.putByteArray(StringConstants.stringTable[224], storage.blockIds);
					// The extra id array is written only when present; readChunk checks for its
					// key as type 7, a byte array, before reading it.
					if(storage.extBlockIds != null) {
						sectionTag.putByteArray(StringConstants.stringTable[306], storage.extBlockIds.data);
					}

					sectionTag.putByteArray(StringTable5.strings[192], storage.blockLight.data);
					sectionTag.putByteArray(StringConstants.stringTable[307], storage.skyLight.data);
					// With sky, the storage's own extLight bytes are written.
					if(hasSky) {
						sectionTag.putByteArray(StringConstants.stringTable[308], storage.extLight.data);
					} else {
						// without sky the array is written empty with the same size
						sectionTag.putByteArray(StringConstants.stringTable[308], new byte[storage.skyLight.data.length]);
					}

					tagList.addTag(sectionTag);
				}
			}

			level.put(StringConstants.stringTable[295], tagList);
			level.putByteArray(StringConstants.stringTable[309], chunk.blockBiomeArray);
			// hasEntities is cleared and set again only if at least one entity writes itself; an
			// entity whose writeToNBTAtomically returns false is left out of the list.
			chunk.hasEntities = false;
			tagList = new ListTag();

			NBTTagCompound entryTag;
			for(int listIndex = 0; listIndex < chunk.entityLists.length; ++listIndex) {
				Iterator entities = chunk.entityLists[listIndex].iterator();

				while(entities.hasNext()) {
					Entity entity = (Entity)entities.next();
					entryTag = new NBTTagCompound();
					if(entity.writeToNBTAtomically(entryTag)) {
						chunk.hasEntities = true;
						tagList.addTag(entryTag);
					}
				}
			}

			level.put(StringConstants.stringTable[310], tagList);
			tagList = new ListTag();
			Iterator tileEntities = chunk.tileEntities.values().iterator();

			while(tileEntities.hasNext()) {
				WorldTileEntity tileEntity = (WorldTileEntity)tileEntities.next();
				entryTag = new NBTTagCompound();
				// Each tile entity fills its own tag, and every tag is added whatever that call
				// did.
				tileEntity.updateLighting(entryTag);
				tagList.addTag(entryTag);
			}

			level.put(StringConstants.stringTable[311], tagList);
			List ticks;
			// The tick list key is written only when getPendingTicks returns a list; readChunk
			// checks for the key before reading it.
			if((ticks = world.getPendingTicks(chunk, false)) != null) {
				// E.g. a tick due at 1050 with last tick 1000 is stored with a delay of 50.
				long worldTime = world.worldInfo.getLastTick();
				tagList = new ListTag();

				for(int i = 0; i < ticks.size(); ++i) {
					ScheduledBlockTick tick;
					NBTTagCompound tickTag = new NBTTagCompound();
					tickTag.setInteger(StringConstants.stringTable[312], Block3.getIdFromBlock((tick = (ScheduledBlockTick)ticks.get(i)).block));
					tickTag.setInteger(StringTable2.strings[197], tick.x);
					tickTag.setInteger(StringTable2.strings[198], tick.y);
					tickTag.setInteger(StringTable2.strings[199], tick.z);
					// stored relative to the current world time
					tickTag.setInteger(StringConstants.stringTable[313], (int)(tick.scheduledTime - worldTime));
					tickTag.setInteger(StringTable2.strings[282], tick.priority);
					tagList.addTag(tickTag);
				}

				level.put(StringConstants.stringTable[314], tagList);
			}

			// An exception anywhere above is printed and nothing is queued for this chunk.
			this.enqueueSave(chunk.getChunkPos(), root);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The newest data wins: a chunk saved twice before processNext reaches it is written once,
	 * with the second tree, at the first entry's place in the queue.
	 */
	private void enqueueSave(IntPair key, NBTTagCompound root) {
		synchronized(this.lock) {
			// replace an entry for the same chunk that is still waiting
			if(this.pendingKeys.contains(key)) {
				for(int i = 0; i < this.pendingSaves.size(); ++i) {
					if(((TagPair)this.pendingSaves.get(i)).key.equals(key)) {
						this.pendingSaves.set(i, new TagPair(key, root));
						return;
					}
				}
			}

			this.pendingSaves.add(new TagPair(key, root));
			this.pendingKeys.add(key);
			TaskPump pump = TaskPump.INSTANCE;
			// This storage joins the pump's task list only when it is not already there, so
			// repeated saves do not register it twice.
			if(!pump.tasks.contains(this)) {
				pump.idleTicks += 1L;
				pump.tasks.add(this);
			}

		}
	}

	/**
	 * Rebuilds a chunk from the level layout that saveChunk writes, reading its position from the
	 * level itself and not from the caller.
	 */
	private static Chunk readChunk(AbstractWorld world, NBTTagCompound level) {
		int x = level.getInt(StringConstants.stringTable[299]);
		int z = level.getInt(StringConstants.stringTable[300]);
		Chunk chunk;
		(chunk = new Chunk(world, x, z)).heightMap = level.getIntArray(StringConstants.stringTable[302]);
		chunk.isModified = level.getBoolean(StringConstants.stringTable[303]);
		chunk.isLit = level.getBoolean(StringConstants.stringTable[304]);
		chunk.inhabitedTime = level.getLong(StringConstants.stringTable[305]);
		ListTag sections = level.getList(StringConstants.stringTable[295], 10);
		// Sixteen slots; each section tag's index chooses the slot, so indices must lie in 0 to
		// 15.
		BlockStorage[] storages = new BlockStorage[16];
		boolean hasSky = !world.worldSettings.hasNoSky;

		for(int i = 0; i < sections.size(); ++i) {
			NBTTagCompound sectionTag;
			byte sectionIndex = (sectionTag = sections.getCompound(i)).getByte(StringTable2.strings[834]);
			BlockStorage storage;
			(storage = new BlockStorage(sectionIndex << 4, hasSky)).blockIds = sectionTag.getByteArray(StringConstants.stringTable[224]);
			if(sectionTag.hasKeyOfType(StringConstants.stringTable[306], 7)) {
				storage.extBlockIds = new NibbleArray2(sectionTag.getByteArray(StringConstants.stringTable[306]), 4);
			}

			storage.blockLight = new NibbleArray2(sectionTag.getByteArray(StringTable5.strings[192]), 4);
			storage.skyLight = new NibbleArray2(sectionTag.getByteArray(StringConstants.stringTable[307]), 4);
			// extLight is read only in worlds with sky, the only case where saveChunk writes the
			// storage's real bytes.
			if(hasSky) {
				storage.extLight = new NibbleArray2(sectionTag.getByteArray(StringConstants.stringTable[308]), 4);
			}

			// recount is called only after every array of the storage has been assigned.
			storage.recount();
			storages[sectionIndex] = storage;
		}

		chunk.storageArrays = storages;
		if(level.hasKeyOfType(StringConstants.stringTable[309], 7)) {
			chunk.blockBiomeArray = level.getByteArray(StringConstants.stringTable[309]);
		}

		ListTag entityTags;
		if((entityTags = level.getList(StringConstants.stringTable[310], 10)) != null) {
			for(int i = 0; i < entityTags.size(); ++i) {
				NBTTagCompound entityTag;
				Entity entity = EntityRegistry.createFromTag((entityTag = entityTags.getCompound(i)), world);
				// hasEntities becomes true for any entity tag, even one that EntityRegistry could
				// not turn into an entity.
				chunk.hasEntities = true;
				if(entity != null) {
					chunk.addEntity(entity);
					Entity previous = entity;

					// follow the chain of nested entities and link each to the one before
					for(NBTTagCompound nestedTag = entityTag; nestedTag.hasKeyOfType(ClientStrings.stringTable[492], 10); nestedTag = nestedTag.getCompound(ClientStrings.stringTable[492])) {
						Entity nested;
						if((nested = EntityRegistry.createFromTag(nestedTag.getCompound(ClientStrings.stringTable[492]), world)) != null) {
							chunk.addEntity(nested);
							previous.mountEntity(nested);
							previous = nested;
						}
					}
				}
			}
		}

		ListTag tileEntityTags;
		if((tileEntityTags = level.getList(StringConstants.stringTable[311], 10)) != null) {
			for(int i = 0; i < tileEntityTags.size(); ++i) {
				WorldTileEntity tileEntity;
				if((tileEntity = WorldTileEntity.createFromNBT(tileEntityTags.getCompound(i))) != null) {
					chunk.addTileEntity(tileEntity);
				}
			}
		}

		ListTag tickTags;
		// Each stored tick goes to world.onSetBlock with its position, block, relative delay and
		// priority, as saveChunk wrote them.
		if(level.hasKeyOfType(StringConstants.stringTable[314], 9) && (tickTags = level.getList(StringConstants.stringTable[314], 10)) != null) {
			for(int i = 0; i < tickTags.size(); ++i) {
				NBTTagCompound tickTag = tickTags.getCompound(i);
				world.onSetBlock(tickTag.getInt(StringTable2.strings[197]), tickTag.getInt(StringTable2.strings[198]), tickTag.getInt(StringTable2.strings[199]), Block3.getBlockById(tickTag.getInt(StringConstants.stringTable[312])), tickTag.getInt(StringConstants.stringTable[313]), tickTag.getInt(StringTable2.strings[282]));
			}
		}

		return chunk;
	}

	@Override
	public final void flush() {
		// Drains the queue on the calling thread until processNext reports it empty; saves queued
		// during the drain are written as well.
		while(this.processNext()) {
			;
		}

	}
}
