package unnamed;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class DisplayListRenderer2 implements Renderer {
	private double anchorX;
	private double anchorY;
	private double anchorZ;
	private int sizeX;
	private int sizeY;
	private int sizeZ;
	public ChunkRenderList[] entries;
	public ChunkRenderList[] items;
	public int count;
	public boolean dirty;
	public ChunkBitCache bitCache;
	public int viewerId;

	private int minX;
	private int maxX;
	private int minZ;
	private int maxZ;
	private int minY;
	private int maxY;
	private IntBuffer indexBuffer;
	private boolean occlusionEnabled;
	private int skipFrames;
	public Map entryMap;
	public CompactingList compactList;
	private List deferredRenderables = new ArrayList<>();
	public int baseOffset;
	public DisplayWindow level;
	private int chunkSize;
	public static ResourceLocation resourceLocation;
	public int revision;
	public int visitedCount;
	public boolean needsOriginReset;
	public ServerWorld owner;
	public RenderContext renderContext;
	public double cachedDistance;
	public double lastDistance;
	public int culledCount;
	public int tickCounter;

	@Override public final void drawRect(int key, int x, int y, int z, int width) {
		// A width outside 0..9 removes any rect stored under the key.
		if (width < 0 || width >= 10) {
			this.entryMap.remove(key);
			return;
		}

		Rect rect = (Rect) this.entryMap.get(key);
		// A rect is replaced only when missing or moved; otherwise its width and stamp are updated
		// in place.
		if (rect == null || rect.x != x || rect.y != y || rect.z != z) {
			rect = new Rect(key, x, y, z);
			this.entryMap.put(key, rect);
		}

		rect.width = width > 10 ? 10 : width;
		rect.stamp = this.tickCounter;
	}

	@Override public final void flush() {
		this.needsOriginReset = true;
	}

	public final void rebuild() {
		if (this.owner == null) {
			return;
		}
		else {
			ResolvedReferences.renderTimer.update(Config.getFrameStamp());
			ResolvedReferences.statsTimer.update(Config.getFrameStamp());
			this.revision = this.level.inputHandler.frameCount;
			GraphicsBridge.onRender();

			if (this.entries != null) {
				for (int i = 0; i < this.entries.length; i++) {
					this.entries[i].reset();
				}
			}

			if (Config.isDisplayCreated()) {
				LightEngine.invalidate();
			}

			int viewDist = this.level.inputHandler.frameCount;
			if (Config.isSmoothLighting() && viewDist < 16) {
				viewDist = 16;
			}

			// Example: viewDist 12 gives spread 4, so chunkSize is the render distance clamped to
			// 0..4. With viewDist 16 or more, spread and chunkSize are 0.
			int spread = Config.clampInt(16 - viewDist, 0, 8);
			this.chunkSize = Config.clampInt(Config.getRenderDistance(), 0, spread);
			int span = viewDist + this.chunkSize;
			if (span > 32) {
				span = 32;
			}

			this.anchorX = -9999.0D;
			this.anchorY = -9999.0D;
			this.anchorZ = -9999.0D;
			// An odd diameter centres the grid on one cell. Example: span 10 gives 21, so each
			// array holds 21*16*21 = 7056 entries.
			int diameter = (span << 1) + 1;
			this.sizeX = diameter;
			this.sizeZ = 16;
			this.sizeY = diameter;
			this.entries = new ChunkRenderList[this.sizeX * this.sizeZ * this.sizeY];
			this.items = new ChunkRenderList[this.sizeX * this.sizeZ * this.sizeY];
			this.count = 0;
			this.bitCache.reset();
			int seed = 0;
			int bufIdx = 0;
			this.minX = 0;
			this.minZ = 0;
			this.minY = 0;
			this.maxX = this.sizeX;
			this.maxZ = this.sizeZ;
			this.maxY = this.sizeY;

			// Old chunks lose their rebuild flag before the list is cleared, so none stay marked
			// after being dropped.
			for (int i6 = 0; i6 < this.compactList.elements.size(); i6++) {
				ChunkRenderList chunk = (ChunkRenderList) this.compactList.get(i6);
				if (chunk != null) {
					chunk.needsRebuild = false;
				}
			}

			this.compactList.clear();
			this.deferredRenderables.clear();
			this.needsOriginReset = true;

			for (int x = 0; x < this.sizeX; ++x) {
				for (int y = 0; y < this.sizeZ; ++y) {
					for (int z = 0; z < this.sizeY; ++z) {
						// entries are laid out with x varying fastest, then the 16-high axis, then the outer axis
						int index = (z * this.sizeZ + y) * this.sizeX + x;
						// The seed grows by 3 per entry, so each context gets baseOffset plus
						// three times its creation order.
						this.entries[index] = GraphicsBridge.createContext(this.owner, this.deferredRenderables, x << 4, y << 4, z << 4, this.baseOffset + seed);
						if (this.occlusionEnabled) {
							// The index buffer must hold at least one int per entry, read in
							// creation order.
							this.entries[index].renderIndex = this.indexBuffer.get(bufIdx);
						}

						this.entries[index].queued = false;
						this.entries[index].dirtyAll = true;
						this.entries[index].cleanFlag = false;
						this.entries[index].bufferIndex = bufIdx++;
						// Visibility is tested once per column at height 0.
						if (this.owner.isChunkVisible(x << 4, 0, z << 4)) {
							this.entries[index].needsRebuild = true;
							this.compactList.add(this.entries[index]);
						}

						seed += 3;
					}
				}
			}

			if (this.owner != null) {
				LivingEntity entity;
				// The player is used when no camera entity is set. With neither, the sort is
				// skipped.
				if ((entity = this.level.cameraEntity) == null) {
					entity = this.level.playerEntity;
				}

				if (entity != null) {
					int cx = MathUtil.floorDouble(entity.posXPrev);
					int cy = MathUtil.floorDouble(entity.posYPrev);
					int cz = MathUtil.floorDouble(entity.posZCurrent);
					this.computeBounds(cx, cy, cz);
					PriorityComparator comparator;
					(comparator = new PriorityComparator(entity)).sortAll(this.items, this.count);
					Arrays.sort(this.items, 0, this.count, comparator);
				}
			}

			this.skipFrames = 2;
		}
	}
}
