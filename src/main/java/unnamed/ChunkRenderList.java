/*
 * Keeps the drawable geometry of one 16-block cube of the world in three OpenGL display lists:
 * listBase and listBase+1 for the two render passes, and listBase+2 for the cube's outline box.
 * setPosition moves the cube, clears its state and raises needsRebuild. rebuild then reads blocks
 * through a ChunkLightCache and records each non-empty pass between a beginLayer/renderPass pair.
 * It also reconciles the shared tileEntities list. queueRebuild hands cubes with rendered geometry
 * to the window's list renderer, and rebuildTranslucent re-records pass 1 from the saved buffer
 * for a new viewer position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ChunkRenderList {
   private AppController parentRenderer;
   public AbstractWorld chunk;
   /**
    * List shared with the caller; rebuild adds and removes entries so it mirrors newTileEntities.
    */
   public List tileEntities;
   public boolean[] layerDirty = new boolean[]{true, true}; // per render pass: true while the pass has no rendered blocks
   public int minX;
   public int minY;
   public int minZ;
   /**
    * The max fields are the cube's centre point, since the cube spans 16 blocks; both distance
    * methods measure to it.
    */
   public int maxX;                                          // minX + 8
   public int maxY;                                          // minY + 8
   public int maxZ;                                          // minZ + 8
   public int localX;                                        // minX & 1023
   public int originY;                                       // minY
   public int localZ;                                        // minZ & 1023
   public int chunkX;                                        // minX - localX
   public int chunkY;                                        // minY - originY
   public int chunkZ;                                        // minZ - localZ
   public BoundingBox2 bounds;                              // minX/minY/minZ to +16
   /**
    * Read only by queueRebuild.
    */
   public boolean skipRebuild;                               // if true, don't re-add to rebuild queue
   public int renderIndex;
   public double sortDistanceX;
   public double sortDistanceY;
   public double sortDistance;
   /**
    * distanceSq below adds the vertical part to this value and narrows the result to float.
    */
   public double distanceSqXZ;                               // X/Z component of squared distance to the entity
   public float distanceSq;
   public boolean hasBlock;
   public boolean dirtyFlag;
   public boolean occluded;
   public boolean queried;                                   // an occlusion query is issued and its result not yet read
   public int bufferIndex;                                   // index of the query id in the renderer's buffer
   public int listBase;                                      // OpenGL display list base
   public GrowableIntArray pendingBuffer;
   public DisplayListRenderer2 blockRenderer;
   public boolean displayListDirty;
   public boolean dirty;
   public boolean rebuildFlag;
   public int vertexCount;
   /**
    * Shared by all instances; incremented once per rebuild whose light cache was usable.
    */
   public static volatile int updateCounter = 0;
   public boolean cleanFlag;
   /**
    * Tile entities found by the last rebuild; the next rebuild diffs against this set to update
    * tileEntities.
    */
   public List newTileEntities = new ArrayList();
   public volatile boolean compiling;
   /**
    * Volatile; rebuild clears it before it starts work, so a setPosition during a rebuild raises
    * it again and forces another rebuild.
    */
   public volatile boolean needsRebuild;
   public boolean dirtyAll;
   public int renderFlags;
   public QuadBatch tessellator;
   public boolean layerFilterEnabled;
   public boolean visible;

   public ChunkRenderList(AbstractWorld world, List tileEntities, int x, int y, int z, int listBase) {
      this.tessellator = QuadBatch.INSTANCE;


      this.dirtyFlag = false;
      this.occluded = false;
      this.displayListDirty = false;
      this.compiling = false;
      this.dirty = true;
      this.blockRenderer = DisplayWindow.getInstance().listRenderer;
      // Overwritten a few lines below by the constructor argument.
      this.listBase = -1;
      this.cleanFlag = false;
      this.dirtyAll = true;
      this.chunk = world;
      this.pendingBuffer = null;
      this.tileEntities = tileEntities;
      this.listBase = listBase;
      // Sentinel, so the change check in setPosition passes on the first call unless the position
      // is exactly (-999, 0, 0).
      this.minX = -999;
      this.setPosition(x, y, z);
      this.needsRebuild = false;
   }


   public final void reset() {
      // Rebuild does nothing while chunk is null, so the cube keeps no geometry until a world is
      // assigned again.
      this.markDirty();
      this.chunk = null;
   }

   public final void translateToPosition() {
      GL11.glTranslatef((float)this.localX, (float)this.originY, (float)this.localZ);
   }

   public final boolean isDirty() {
      return this.dirty;
   }

   /**
    * Squared distance from the entity to the cube centre, computed in float.
    */
   public final float getDistanceSq(Entity entity) {
      float dx = (float)(entity.posX - (double)this.maxX);
      float dy = (float)(entity.posY - (double)this.maxY);
      float dz = (float)(entity.posZ - (double)this.maxZ);
      return dx * dx + dy * dy + dz * dz;
   }

   public final void updateDistances(Entity entity) {
      double dx = entity.posX - (double)this.maxX;
      double dy = entity.posY - (double)this.maxY;
      double dz = entity.posZ - (double)this.maxZ;
      this.distanceSqXZ = dx * dx + dz * dz;
      this.distanceSq = (float)(this.distanceSqXZ + dy * dy);
   }

   /**
    * Re-records only pass 1, and only when a saved buffer exists and the last rebuild drew
    * something in that pass.
    */
   public final void rebuildTranslucent(LivingEntity viewer) {
      if (this.pendingBuffer != null && !this.layerDirty[1]) {
         this.tessellator = QuadBatch.INSTANCE;
         this.beginLayer(1);
         // Replays the saved quads instead of re-reading blocks; renderPass then takes a fresh
         // snapshot at the viewer's current position.
         this.tessellator.copyFrom(this.pendingBuffer);
         this.renderPass(1, viewer);
      }

   }

   public final void queueRebuild() {
      // dirty is true only when both passes are empty, so only cubes with rendered geometry are
      // queued.
      if (!this.dirty && !this.skipRebuild) {
         DisplayWindow.getInstance().listRenderer.insertSorted(this);
      }

   }

   public void setPosition(int x, int y, int z) {
      // An unchanged position keeps all cached geometry.
      if (x != this.minX || y != this.minY || z != this.minZ) {
         this.markDirty();
         this.minX = x;
         this.minY = y;
         this.minZ = z;
         this.maxX = x + 8;
         this.maxY = y + 8;
         this.maxZ = z + 8;
         // Example: x = 1040 gives localX 16 and chunkX 1024; x = -16 gives localX 1008 and chunkX
         // -1024, so chunkX is always a multiple of 1024.
         this.localX = x & 1023;
         this.originY = y;
         this.localZ = z & 1023;
         this.chunkX = x - this.localX;
         // originY is y itself, so chunkY is always 0.
         this.chunkY = y - this.originY;
         this.chunkZ = z - this.localZ;
         this.bounds = BoundingBox2.create((double)x, (double)y, (double)z, (double)(x + 16), (double)(y + 16), (double)(z + 16));
         // The outline list is in local coordinates, so it must be re-recorded after a move.
         this.displayListDirty = true;
         this.needsRebuild = true;
         this.dirtyFlag = false;
      }
   }

   private void renderPass(int pass, LivingEntity viewer) {
      // The snapshot is taken before finish, which the code treats as the end of the batch, while
      // the quads are still held.
      if (Config.isLayerDeferred() && pass == 1 && !this.layerDirty[pass]) {
         this.pendingBuffer = this.tessellator.snapshotSorted((float)viewer.posX, (float)viewer.posY, (float)viewer.posZ);
      }

      this.vertexCount += this.tessellator.finish();
      ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefI,this, pass);
      this.tessellator.trackStats = false;
      // Pops the matrix that beginLayer pushed on the same non-VBO path; the two methods must
      // always be called as a pair.
      if (!Config.isVboEnabled()) {
         GL11.glPopMatrix();
      }

      // Closes the list opened by beginLayer, so no other glNewList may run between the two calls.
      GL11.glEndList();
      this.tessellator.setOffset(0.0D, 0.0D, 0.0D);
   }

   private void beginLayer(int pass) {
      // 4864 is GL_COMPILE, which records the list without drawing it.
      GL11.glNewList(this.listBase + pass, 4864);
      this.tessellator.trackStats = true;
      if (Config.isVboEnabled()) {
         ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefJ,this, pass);
         // 7 is GL_QUADS.
         this.tessellator.begin(7);
         // In VBO mode no matrix is pushed; vertices are shifted by the static offsets, which all
         // instances share, and keep their world Y.
         this.tessellator.setOffset((double)(-offsetX), 0.0D, (double)(-offsetZ));
      } else {
         // The GL translate supplies the local position, and the batch offset below subtracts the
         // world minimum. A block at minX therefore lands at localX.
         GL11.glPushMatrix();
         this.translateToPosition();
         GL11.glTranslatef(-8.0F, -8.0F, -8.0F);
         // The last translate applies to vertices first, so this scales by 1.000001 about the
         // point (-8, -8, -8) of the translated frame.
         GL11.glScalef(1.000001F, 1.000001F, 1.000001F);
         GL11.glTranslatef(8.0F, 8.0F, 8.0F);
         ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefJ,this, pass);
         this.tessellator.begin(7);
         this.tessellator.setOffset((double)(-this.minX), (double)(-this.minY), (double)(-this.minZ));
      }

   }

   /**
    * Marks both passes empty and drops the saved pass-1 buffer, which no longer matches the
    * blocks.
    */
   private void markDirty() {
      for(int layer = 0; layer < 2; ++layer) {
         this.layerDirty[layer] = true;
      }

      this.dirty = true;
      this.cleanFlag = false;
      this.pendingBuffer = null;
   }

   public final void rebuild(LivingEntity viewer) {
      if (this.chunk != null) {
         if (this.displayListDirty) {
            // Outline box for the cube, in the same local coordinates the non-VBO path uses.
            GL11.glNewList(this.listBase + 2, 4864);
            BoundsRenderer.render(BoundingBox2.create((double)this.localX, (double)this.originY, (double)this.localZ, (double)(this.localX + 16), (double)(this.originY + 16), (double)(this.localZ + 16)));
            GL11.glEndList();
            this.displayListDirty = false;
         }

         this.dirtyAll = true;
         this.dirtyFlag = false;
         if (this.needsRebuild) {
            this.needsRebuild = false;
            int minX = this.minX;
            int minY = this.minY;
            int minZ = this.minZ;
            // Block ranges are half-open, so 16 blocks per axis starting at min.
            int maxX = this.minX + 16;
            int maxY = this.minY + 16;
            int maxZ = this.minZ + 16;
            int layer;
            for(layer = 0; layer < 2; ++layer) {
               this.layerDirty[layer] = true;
            }

            this.dirty = true;
            if (ReflectionUtil.classRefA.isLoaded()) {
               ReflectionUtil.invokeVoid(ReflectionUtil.getStaticField(ReflectionUtil.fieldRefA), ReflectionUtil.methodRefA);
               ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefF);
            }

            Chunk.lightingDebug = false;
            HashSet oldTileEntities = new HashSet();
            oldTileEntities.addAll(this.newTileEntities);
            this.newTileEntities.clear();
            DisplayWindow minecraft = DisplayWindow.getInstance();
            int playerX = MathHelper.floorDouble(minecraft.player.posX);
            int playerY = MathHelper.floorDouble(minecraft.player.posY);
            int playerZ = MathHelper.floorDouble(minecraft.player.posZ);
            byte border = 1;
            // The cache covers one extra block on every side so faces on the cube's edge can see
            // their neighbours.
            ChunkLightCache lightCache = new ChunkLightCache(this.chunk, minX - border, minY - border, minZ - border, maxX + border, maxY + border, maxZ + border, border);
            // If the cache reports dirty, no block is read and newTileEntities stays empty. The
            // diff below then removes every tile entity listed last time.
            if (!lightCache.dirty) {
               ++updateCounter;
               lightCache.clearCache();
               BlockRenderer renderer = new BlockRenderer(lightCache);
               ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefD, renderer);
               this.vertexCount = 0;
               this.pendingBuffer = null;
               this.tessellator = QuadBatch.INSTANCE;
               boolean useBlockTypeHook = ReflectionUtil.classRefB.isLoaded();


               pass:
               for(int pass = 0; pass < 2; ++pass) {
                  boolean hasNonEmpty = false;
                  boolean rendered = false;
                  int rendered1 = 0;

                  for(int y = minY; y < maxY; ++y) {
                     for(int z = minZ; z < maxZ; ++z) {
                        for(int x = minX; x < maxX; ++x) {
                           Block3 block = lightCache.getBlockStateAt(x, y, z);

                           if (block.material != Block.hollowComponent) {


                              // The list is opened lazily at the first non-hollow block, so a pass
                              // with no such blocks records nothing.
                              if (rendered1 == 0) {
                                 rendered1 = 1;
                                 this.beginLayer(pass);

                              }

                              boolean shouldRenderBlock;
                              if (useBlockTypeHook) {
                                 shouldRenderBlock = ReflectionUtil.invokeBoolean(block, ReflectionUtil.methodRefK, lightCache.getBlockMetadata(x, y, z));
                              } else {
                                 shouldRenderBlock = block.opaque;
                              }

                              // CreatureType entities are gathered in pass 0 only, so each is listed once.
                              if (pass == 0 && shouldRenderBlock) {
                                 WorldTileEntity tileEntity = lightCache.getTileEntity(x, y, z);
                                 if (RenderManager.instance.hasRenderer(tileEntity)) {
                                    this.newTileEntities.add(tileEntity);
                                 }
                              }

                              int renderPass = block.getRenderPass();
                              if (renderPass > pass) {
                                 // Remembers that a later pass has work, which keeps the loop from
                                 // breaking after this pass.
                                 hasNonEmpty = true;
                              }

                              boolean layeredRendering = renderPass == pass;
                              // When the hook is present, its answer replaces the plain
                              // render-pass match.
                              if (ReflectionUtil.methodRefG.isAvailable()) {
                                 layeredRendering = ReflectionUtil.invokeBoolean(block, ReflectionUtil.methodRefG, pass);
                              }

                              if (layeredRendering) {
                                 rendered |= renderer.renderBlock(block, x, y, z);
                                 // the block the player stands in is drawn a second time with all faces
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

                  // layerDirty is cleared only if some renderBlock call reported drawing, even if
                  // the list was opened.
                  if (rendered) {
                     this.layerDirty[pass] = false;
                  }

                  if (rendered1 != 0) {
                     this.renderPass(pass, viewer);
                  }

                  if (!hasNonEmpty) {
                     break pass;
                  }
               }

               // Clears the renderer set before the loop, after all passes are done.
               ReflectionUtil.invokeStaticVoid(ReflectionUtil.methodRefD, (BlockRenderer)null);
               lightCache.releaseCache();
            }

            // Example: old {A, B} and new {B, C} add C to tileEntities and remove A; B is left in
            // place. Sets keep each entry from being added twice in one rebuild.
            HashSet addedTileEntities = new HashSet();
            addedTileEntities.addAll(this.newTileEntities);
            addedTileEntities.removeAll(oldTileEntities);
            this.tileEntities.addAll(addedTileEntities);
            oldTileEntities.removeAll(this.newTileEntities);
            this.tileEntities.removeAll(oldTileEntities);
            boolean lightingDebug = Chunk.lightingDebug;
            // The cube counts as dirty only if neither pass drew anything.
            this.dirty = this.layerDirty[0] && this.layerDirty[1];
            this.queueRebuild();
         }
      }
   }

   public void callList() {
      // Draws only the outline list; the pass lists at listBase and listBase+1 are not called
      // here.
      GL11.glCallList(this.listBase + 2);
   }

   /**
    * Used only by beginLayer's VBO path.
    */
   public static int offsetX = 0;
   public static int offsetZ = 0;



}
