/*
 * Builds queued chunk sections into OpenGL display lists on a background thread that draws through
 * its own Pbuffer context, then lets the calling thread swap the finished lists in. Callers hand
 * chunks to enqueue. run takes them one at a time from chunkQueue, holds each at awaitReady, and
 * tessellates up to two render passes into the lists at textureId plus the pass. It then parks
 * each built chunk in pendingUpdates. All shared state is guarded by lock, with wait and notifyAll
 * signalling in both directions; the caller steers the worker with resumeWork, pause and
 * finishWork, and finishWork ends in finishChunks, which swaps list ids and clears each chunk's
 * compiling mark.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.Pbuffer;

public class HandlerRef extends Thread {
   private Pbuffer pbuffer;
   /**
    * Chunks whose lists are built but not yet swapped in; addPendingUpdate fills it and
    * finishChunks drains it.
    */
   private List pendingUpdates;
   /**
    * Chunks waiting to be built; although public, every access in this class holds lock.
    */
   public List chunkQueue;
   /**
    * Count of builds since the last takeUpdateCount call; a build that throws is not counted.
    */
   private int updateCount;
   /**
    * The QuadBatch.INSTANCE value seen when this object was constructed, restored after every
    * chunk.
    */
   private QuadBatch savedBinding;
   private QuadBatch buffer;
   /**
    * True while the worker is past its gate in awaitReady and building; finishWork waits for it to
    * drop.
    */
   private boolean working;
   /**
    * paused true lets awaitReady return at once, while suspended true lets it return only while a
    * chunk is in progress; resumeWork sets paused, pause sets suspended, and finishWork clears
    * both so the worker blocks.
    */
   private boolean paused;
   private boolean suspended;
   /**
    * Set from outside to stop the thread; the run loop checks it before each chunk and takeChunk
    * checks it at each 2-second wake.
    */
   public boolean terminated;
   /**
    * Non-null from the start of a build until addPendingUpdate or the failure handler clears it.
    */
   private CompiledDisplayList currentChunk;
   public Object lock;

   /**
    * Static entry so other classes that hold the thread can run the same wait with their own
    * callback.
    */
   public static void awaitReady(HandlerRef thread, ListenerHandle callback) {
      thread.awaitReady(callback);
   }

   /**
    * The loop exits when paused is set, or when suspended is set and a chunk is in progress; with
    * both flags false it keeps waiting. Before each wait it drops working and notifies, so
    * finishWork and pause can see the worker idle, and on leaving it sets working again.
    */
   private void awaitReady(ListenerHandle callback) {
      Thread.yield();
      synchronized(this.lock) {
         while(!this.paused && (!this.suspended || this.currentChunk == null)) {
            // The callback is acquired on every pass through the loop but released once, after the
            // loop ends.
            if (callback != null) {
               callback.acquire();
            }

            this.working = false;
            this.lock.notifyAll();

            try {
               this.lock.wait();
            } catch (InterruptedException e) {
            }
         }

         this.working = true;
         if (callback != null) {
            callback.release();
         }

         this.lock.notifyAll();
      }
   }

   /**
    * Capacity is 10 queued chunks: a queue of 7 gives 3, and a queue of 10 or more gives 0.
    */
   public final int getFreeSlots() {
      synchronized(this.lock) {
         return this.chunkQueue.size() > 10 ? 0 : 10 - this.chunkQueue.size();
      }
   }

   /**
    * Removes the head of the queue, waiting while it is empty, and notifies waiters after taking
    * one.
    */
   private CompiledDisplayList takeChunk() {
      synchronized(lock) {
         while(this.chunkQueue.size() <= 0) {
            try {
               // This waits in 2-second slices so terminated is noticed; it returns null when
               // terminated or interrupted while the queue is empty.
               this.lock.wait(2000L);
               if (this.terminated) {
                  return null;
               }
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
               return null;
            }
         }

         CompiledDisplayList chunk = (CompiledDisplayList)this.chunkQueue.remove(0);
         this.lock.notifyAll();
         return chunk;
      }
   }

   public static QuadBatch getSavedBinding(HandlerRef thread) {
      return thread.savedBinding;
   }

   @Override
   public void run() {
      try {
         // A failure here is only printed; the build loop still starts.
         this.pbuffer.makeCurrent();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Given this thread; it is called with waitCallback between layers and after each pass.
      Callback3 uploader = new ChannelOwner(this);

      while(!Thread.interrupted() && !this.terminated) {
         try {
            CompiledDisplayList chunk;
            if ((chunk = this.takeChunk()) == null) {
               break;
            }

            // currentChunk is always null at this point, so only the paused state lets a new chunk
            // start; pause's suspended state holds it here.
            this.awaitReady((ListenerHandle)null);

            try {
               this.currentChunk = chunk;
               // The finally block puts the saved batch back even when building throws.
               QuadBatch.INSTANCE = this.buffer;
               // A chunk with no chunk data skips building but still goes to pendingUpdates.
               if (chunk.chunk != null) {
                  chunk.needsRebuild = false;
                  // The section spans 16 blocks per axis with the max exclusive, so minX 32 gives
                  // x from 32 to 47.
                  int minX = chunk.minX;
                  int minY = chunk.minY;
                  int minZ = chunk.minZ;
                  int maxX = chunk.minX + 16;
                  int maxY = chunk.minY + 16;
                  int maxZ = chunk.minZ + 16;

                  // Each pass starts marked as empty (true); a pass that draws something clears
                  // its flag below.
                  for(int pass = 0; pass < chunk.flags.length; ++pass) {
                     chunk.flags[pass] = true;
                  }

                  Chunk.lightingDebug = false;
                  // The previous set is kept so the diff at the end adds and removes only what
                  // changed.
                  HashSet oldTileEntities = new HashSet();
                  oldTileEntities.addAll(chunk.newTileEntities);
                  chunk.newTileEntities.clear();
                  Entity player = DisplayWindow.getInstance().player;
                  // Flooring maps a position of -0.5 to block -1, matching the block coordinates
                  // in the loop.
                  int playerX = MathHelper.floorDouble(player.posX);
                  int playerY = MathHelper.floorDouble(player.posY);
                  int playerZ = MathHelper.floorDouble(player.posZ);
                  // The cache reaches one block past every side of the section, so blocks just
                  // outside it can be read.
                  ChunkLightCache cache = new ChunkLightCache(chunk.chunk, minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1, 1);
                  // A dirty cache skips all building: the flags stay true and newTileEntities
                  // stays empty, so the diff below removes every old tile entity.
                  if (!cache.dirty) {
                     CompiledDisplayList.updateCounter++;
                     cache.clearCache();
                     BlockRenderer renderer = new BlockRenderer(cache);
                     ReflectionUtil.invokeStaticVoid(ReflectionUtil.setCurrentRenderer, renderer);
                     chunk.vertexCount = 0;
                     chunk.pendingTarget = null;
                     chunk.tessellator = QuadBatch.INSTANCE;
                     boolean checkTileEntities = ReflectionUtil.smoothLightingFlag.isAvailable();
                     NoOpListener2 waitCallback = new NoOpListener2();

                     // At most two passes run; the loop stops after pass 0 unless some block
                     // reports a higher render pass.
                     for(int pass = 0; pass < 2; ++pass) {
                        int nextPass = 0;
                        boolean rendered = false;
                        int started = 0;

                        for(int y = minY; y < maxY; ++y) {
                           // Once anything has been drawn, the uploader runs before every later
                           // layer, and the tessellator reference is re-read from
                           // QuadBatch.INSTANCE afterwards.
                           if (rendered) {
                              uploader.accept(waitCallback);
                              chunk.tessellator = QuadBatch.INSTANCE;
                           }

                           for(int z = minZ; z < maxZ; ++z) {
                              for(int x = minX; x < maxX; ++x) {
                                 Block3 block = cache.getBlockStateAt(x, y, z);
                                 // Hollow blocks are skipped entirely, so a section made only of
                                 // them opens no list for the pass.
                                 if (block.material != Block.hollowComponent) {
                                    if (started == 0) {
                                       // open the display list for this pass on the first block that is drawn
                                       started = 1;
                                       // Mode 4864 is GL_COMPILE, so the list is recorded rather
                                       // than run.
                                       GL11.glNewList(chunk.textureId + pass, 4864);
                                       chunk.tessellator.renderFlag = true;
                                       // Legacy mode shifts vertices by the global offsets without
                                       // touching the matrix; the other branch pushes a matrix
                                       // that is popped after the pass, so the push and pop must
                                       // stay paired on the same mode check.
                                       if (Config.isLegacyMode()) {
                                          ReflectionUtil.invokeStaticVoid(ReflectionUtil.preRenderPassMethod, chunk, Integer.valueOf(pass));
                                          chunk.tessellator.begin(7);
                                          chunk.tessellator.setOffset(-CompiledDisplayList.offsetX, 0.0D, -CompiledDisplayList.offsetZ);
                                       } else {
                                          GL11.glPushMatrix();
                                          chunk.translateToPosition();
                                          GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
                                          GL11.glScalef(1.000001F, 1.000001F, 1.000001F);
                                          GL11.glTranslatef(8.0F, 8.0F, 8.0F);
                                          ReflectionUtil.invokeStaticVoid(ReflectionUtil.preRenderPassMethod, chunk, Integer.valueOf(pass));
                                          chunk.tessellator.begin(7);
                                          // Vertices become relative to the section origin, which
                                          // translateToPosition puts back through the matrix.
                                          chunk.tessellator.setOffset((double)(-chunk.minX), (double)(-chunk.minY), (double)(-chunk.minZ));
                                       }
                                    }

                                    boolean hasTileEntity;
                                    if (checkTileEntities) {
                                       hasTileEntity = ReflectionUtil.invokeBoolean(block, ReflectionUtil.hasTileEntityMethod, Integer.valueOf(cache.getBlockMetadata(x, y, z)));
                                    } else {
                                       hasTileEntity = block.isContainer;
                                    }

                                    // CreatureType entities are collected only in pass 0, so a block is
                                    // not added a second time when pass 1 runs.
                                    if (pass == 0 && hasTileEntity) {
                                       WorldTileEntity tileEntity = cache.getTileEntity(x, y, z);
                                       if (RenderManager.instance.hasRenderer(tileEntity)) {
                                          chunk.newTileEntities.add(tileEntity);
                                       }
                                    }

                                    int blockPass;
                                    // A block that wants a later pass forces another pass after
                                    // this one.
                                    if ((blockPass = block.getRenderPass()) > pass) {
                                       nextPass = 1;
                                    }

                                    boolean renderInPass = blockPass == pass;
                                    // When the reflective check is available it replaces the pass
                                    // comparison entirely.
                                    if (ReflectionUtil.fancyPassFlag.isAvailable()) {
                                       renderInPass = ReflectionUtil.invokeBoolean(block, ReflectionUtil.fancyPassFlag, Integer.valueOf(pass));
                                    }

                                    if (renderInPass) {
                                       // rendered stays true once any block in this pass reports
                                       // drawing.
                                       rendered |= renderer.renderBlock(block, x, y, z);
                                       // the block the player stands in is drawn once more with flipped faces
                                       if (block.getRenderType() == 0 && x == playerX && y == playerY && z == playerZ) {
                                          renderer.flipUV = true;
                                          renderer.renderAllFaces = true;
                                          renderer.renderBlock(block, x, y, z);
                                          renderer.flipUV = false;
                                          renderer.renderAllFaces = false;
                                       }
                                    }
                                 }
                              }
                           }
                        }

                        if (rendered) {
                           chunk.flags[pass] = false;
                        }

                        // Runs only if a list was opened; a pass that opened a list but drew
                        // nothing still closes it, with its flag left true.
                        if (started != 0) {
                           uploader.accept(waitCallback);
                           chunk.tessellator = QuadBatch.INSTANCE;
                           Entity viewEntity = chunk.blockRenderer.viewEntity;
                           // pendingTarget is set only in two-pass mode when pass 1 drew
                           // something; finishChunks copies it to pendingBuffer.
                           if (Config.isTwoPassRender() && pass == 1 && !chunk.flags[pass]) {
                              chunk.pendingTarget = chunk.tessellator.snapshotSorted((float)viewEntity.posX, (float)viewEntity.posY, (float)viewEntity.posZ);
                           }

                           // The counts returned by finish are summed over both passes.
                           chunk.vertexCount += chunk.tessellator.finish();
                           ReflectionUtil.invokeStaticVoid(ReflectionUtil.postRenderPassMethod, chunk, Integer.valueOf(pass));
                           chunk.tessellator.renderFlag = false;
                           if (!Config.isLegacyMode()) {
                              GL11.glPopMatrix();
                           }

                           GL11.glEndList();
                           chunk.tessellator.setOffset(0.0D, 0.0D, 0.0D);
                        }

                        if (nextPass == 0) {
                           break;
                        }
                     }

                     // The reflective renderer is cleared before the cache is released.
                     ReflectionUtil.invokeStaticVoid(ReflectionUtil.setCurrentRenderer, (BlockRenderer)null);
                     cache.releaseCache();
                  }

                  // For example, an old set {A, B} and a new set {B, C} add C to tileEntities and
                  // remove A.
                  HashSet addedTileEntities;
                  (addedTileEntities = new HashSet()).addAll(chunk.newTileEntities);
                  addedTileEntities.removeAll(oldTileEntities);
                  chunk.tileEntities.addAll(addedTileEntities);
                  oldTileEntities.removeAll(chunk.newTileEntities);
                  chunk.tileEntities.removeAll(oldTileEntities);
                  boolean lightingDebug = Chunk.lightingDebug;
               }
            } finally {
               QuadBatch.INSTANCE = this.savedBinding;
            }

            // Reached only when the build threw nothing; it clears currentChunk, which ends
            // pause's wait.
            this.addPendingUpdate(chunk);
         } catch (Exception e) {
            e.printStackTrace();
            synchronized(this.lock) {
               if (this.currentChunk != null) {
                  this.currentChunk.compiling = false;
                  this.currentChunk.needsRebuild = true;
               }

               this.currentChunk = null;
               this.working = false;
               this.lock.notifyAll();
            }
         }
      }

   }

   /**
    * True when anything is queued, a chunk is in progress, or the worker is past its gate.
    */
   public final boolean hasWork() {
      synchronized(this.lock) {
         return this.chunkQueue.size() > 0 ? true : (this.currentChunk != null ? true : this.working);
      }
   }

   /**
    * A list already marked compiling is rejected, so one list is never queued twice; the mark
    * clears in finishChunks or after a failed build. first puts the list at the head, and
    * notifyAll wakes takeChunk.
    */
   public final void enqueue(ChunkRenderList list, boolean first) {
      synchronized(this.lock) {
         if (list.compiling) {
            throw new IllegalArgumentException(ModStrings.entries[261]);
         } else {
            if (first) {
               this.chunkQueue.add(0, list);
            } else {
               this.chunkQueue.add(list);
            }

            list.compiling = true;
            this.lock.notifyAll();
         }
      }
   }

   /**
    * Runs on the caller's thread under lock, after finishWork has seen the worker idle, so no
    * build touches these chunks meanwhile.
    */
   private void finishChunks() {
      synchronized(this.lock) {
         for(int i = 0; i < this.pendingUpdates.size(); ++i) {
            CompiledDisplayList chunk = (CompiledDisplayList)this.pendingUpdates.get(i);
            // swap the freshly built display lists with the ones in use
            int builtListId = chunk.textureId;
            // For example, listBase 100 and textureId 200 become 200 and 100.
            chunk.textureId = chunk.listBase;
            chunk.listBase = builtListId;

            for(int pass = 0; pass < 2; ++pass) {
               // Passes whose previous built flag is false get an empty list at the retired id
               // before the new flags are copied over.
               if (!chunk.layerDirty[pass]) {
                  GL11.glNewList(chunk.textureId + pass, 4864);
                  GL11.glEndList();
               }
            }

            for(int pass = 0; pass < 2; ++pass) {
               chunk.layerDirty[pass] = chunk.flags[pass];
            }

            // dirty is true only when neither pass drew anything.
            chunk.dirty = chunk.layerDirty[0] && chunk.layerDirty[1];
            // The bounds list at listId is built once, when dirtyFlag is set and the chunk has
            // content, and dirtyFlag is then cleared.
            if (chunk.dirtyFlag) {
               if (!chunk.dirty) {
                  GL11.glNewList(chunk.listId, 4864);
                  BoundsRenderer.render(BoundingBox2.create(chunk.minX, chunk.originY, chunk.minZ,
                        chunk.minX + 16, chunk.originY + 16, chunk.minZ + 16));
                  GL11.glEndList();
                  chunk.dirtyFlag = false;
               }
            }

            // pendingTarget is null unless pass 1 took a sorted snapshot during the build.
            chunk.pendingBuffer = chunk.pendingTarget;
            chunk.dirtyAll = true;
            chunk.hasBlock = false;
            if (ReflectionUtil.updateHookFlag.isAvailable()) {
               Object hook;
               ReflectionUtil.invokeVoid(hook = ReflectionUtil.getStaticField(ReflectionUtil.hookInstanceField), ReflectionUtil.hookUpdateMethod);
               ReflectionUtil.invokeStaticVoid(ReflectionUtil.hookFinishMethod);
            }

            chunk.queueRebuild();
            // Clearing compiling lets enqueue accept this chunk again.
            chunk.compiling = false;
         }

         this.pendingUpdates.clear();
      }
   }

   public static QuadBatch getBuffer(HandlerRef thread) {
      return thread.buffer;
   }

   /**
    * Queued chunks, plus one while a chunk is being built.
    */
   public final int getPendingCount() {
      synchronized(this.lock) {
         int count = this.chunkQueue.size();
         if (this.currentChunk != null) {
            ++count;
         }

         return count;
      }
   }

   /**
    * With a chunk in progress it sets suspended, so the worker may finish that chunk but not start
    * another. It then waits until currentChunk clears and calls finishWork. With none in progress
    * it returns without changing any flag.
    */
   public final void pause() {
      synchronized(this.lock) {
         if (this.working) {
            Config.logWarning(ModStrings.entries[262]);
         }

         if (this.currentChunk != null) {
            while(this.currentChunk != null) {
               this.paused = false;
               this.suspended = true;
               this.lock.notifyAll();

               try {
                  this.lock.wait();
               } catch (InterruptedException e) {
               }
            }

            this.finishWork();
         }
      }
   }

   /**
    * Read-and-reset under lock, so each counted build is returned by exactly one call.
    */
   public final int takeUpdateCount() {
      synchronized(this.lock) {
         int count = this.updateCount;
         this.updateCount = 0;
         return count;
      }
   }

   /**
    * Setting paused makes awaitReady return, so the worker builds queued chunks freely.
    */
   public final void resumeWork() {
      synchronized(this.lock) {
         if (this.working) {
            Config.logWarning(ModStrings.entries[262]);
         }

         this.paused = true;
         this.suspended = false;
         this.lock.notifyAll();
      }
   }

   /**
    * Clearing both flags stops the worker at its next awaitReady. wait releases lock, which lets
    * the worker reach the point where it clears working; finished lists are swapped in only after
    * that.
    */
   public final void finishWork() {
      synchronized(this.lock) {
         this.paused = false;
         this.suspended = false;
         this.lock.notifyAll();

         while(this.working) {
            try {
               this.lock.wait();
            } catch (InterruptedException e) {
            }
         }

         this.finishChunks();
      }
   }

   /**
    * The only path that counts a build; clearing currentChunk and working here is what pause and
    * finishWork wait for.
    */
   private void addPendingUpdate(ChunkRenderList list) {
      synchronized(this.lock) {
         this.pendingUpdates.add(list);
         ++this.updateCount;
         this.currentChunk = null;
         this.working = false;
         this.lock.notifyAll();
      }
   }

   /**
    * The thread is not started here; run makes the Pbuffer current once the thread starts.
    */
   public HandlerRef(Pbuffer pbuffer) {
      super(ModStrings.entries[260]);
      this.lock = new Object();
      this.chunkQueue = new LinkedList();
      this.pendingUpdates = new LinkedList();
      this.updateCount = 0;
      // Captures whatever batch is current on the constructing thread.
      this.savedBinding = QuadBatch.INSTANCE;
      // The capacity is 524288 times 4, which is 2097152.
      this.buffer = new QuadBatch(524288 * 4);
      this.working = false;
      this.currentChunk = null;
      this.paused = false;
      this.suspended = false;
      this.terminated = false;
      this.pbuffer = pbuffer;
   }
}
