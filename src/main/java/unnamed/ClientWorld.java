/*
 * Client-side world that tracks entities in three sets: loadedEntities holds every entity handed
 * to addEntity or registerEntityWithId, pendingEntities holds those the base class rejected or
 * that were removed while collidable, and tick retries up to ten pending entities per call.
 * Entities with ids are kept in entityIdMap by registerEntityWithId and removeEntityById, and
 * getEntityById checks the window context's own entity before the map. Each tick advances time,
 * drains pending entities, ticks the chunk provider and then runs tickWorld, which visits active
 * chunks in batches of ten. chunkManager is only assigned in getChunkProvider, so tick and
 * setChunkDirty depend on that call having happened first.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public final class ClientWorld extends AbstractWorld {
	
	/**
	 * Chunk positions already visited in the current round of tickWorld; it is cleared once it
	 * covers every active chunk.
	 */
	private Set toUnload;
	
	/**
	 * Every entity passed to addEntity or registerEntityWithId, whether or not the base class
	 * accepted it; shown in crash reports.
	 */
	private Set loadedEntities;
	
	/**
	 * Entities waiting for another addEntity attempt in tick.
	 */
	private Set pendingEntities;
	
	private IdentityAbstractCollection identityCollection;
	
	private DummyChunkProvider chunkManager;
	
	/**
	 * Ids from registerEntityWithId mapped to their entities.
	 */
	private IntHashMap entityIdMap = new IntHashMap();
	
	private DisplayWindow worldData;
	
	private Object stateHolder;
	
	/**
	 * When true and a display exists, getLightBrightness passes light through
	 * LightEngine.getLevelFor.
	 */
	public boolean tintEnabled;
	
	private ClientNetHandler worldSettings3;
	
	public final boolean playBlockEvent(int x, int y, int z, Block3 block, int eventId) {
		// eventId is passed as the metadata argument with a fixed flag value of 3.
		return super.setBlockAndMeta(x, y, z, block, eventId, 3);
	}
	
	@Override
	public final void tick() {
		super.tick();
		this.setWorldTime(this.worldInfo.getLastTick() + 1L);
		// The second time value only advances while this game rule flag is set, and setWorldTime2
		// sets it from the sign of the time it is given.
		if(this.worldInfo.getExtras().isFlagSet(ClientStrings.stringTable[504])) {
			this.setWorldTime2(this.worldInfo.getExpiry() + 1L);
		}
		this.profiler.startSection(StringConstants.stringTable[870]);
		int count = 0;
		// At most 10 pending entities are retried per tick. Each one is removed before the retry,
		// and addEntity puts it back if it still fails.
		while(count < 10 && !this.pendingEntities.isEmpty()) {
			Iterator iterator = this.pendingEntities.iterator();
			Entity entity = (Entity)iterator.next();
			this.pendingEntities.remove(entity);
			// Entities found in blockEventQueue are dropped from pending without a retry, but they
			// still count toward the ten.
			if(!this.blockEventQueue.contains(entity)) {
				this.addEntity(entity);
			}
			count++;
		}
		this.profiler.switchSection(StringConstants.stringTable[871]);
		ClientNetHandler handler = this.worldSettings3;
		this.profiler.switchSection(StringConstants.stringTable[872]);
		this.chunkManager.tick();
		this.profiler.switchSection(StringTable3.literals[380]);
		this.tickWorld();
		this.profiler.endSection();
	}
	
	@Override
	public final CrashReportCategory createSession(CrashReport report) {
		CrashReportCategory category;
		category = super.createSession(report);
		// Sections report the size and contents of both entity sets, the context entity's label,
		// and which of two strings applies depending on whether activeLayer is null.
		category.addCrashSectionCallable(StringConstants.stringTable[874], () -> {
			return this.loadedEntities.size() + LiteralStrings.strings[123] + this.loadedEntities.toString();
		});
		category.addCrashSectionCallable(StringConstants.stringTable[875], () -> {
			return this.pendingEntities.size() + LiteralStrings.strings[123] + this.pendingEntities.toString();
		});
		category.addCrashSectionCallable(StringConstants.stringTable[876], () -> {
			return this.worldData.context.label;
		});
		category.addCrashSectionCallable(StringConstants.stringTable[877], () -> {
			if(this.worldData.activeLayer == null) {
				return StringConstants.stringTable[878];
			}
			return StringConstants.stringTable[879];
		});
		return category;
	}
	
	@Override
	public final void removeEntity2(Entity entity) {
		super.removeEntity2(entity);
		this.loadedEntities.remove(entity);
	}
	
	@Override
	public final Entity getEntityById(int i) {
		// The context entity is matched first, so it is found even though it is not in
		// entityIdMap.
		if(i == this.worldData.context.entityId) {
			return this.worldData.context;
		}
		return (Entity)this.entityIdMap.get(i);
	}
	
	@Override
	public final void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		boolean flag;
		flag = false;
		// A loaded entity that can be collided with goes back to pending so tick adds it again;
		// any other loaded entity leaves the loaded set.
		if(this.loadedEntities.contains(entity)) {
			if(entity.canBeCollidedWith()) {
				this.pendingEntities.add(entity);
				flag = true;
			} else {
				this.loadedEntities.remove(entity);
			}
		}
		EntityRenderDispatcher.INSTANCE.getRenderer(entity);
	}
	
	@Override
	public final void playSound(double x, double y, double z, String soundName, float volume, float pitch, boolean delayed) {
		double distanceSq = this.worldData.renderViewEntity.getDistanceSq(x, y, z);
		ProjectileEntity sound;
		sound = new ProjectileEntity(new ResourceLocation(soundName), volume, pitch, (float)x, (float)y, (float)z);
		if(delayed && distanceSq > 100.0) {
			// distant sounds start later, depending on their distance
			double delay = Math.sqrt(distanceSq) / 40.0;
			// Example: distanceSq 400 gives a distance of 20 and a delay of 0.5, so the sound
			// starts 10 ticks after the engine's current tickCount; within 10 blocks (distanceSq
			// up to 100) it plays at once.
			this.worldData.soundHandler.soundEngine.fadingSounds.put(sound, this.worldData.soundHandler.soundEngine.tickCount + (int)(delay * 20.0));
		} else {
			this.worldData.soundHandler.enqueueSound(sound);
		}
	}
	
	public final void setChunkDirty(int x, int y, boolean flag) {
		Chunk chunk;
		// True loads the chunk; false unloads it, calling onUnload only on a non-empty chunk and
		// dropping it from both the counter map, keyed by the packed position, and the chunk list.
		if(flag) {
			this.chunkManager.getChunk(x, y);
		} else {
			DummyChunkProvider provider = this.chunkManager;
			if(!(chunk = provider.getTileAt(x, y)).isEmptyChunk()) {
				chunk.onUnload();
			}
			provider.counter.remove(IntPair.pack(x, y));
			provider.chunks.remove(chunk);
		}
		if(!flag) {
			// Covers the chunk's full column of blocks: chunk x 2 spans blocks 32 to 47.
			this.isAreaLoaded(x << 4, 0, y << 4, (x << 4) + 15, 256, (y << 4) + 15);
		}
	}
	
	@Override
	public final WorldAccess getChunkProvider() {
		// Each call builds a new provider and replaces the previous chunkManager.
		this.chunkManager = new DummyChunkProvider(this);
		return this.chunkManager;
	}
	
	public final Entity removeEntityById(int i) {
		Entity entity;
		// Returns null when nothing is registered under the id; otherwise the entity also leaves
		// the loaded set and the base world.
		entity = (Entity)this.entityIdMap.remove(i);
		if(entity != null) {
			this.loadedEntities.remove(entity);
			this.removeEntity2(entity);
		}
		return entity;
	}
	
	@Override
	public final void updateWeather() {
		super.updateWeather();
	}
	
	@Override
	public final void tickWorld() {
		super.tickWorld();
		int i;
		// Positions that are no longer active are dropped; once every active chunk has been
		// visited a new round begins.
		this.toUnload.retainAll(this.activeChunkKeys);
		if(this.toUnload.size() == this.activeChunkKeys.size()) {
			this.toUnload.clear();
		}
		i = 0;
		// handle at most 10 chunks per tick that were not handled yet
		for(IntPair chunkPos: (Set<IntPair>)this.activeChunkKeys) {
			if(!this.toUnload.contains(chunkPos)) {
				int blockX;
				int blockZ;
				blockX = chunkPos.first * 16;
				blockZ = chunkPos.second * 16;
				this.profiler.startSection(ClientStrings.stringTable[822]);
				this.tickChunk(blockX, blockZ, this.getChunk(chunkPos.first, chunkPos.second));
				this.profiler.endSection();
				this.toUnload.add(chunkPos);
				i++;
				if(i >= 10) {
					return;
				}
			}
		}
	}
	
	@Override
	public final boolean addEntity(Entity entity) {
		boolean flag;
		// The entity joins loadedEntities whatever the base class returns; a rejected entity also
		// waits in pending, and an accepted minecart gets a sound attached.
		flag = super.addEntity(entity);
		this.loadedEntities.add(entity);
		if(!flag) {
			this.pendingEntities.add(entity);
		} else if(entity instanceof AbstractMinecart) {
			this.worldData.soundHandler.enqueueSound(new FloatAroundGoal((AbstractMinecart)entity));
		}
		return flag;
	}
	
	public ClientWorld(ClientNetHandler worldSettings3, WorldSettings settings, int dimension, Difficulty difficulty, Profiler worldProfiler) {
		// The world time store comes from the handler's timeOffset, and isRemote is only set when
		// the reflected method is available.
		super(new EmptyFileHandler(), StringConstants.stringTable[869], WorldProvider.createProvider(dimension), settings, worldProfiler);
		this.loadedEntities = new HashSet();
		this.pendingEntities = new HashSet();
		this.worldData = DisplayWindow.getInstance();
		this.toUnload = new HashSet();
		this.tintEnabled = false;
		this.worldSettings3 = worldSettings3;
		this.difficulty = difficulty;
		this.savedDataStore = worldSettings3.timeOffset;
		if(ReflectionUtil.methodRefB.isAvailable()) {
			this.isRemote = true;
			ReflectionUtil.invokeObject(this, ReflectionUtil.methodRefB);
		}
		this.setSpawnLocation(8, 64, 8);
		ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefC, this);
	}
	
	@Override
	public final void onTick() {
		ClientContext clientContext;
		clientContext = ClientContext.getInstance();
		// An event is posted before the connection is closed with a fixed message.
		clientContext.eventBus.post(new BlockRefHolder());
		ClientNetHandler handler = this.worldSettings3;
		handler.connection.disconnect(new PlainTextNode(StringConstants.stringTable[873]));
	}
	
	@Override
	public final int getChunkViewRadius() {
		return this.worldData.gameSettings.renderDistance;
	}
	
	public final void randomTickChunk(int x, int y, int z) {
		Random random;
		int attempt;
		random = new Random();
		// Samples 1000 positions, each coordinate offset from the given point by -15 to 15 as the
		// difference of two nextInt(16) calls.
		for(attempt = 0; attempt < 1000; attempt++) {
			int blockX;
			int blockY;
			int blockZ;
			blockX = x + this.rand.nextInt(16) - this.rand.nextInt(16);
			blockY = y + this.rand.nextInt(16) - this.rand.nextInt(16);
			blockZ = z + this.rand.nextInt(16) - this.rand.nextInt(16);
			Block3 block = this.getBlockStateAt(blockX, blockY, blockZ);
			Block3 tickedBlock;
			tickedBlock = block;
			Block3 blockCopy;
			blockCopy = block;
			if(block.material == Block.hollowComponent) {
				// nextInt(8) gives 0 to 7, so particles only appear below blockY 7 in skyless
				// worlds, more often the lower the block.
				if(this.rand.nextInt(8) > blockY && this.worldSettings.isSkyless()) {
					this.spawnParticle(ClientStrings.stringTable[942], (double)((float)blockX + this.rand.nextFloat()), (double)((float)blockY + this.rand.nextFloat()), (double)((float)blockZ + this.rand.nextFloat()), 0.0, 0.0, 0.0);
				}
			} else {
				// Display ticks get a fresh Random, kept apart from the world's rand.
				tickedBlock.randomDisplayTick(this, blockX, blockY, blockZ, random);
			}
		}
	}
	
	@Override
	public final void removeEntity(Entity entity) {
		super.removeEntity(entity);
		// Dropping it from pending stops tick from adding it back.
		if(this.pendingEntities.contains(entity)) {
			this.pendingEntities.remove(entity);
		}
	}
	
	@Override
	public final void addParticle(double x, double y, double z, double dx, double dy, double dz, NBTTagCompound tag) {
		this.worldData.particleRenderer.addEffect(new ParticleBurstEffect(this, x, y, z, dx, dy, dz, this.worldData.particleRenderer, tag));
	}
	
	@Override
	public final int getLightBrightness(int x, int y, int z, int value) {
		int light = super.getLightBrightness(x, y, z, value);
		if(Config.isDisplayCreated()) {
			// Tinting happens before packing, so packLightLevel receives the tinted value; packing
			// is skipped for opaque blocks.
			if(this.tintEnabled) {
				light = LightEngine.getLevelFor(this.worldData.renderViewEntity, light);
			}
			if(!this.getBlockStateAt(x, y, z).isOpaqueCube()) {
				light = LightEngine.packLightLevel(x, y, z, light);
			}
		}
		return light;
	}
	
	@Override
	public final void setWorldTime2(long time) {
		// A negative time is stored as its absolute value, so -6000 becomes 6000. The game rule
		// that tick() checks before advancing the time of day is set according to the sign.
		if(time < 0L) {
			time = -time;
			this.worldInfo.getExtras().setValue(ClientStrings.stringTable[504], ClientStrings.stringTable[356]);
		} else {
			this.worldInfo.getExtras().setValue(ClientStrings.stringTable[504], ClientStrings.stringTable[355]);
		}
		super.setWorldTime2(time);
	}
	
	public final void registerEntityWithId(int id, Entity entity) {
		Entity existing;
		// Any entity already holding this id is removed before the new one takes it.
		existing = this.getEntityById(id);
		if(existing != null) {
			this.removeEntity2(existing);
		}
		this.loadedEntities.add(entity);
		// The id is set before addEntity runs.
		entity.entityId = id;
		if(!this.addEntity(entity)) {
			this.pendingEntities.add(entity);
		}
		// The id is mapped even when addEntity fails, so getEntityById finds the entity while it
		// waits in pending.
		this.entityIdMap.put(id, entity);
		EntityRenderDispatcher.INSTANCE.getRenderer(entity);
	}
}
