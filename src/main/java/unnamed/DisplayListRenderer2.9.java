package unnamed;

import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;
import org.lwjgl.opengl.GL11;

public final class DisplayListRenderer2 implements IRenderable
{
	public Minecraft minecraft;
	public BlockStateValue[] blockStateValues;
	public ChunkRenderList[] items;
	public ChunkRenderList[] entries;
	public int count;
	public int totalChecked;
	public int culledCount;
	public int occludedCount;
	public int hiddenCount;
	public int drawnCount;
	public int visitedCount;
	private List pendingTiles;
	private CallListBatch[] children;
	public boolean dirty;
	public DepthCache depthCache;
	private int sizeX;
	private int sizeY;
	private int sizeZ;
	private int minX;
	private int minZ;
	private int minY;
	private int maxX;
	private int maxZ;
	private int maxY;
	private boolean occlusionEnabled;
	private IntBuffer displayBuffer;
	public Entity currentEntity;

	@Override
	public final void drawText(AbstractBlockEntity entity, String text, double x, double y, double z, float yaw, float pitch){}

	/**
	 * Picks which chunk lists to draw for one pass and returns how many there are. Pass 1 walks
	 * the range in reverse; for example, with count 10, start 0 and end 10, it visits indices 9
	 * down to 0.
	 */
	private int collectVisible(int start, int end, int pass, double partialTicks){
		if (Config.useBufferedCalls()){
			return drawVisible(start, end, pass, partialTicks);
		} else{
			this.pendingTiles.clear();
			int visible = 0;
			int from = start;
			int to = end;
			int step = 1;
			if (pass == 1){
				from = this.count - 1 - start;
				to = this.count - 1 - end;
				step = -1;
			}

			for (int index = from; index != to; index += step){
				// Statistics are counted on pass 0 only, so each chunk is counted once per frame.
				if (pass == 0){
					++this.totalChecked;
					if (this.items[index].layerDirty[pass]){
						++this.occludedCount;
					} else if (!this.items[index].cleanFlag){
						++this.culledCount;
					} else if (this.occlusionEnabled && !this.items[index].dirtyAll){
						++this.hiddenCount;
					} else{
						++this.drawnCount;
					}
				}

				if (!this.items[index].layerDirty[pass] && this.items[index].cleanFlag && (!this.occlusionEnabled || this.items[index].dirtyAll)){
					ChunkRenderList renderer;
					int listId;
					// A negative list id means no list is allocated, so the chunk is skipped.
					if ((listId = (renderer = this.items[index]).listBase + pass) >= 0){
						this.pendingTiles.add(this.items[index]);
						++visible;
					}
				}
			}

			if (visible == 0){
				return 0;
			} else{
				LivingEntity viewer;
				double viewX = (viewer = this.minecraft.cellCountZ).cachedY + (viewer.posXPrev - viewer.cachedY) * partialTicks;
				double viewY = viewer.scratchBuffer + (viewer.posYPrev - viewer.scratchBuffer) * partialTicks;
				double viewZ = viewer.prevPosZ + (viewer.posZCurrent - viewer.prevPosZ) * partialTicks;
				int batchCount = 0;

				int i;
				for (i = 0; i < this.children.length; ++i){
					this.children[i].reset();
				}

				// group the pending lists into batches that share a chunk
				for (i = 0; i < this.pendingTiles.size(); ++i){
					ChunkRenderList tile = (ChunkRenderList)this.pendingTiles.get(i);
					int batchIndex = -1;

					// Without a match, a new batch is started. The number of distinct chunks must
					// not exceed children.length.
					for (int j = 0; j < batchCount; ++j){
						if (this.children[j].matchesChunk(tile.chunkX, tile.chunkY, tile.chunkZ)) {
							batchIndex = j;
						}
					}

					if (batchIndex < 0){
						batchIndex = batchCount++;
						this.children[batchIndex].beginRecording(tile.chunkX, tile.chunkY, tile.chunkZ, viewX, viewY, viewZ);
					}

					this.children[batchIndex].appendList(tile.listBase + pass);
				}

				// 2912 = GL_FOG
				if (Config.isFastPathEnabled() && this.minecraft.viewAngles.pitchSmoother){
					GL11.glDisable(2912);
				}

				int blockX = MathHelper.floorDouble(viewX);
				int blockZ = MathHelper.floorDouble(viewZ);
				// Rounds down to a multiple of 1024, also for negatives: 2500 gives 2048 and -10
				// gives -1024.
				Arrays.sort(this.children, new DistanceComparator(blockX - (blockX & 1023), blockZ - (blockZ & 1023)));
				this.update(partialTicks);
				return visible;
			}
		}
	}

	private int drawVisible(int start, int end, int pass, double partialTicks){
		// The buffer's capacity must hold every visible list id, or put throws. flip then limits
		// glCallLists to the ids written.
		this.displayBuffer.clear();
		int visible = 0;
		boolean countStats = this.minecraft.cellCountY.cullingEnabled;
		int from = start;
		int to = end;
		int step = 1;
		if (pass == 1){
			from = this.count - 1 - start;
			to = this.count - 1 - end;
			step = -1;
		}

		for (int index = from; index != to; index += step) {
			ChunkRenderList renderer = this.items[index];
			if (countStats && pass == 0) {
				++this.totalChecked;
				if (renderer.layerDirty[pass]){
					++this.occludedCount;
				} else if (!renderer.cleanFlag){
					++this.culledCount;
				} else if (this.occlusionEnabled && !renderer.dirtyAll){
					++this.hiddenCount;
				} else{
					++this.drawnCount;
				}
			}

			if (renderer.cleanFlag && !renderer.layerDirty[pass] && (!this.occlusionEnabled || renderer.dirtyAll)){
				int listId;
				if ((listId = renderer.listBase + pass) >= 0){
					this.displayBuffer.put(listId);
					++visible;
				}
			}
		}

		if (visible == 0){
			return 0;
		} else{
			// 2912 = GL_FOG
			if (Config.isFastPathEnabled() && this.minecraft.viewAngles.pitchSmoother){
				GL11.glDisable(2912);
			}

			this.displayBuffer.flip();
			LivingEntity viewer;
			double viewX = (viewer = this.minecraft.cellCountZ).cachedY + (viewer.posXPrev - viewer.cachedY) * partialTicks - ChunkRenderList.offsetX;
			double viewY = viewer.scratchBuffer + (viewer.posYPrev - viewer.scratchBuffer) * partialTicks;
			double viewZ = viewer.prevPosZ + (viewer.posZCurrent - viewer.prevPosZ) * partialTicks - ChunkRenderList.offsetZ;
			this.minecraft.viewAngles.reset();
			GL11.glTranslatef((float)(-viewX), (float)(-viewY), (float)(-viewZ));
			GL11.glCallLists(this.displayBuffer);
			// This undoes the earlier translate, leaving the matrix as it was before the call.
			GL11.glTranslatef((float)viewX, (float)viewY, (float)viewZ);
			RenderConfig2.finish();
			return visible;
		}
	}

	public final void markAllDirty(){
        if (this.entries != null){
            for(int i = 0; i < this.entries.length; ++i){
                this.entries[i].dirtyAll = true;
            }
        }
	}

	private boolean isTrivialBox(LivingEntity entity){
		// True when the entity is dead, moving, any key or button is held, or it moved more than
		// 0.001 on an axis.
		return !(!entity.isDead() && !(entity.motionSq > 0.001D) && this.minecraft.inputState.heldKeys == 0 && this.minecraft.inputState.heldButtons == 0 && !(Math.abs(entity.posXPrev - entity.lastSeenPosX) > 0.001D) && !(Math.abs(entity.posYPrev - entity.lastSeenPosY) > 0.001D) && !(Math.abs(entity.posZCurrent - entity.posZPrev) > 0.001D));
	}
	private void computeBounds(int cameraX, int cameraY, int cameraZ){
		// Shifting by 8 centres the wrap on the middle of a 16-wide cell.
		cameraX -= 8;
		cameraZ -= 8;
		// The extreme starting values let the first cell set both the minimum and the maximum.
		this.minX = this.minZ = this.minY = Integer.MAX_VALUE;
		this.maxX = this.maxZ = this.maxY = Integer.MIN_VALUE;
		int span;
		int halfSpan = (span = this.sizeX << 4) / 2;

		// wrap each grid cell around the camera so the grid stays centred on it
		for (int xIndex = 0; xIndex < this.sizeX; ++xIndex){
			int offset;
			int wrapped;
			if ((wrapped = (offset = xIndex << 4) + halfSpan - cameraX) < 0){
				// Integer division truncates toward zero, so this makes it floor. With span 256,
				// halfSpan 128 and cameraX 392, -264 becomes -519, giving -2 and posX 512 instead
				// of 256.
				wrapped -= span - 1;
			}

			int posX;
			if ((posX = offset - wrapped / span * span) < this.minX){
				this.minX = posX;
			}

			if (posX > this.maxX){
				this.maxX = posX;
			}

			for(int zIndex = 0; zIndex < this.sizeY; ++zIndex){
				int posZ;
				if ((wrapped = (offset = zIndex << 4) + halfSpan - cameraZ) < 0){
					wrapped -= span - 1;
				}

				if ((posZ = offset - wrapped / span * span) < this.minY){
					this.minY = posZ;
				}

				if (posZ > this.maxY){
					this.maxY = posZ;
				}

				for(int yIndex = 0; yIndex < this.sizeZ; ++yIndex){
					if ((offset = yIndex << 4) < this.minZ){
						this.minZ = offset;
					}

					if (offset > this.maxZ){
						this.maxZ = offset;
					}

					ChunkRenderList entry;
					boolean wasPending = (entry = this.entries[(zIndex * this.sizeZ + yIndex) * this.sizeX + xIndex]).needsRebuild;
					entry.setPosition(posX, offset, posZ);
					// An entry is queued only when needsRebuild turns on, so it is never added
					// twice.
					if (!wasPending && entry.needsRebuild){
						this.depthCache.add(entry);
					}
				}
			}
		}
	}
}
