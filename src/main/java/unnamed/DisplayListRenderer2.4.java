package unnamed;
import java.util.Arrays;
import org.lwjgl.opengl.ARBOcclusionQuery;
import org.lwjgl.opengl.GL11;

public final class DisplayListRenderer2 implements Renderer {
	public DisplayWindow level;

	public double lastX;

	public double lastY;

	public double lastZ;

	public double probeX;

	public double probeY;

	public double probeZ;

	private double anchorX;

	private double anchorY;

	private double anchorZ;

	public int count;

	public ServerWorld owner;

	public ChunkRenderList[] items;

	public ChunkRenderList[] entries;

	public int cellX;

	public int cellY;

	public int cellZ;

	public boolean dirty;

	private boolean occlusionEnabled;

	public int revision;

	private int firstUnusedIndex;

	public int totalChecked;

	public LivingEntity target;

	public CompactingList depthCache;

	private int rotationIndex;

	public int culledCount;

	public int drawnCount;

	public int occludedCount;

	public int hiddenCount;

	private int chunkSize;

	private int sizeX;

	/**
	 * Sorts the renderers around the entity and renders them, issuing
	 * occlusion queries in batches when enabled. Returns the summed
	 * result of the render passes.
	 */
	public final int renderWithOcclusion(
			LivingEntity entity, int index, double partialTicks) {
		target = entity;
		if (Config.isDisplayCreated())
			LightEngine.propagateLight(this);
		Profiler profiler =
			owner.profiler;
		profiler.startSection(ClientStrings.stringTable[930]);

		// While fewer than 10 chunks are queued, scan the next 10 entries round-robin and queue
		// those needing a rebuild, without duplicates. entries must be non-empty or the modulo
		// throws.
		if (depthCache.items.size() < 10) {
			for (int i = 0; i < 10; i++) {
				rotationIndex = (rotationIndex + 1)
					% entries.length;
				ChunkRenderList chunk =
					entries[rotationIndex];
				if (chunk.needsRebuild)
					if (!depthCache.contains(chunk))
						depthCache.add(chunk);
			}

		}

		if (level.inputHandler.renderRevision != revision)
			if (!Config.isDisplayActive())
				refreshDisplay();

		totalChecked = 0;
		culledCount = 0;
		hiddenCount = 0;
		drawnCount = 0;
		occludedCount = 0;
		// Re-sort only when the entity changes cell or has moved more than 4 units (16 = 4²) since
		// the last sort.
		boolean force = cellX != entity.cellX
				|| cellY != entity.cellY
				|| cellZ != entity.cellZ;
		if (!force) {
			double dx = entity.posX - lastX;
			double dy = entity.posY - lastY;
			double dz = entity.posZ - lastZ;
			double distSq = dx * dx + dy * dy
					+ dz * dz;
			force = distSq > 16.0D;
		}
		if (force) {
			cellX = entity.cellX;
			cellY = entity.cellY;
			cellZ = entity.cellZ;
			lastX = entity.posX;
			lastY = entity.posY;
			lastZ = entity.posZ;
			int range = chunkSize << 4;
			double dx = entity.posX - anchorX;
			double dy = entity.posY - anchorY;
			double dz = entity.posZ - anchorZ;

			double distSq = dx * dx + dy * dy
					+ dz * dz;
			// range is chunkSize*16. With chunkSize 8, bounds are recomputed once the entity is
			// more than sqrt(16384+16) from the anchor.
			if (distSq > range * range + 16.0D) {
				anchorX = entity.posX;
				anchorY = entity.posY;
				anchorZ = entity.posZ;
				computeBounds(MathUtil.floorDouble(entity.posX),
						MathUtil.floorDouble(entity.posY), MathUtil.floorDouble(entity.posZ));
			}

			PriorityComparator comparator =
				new PriorityComparator(entity);
			comparator.sortAll(items, count);
			Arrays.sort(items, 0, count, comparator);

			if (Config.isLimitedMode()) {
				int entityX = (int) entity.posX;
				int entityZ = (int) entity.posZ;
				// Limited mode recentres the shared offset when the entity drifts more than 2000
				// on X or Z.
				if (Math.abs(entityX - ChunkRenderList.offsetX) > 2000
						|| Math.abs(entityZ - ChunkRenderList.offsetZ) > 2000) {
					ChunkRenderList.offsetX = entityX;
					ChunkRenderList.offsetZ = entityZ;
					refreshDisplay();
				}

			}

		}

		if (Config.isCullingEnabled()) {
			double dx = entity.posX - probeX;
			double dy = entity.posY - probeY;
			double dz = entity.posZ - probeZ;
			int limit = Math.min(27, count);
			if (dx * dx + dy * dy
					+ dz * dz > 1.0D) {
				probeX = entity.posX;
				probeY = entity.posY;
				probeZ = entity.posZ;

				for (int i = 0; i < limit; i++) {
					ChunkRenderList c = items[i];
					if (c.pendingBuffer != null
							&& c.distanceSq < 1152.0F) {
						c.hasBlock = true;
						if (firstUnusedIndex > i)
							firstUnusedIndex = i;
					}
				}
			}

			// At most one translucent rebuild per frame. firstUnusedIndex persists so the scan
			// resumes later.
			while (firstUnusedIndex < limit) {
				ChunkRenderList c =
					items[firstUnusedIndex++];
				if (c.hasBlock) {
					c.rebuildTranslucent(entity);
					break;
				}
			}
		}

		Lighting.disableLighting();
		GraphicsBridge.dispatch(this, entity);
		if (level.inputHandler.syncFrames)
			GL11.glFinish();

		int visible = 0;
		if (occlusionEnabled && level.inputHandler.useQueries
				&& !level.inputHandler.colorMasked) {
			// Interpolated position, for example prev 10, pos 12, partialTicks 0.25 gives 10.5.
			double cx = entity.prevPosX
					+ (entity.posX - entity.prevPosX)
						* partialTicks;
			double cy = entity.prevPosY
					+ (entity.posY - entity.prevPosY)
						* partialTicks;
			double cz = entity.prevPosZ
					+ (entity.posZ - entity.prevPosZ)
						* partialTicks;
			// The first 20 sorted chunks are drawn unconditionally, without queries.
			int limit = Math.min(20, count);
			checkOcclusionResults(0, limit, entity.posX,
					entity.posY, entity.posZ);
			for (int i = 0; i < limit; i++)
				items[i].dirtyAll = true;

			profiler.switchSection(ClientStrings.stringTable[931]);
			visible += collectVisible(0, limit, 0,
					partialTicks);

			int start = limit;
			int step = 0;
			int range = sizeX;
			while (start < count) {
				profiler.switchSection(ClientStrings.stringTable[932]);
				int begin = start;
				if (step < range)
					step++;
				else
					step--;

				// Batch size grows by 40 per batch until step reaches sizeX, then swings around
				// it: 40, 80, 120 and so on. If step is zero or negative, start is pushed 10 past
				// begin so the loop always advances, and it is clamped to count.
				start += step * 40;
				if (start <= begin)
					start = begin + 10;
				if (start > count)
					start = count;

				// Query draws need depth testing only. Texturing, lighting, alpha test and fog are
				// disabled, and colour and depth writes are masked off, so the boxes leave no
				// visible trace.
				GL11.glDisable(3553);
				if (Config.isDebugEnabled())
					GameEngine.prepareStates();
				GL11.glDisable(2896);
				GL11.glDisable(3008);
				GL11.glDisable(2912);

				if (Config.isDebugEnabled())
					GameEngine.finishPrepare();
				GL11.glColorMask(false, false, false, false);
				GL11.glDepthMask(false);
				profiler.startSection(ClientStrings.stringTable[933]);
				checkOcclusionResults(begin, start, entity.posX,
						entity.posY, entity.posZ);
				profiler.endSection();
				GL11.glPushMatrix();
				float offsetX = 0.0F;
				float offsetY = 0.0F;
				float offsetZ = 0.0F;
				for (int j = begin; j < start; j++) {
					ChunkRenderList c = items[j];
					if (c.dirty) {
						c.cleanFlag = false;
					} else if (c.compiling
							|| c.displayListDirty) {
						c.dirtyAll = true;
					} else if (!c.cleanFlag) {
						continue;
					} else if (Config.isFastOcclusion()
								&& !c.occluded) {
						c.dirtyAll = true;
					} else if (c.cleanFlag && !c.queried) {
						if (c.dirtyFlag) {
							float distance = Math.abs(
									(float) (c.sortDistance - entity.posX))
									+ Math.abs(
											(float) (c.sortDistanceY - entity.posY))
									+ Math.abs((float) (c.sortDistanceZ
											- entity.posZ));
							// Chunks whose Manhattan distance to the entity is under 10 (plus
							// j/1000) are marked for drawing without a query.
							if (distance < 10.0D + j / 1000.0D) {
								c.dirtyAll = true;
								continue;
							}
							c.dirtyFlag = false;
						}

						float cellX = (float) (c.chunkX - cx);
						float cellY = (float) (c.chunkY - cy);
						float cellZ = (float) (c.chunkZ - cz);
						// offset holds the total translation applied since glPushMatrix, so each
						// chunk translates only by the difference from the previous one.
						// glPopMatrix undoes the sum.
						float dX = cellX - offsetX;
						float dY = cellY - offsetY;
						float dZ = cellZ - offsetZ;
						if (dX != 0.0F || dY != 0.0F
								|| dZ != 0.0F) {
							GL11.glTranslatef(dX, dY, dZ);
							offsetX += dX;
							offsetY += dY;
							offsetZ += dZ;
						}

						profiler.startSection(ClientStrings.stringTable[934]);
						// One GL_SAMPLES_PASSED query per chunk, keyed by renderIndex. queried
						// stops a second query before checkOcclusionResults reads it.
						ARBOcclusionQuery.glBeginQueryARB(35092, c.renderIndex);
						c.callList();
						ARBOcclusionQuery.glEndQueryARB(35092);
						profiler.endSection();
						c.queried = true;
					}
				}

				GL11.glPopMatrix();
				if (level.inputHandler.colorMasked) {
					if (CullingHelper.colorChannel == 0)
						GL11.glColorMask(false, true, true, true);
					else
						GL11.glColorMask(true, false, false, true);
				} else {
					GL11.glColorMask(true, true, true, true);
				}

				GL11.glDepthMask(true);
				GL11.glEnable(3553);
				if (Config.isDebugEnabled())
					GameEngine.beginRestore();
				GL11.glEnable(3008);
				GL11.glEnable(2912);
				if (Config.isDebugEnabled())
					GameEngine.finishRestore();
				profiler.switchSection(ClientStrings.stringTable[931]);
				visible += collectVisible(begin, start, 0,
						partialTicks);
			}
		} else {
			profiler.switchSection(ClientStrings.stringTable[931]);
			visible += collectVisible(0, count, 0,
					partialTicks);
		}

		profiler.endSection();
		GraphicsBridge.onTick();
		return visible;
	}
}
