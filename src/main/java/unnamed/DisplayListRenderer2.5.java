package unnamed;

import com.google.common.collect.Maps;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBOcclusionQuery;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

public final class DisplayListRenderer2 implements Renderer {
   public boolean dirty;
   public double cachedOffsetX;
   public double cachedOffsetY;
   public double cachedOffsetZ;
   public int skyBottomListId;
   public double cachedDistance;
   private long lastActiveTime;
   public boolean needsOriginReset;
   private boolean occlusionEnabled;
   private List pendingTiles;
   public double lastX;
   public double lastY;
   public double lastZ;
   public double probeX;
   public double probeY;
   private int sizeZ;
   public int cellY;
   public int cellZ;
   public Minecraft level;
   private Map cellMap;
   public ChunkRenderList[] entries;
   public RenderSection[] sections;
   private int sizeX;
   public TextureManager2 textures;
   public int cloudListId;
   public int cloudTexture;
   public int viewerId;
   public int renderDistance;
   private int sizeY;
   private IntBuffer displayBuffer;
   public int auxListId;
   private CallListBatch[] batches;
   private IntBuffer pixelBuffer;
   public int count;
   public CompactingList compactList;
   private int chunkSize;
   public Map entryMap;
   public static ResourceLocation pointTexture;
   private int firstUnusedIndex;
   public int starListId;
   private IntBuffer queryIds;
   public ChunkBitCache bitCache;
   public int lastLayerIndex;
   private int skipFrames;
   public ServerWorld owner;
   private int displayList;
   public int visitedCount;

   @Override
   public final void clearState(Entity entity) {
      MobTextureLoader.applyToRenderer(entity, this.owner);
      if (Config.isDisplayCreated()) {
         LightEngine.hook();
      }

   }

   // Flags every chunk renderer inside the block range for rebuild; grid indices wrap around.
   private void markRegionDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      int chunkMinX = MathHelper.chunkCoordinate(minX, 16);
      int chunkMinY = MathHelper.chunkCoordinate(minY, 16);
      int chunkMinZ = MathHelper.chunkCoordinate(minZ, 16);
      int chunkMaxX = MathHelper.chunkCoordinate(maxX, 16);
      int chunkMaxY = MathHelper.chunkCoordinate(maxY, 16);
      int chunkMaxZ = MathHelper.chunkCoordinate(maxZ, 16);

      for(int chunkX = chunkMinX; chunkX <= chunkMaxX; ++chunkX) {
         int gridX;
         // Java's % keeps the dividend's sign, so a negative remainder is shifted back into range
         // to wrap the grid; for example, chunkX = -1 with sizeX = 16 gives -1, which becomes 15.
         if ((gridX = chunkX % this.sizeX) < 0) {
            gridX += this.sizeX;
         }

         for(int chunkY = chunkMinY; chunkY <= chunkMaxY; ++chunkY) {
            int gridY;
            if ((gridY = chunkY % this.sizeZ) < 0) {
               gridY += this.sizeZ;
            }

            for(int chunkZ = chunkMinZ; chunkZ <= chunkMaxZ; ++chunkZ) {
               int gridZ;
               if ((gridZ = chunkZ % this.sizeY) < 0) {
                  gridZ += this.sizeY;
               }

               // The flat index is laid out with X varying fastest, then the second loop axis,
               // then the third.
               int index = (gridZ * this.sizeZ + gridY) * this.sizeX + gridX;
               ChunkRenderList entry;
               // Null slots and entries already flagged are skipped, so this method never queues
               // the same entry in compactList twice.
               if ((entry = this.entries[index]) != null && !entry.needsRebuild) {
                  this.compactList.add(entry);
                  entry.needsRebuild = true;
               }
            }
         }
      }

   }

   @Override
   public final void applyState(Entity entity) {
      if (Config.isDisplayCreated()) {
         LightEngine.onNodeRemoved(entity, this);
      }

   }

   @Override
   public final void drawLabelAt(String name, int x, int y, int z) {
      BlockPosition3 pos = new BlockPosition3(x, y, z);
      CachedCell existing;
      // Any label already at this position is taken out of the renderer before a new one is added.
      // A null name therefore only removes the label.
      if ((existing = (CachedCell)this.cellMap.get(pos)) != null) {
         this.level.fontRenderer.remove(existing);
         this.cellMap.remove(pos);
      }

      if (name != null) {
         SignTextParser parser;
         if ((parser = SignTextParser.parse(name)) != null) {
            this.level.dispatcher.setOverlayMessage(TaskHub.format(StringConstants2.constantStrings[921], parser.getText()), true);
         }

         ResourceLocation location = null;
         if (ReflectionUtil.methodRefF.isAvailable() && parser != null) {
            location = (ResourceLocation)ReflectionUtil.invokeObject(parser, ReflectionUtil.methodRefF, name);
         }

         // The location falls back to the raw name when the parser or the reflective call yields
         // nothing.
         if (location == null) {
            location = new ResourceLocation(name);
         }

         RenderEntry entry = new RenderEntry(location, 4.0F, 1.0F, false, 0, RenderOptions.DEFAULT_OPTIONS, x, y, z);
         this.cellMap.put(pos, entry);
         this.level.fontRenderer.add(entry);
      }
   }

   // Emits 1500 randomly sized and rotated quads on a sphere of radius 100.
   private static void buildStarField() {
      // The fixed seed makes every construction produce the same star layout.
      Random random = new Random(10842L);
      QuadBatch batch = QuadBatch.INSTANCE;
      // Mode 7 is GL_QUADS, so four vertices make one star.
      batch.begin(7);

      for(int star = 0; star < 1500; ++star) {
         double dirX = (double)(random.nextFloat() * 2.0F - 1.0F);
         double dirY = (double)(random.nextFloat() * 2.0F - 1.0F);
         double dirZ = (double)(random.nextFloat() * 2.0F - 1.0F);
         double size = (double)(0.15F + random.nextFloat() * 0.1F);
         double lengthSq;
         // Rejection sampling keeps only points strictly inside the unit sphere so that directions
         // come out uniform, and drops points with lengthSq <= 0.01 so the normalisation never
         // divides by a near-zero length. Rejected draws emit nothing, so the field has fewer than
         // 1500 stars.
         if ((lengthSq = dirX * dirX + dirY * dirY + dirZ * dirZ) < 1.0D && lengthSq > 0.01D) {
            double invLength = 1.0D / Math.sqrt(lengthSq);
            double normX = dirX * invLength;
            double normY = dirY * invLength;
            double normZ = dirZ * invLength;
            double posX = normX * 100.0D;
            double posY = normY * 100.0D;
            double posZ = normZ * 100.0D;
            double yaw = Math.atan2(normX, normZ);
            double yawSin = Math.sin(yaw);
            double yawCos = Math.cos(yaw);
            double pitch = Math.atan2(Math.sqrt(normX * normX + normZ * normZ), normY);
            double pitchSin = Math.sin(pitch);
            double pitchCos = Math.cos(pitch);
            double roll = random.nextDouble() * 3.141592653589793D * 2.0D;
            double rollSin = Math.sin(roll);
            double rollCos = Math.cos(roll);

            for(int corner = 0; corner < 4; ++corner) {
               // Corners 0 to 3 give (A, B) = (-1,-1), (-1,1), (1,1), (1,-1), each scaled by size,
               // which walks the square in order for a single quad.
               double cornerA = (double)((corner & 2) - 1) * size;
               double cornerB = (double)((corner + 1 & 2) - 1) * size;
               double rolledA = cornerA * rollCos - cornerB * rollSin;
               double rolledB = cornerB * rollCos + cornerA * rollSin;
               // The zero terms are the star's depth offset, which is zero for the flat quad in
               // its local frame.
               double pitched = pitchSin * 0.0D - rolledA * pitchCos;
               batch.addVertex(posX + (pitched * yawSin - rolledB * yawCos), posY + (rolledA * pitchSin + pitchCos * 0.0D), posZ + (rolledB * yawSin + pitched * yawCos));
            }
         }
      }

      batch.finish();
   }

   public DisplayListRenderer2(Minecraft minecraft) {
      this.compactList = new CompactingList(100, 0.8F);
      this.entryMap = new HashMap();
      this.cellMap = Maps.newHashMap();
      this.lastLayerIndex = -1;
      this.skipFrames = 2;
      this.pixelBuffer = DisplayListCache.createIntBuffer(64);
      this.pendingTiles = new ArrayList();
      this.batches = new CallListBatch[]{new CallListBatch(), new CallListBatch(), new CallListBatch(), new CallListBatch()};
      this.lastX = -9999.0D;
      this.lastY = -9999.0D;
      this.lastZ = -9999.0D;
      this.probeX = -9999.0D;
      this.probeY = -9999.0D;
      this.cachedDistance = -9999.0D;
      this.visitedCount = -999;
      this.cellY = -999;
      this.cellZ = -999;
      this.displayBuffer = BufferUtils.createIntBuffer(65536);
      this.auxListId = -1;
      this.dirty = false;
      this.viewerId = -99999;
      this.cachedOffsetX = 0.0D;
      this.cachedOffsetY = 0.0D;
      this.cachedOffsetZ = 0.0D;
      this.count = 0;
      this.chunkSize = 0;
      this.firstUnusedIndex = 30;
      this.bitCache = new ChunkBitCache();
      this.lastActiveTime = System.currentTimeMillis();
      System.currentTimeMillis();
      this.auxListId = DisplayListCache.genList(1);
      this.level = minecraft;
      this.textures = minecraft.textureManager;
      this.cloudTexture = DisplayListCache.genList(202800);
      this.needsOriginReset = false;
      this.displayList = DisplayListCache.genList(1);
      this.occlusionEnabled = GLContext.getCapabilities().GL_ARB_occlusion_query;
      // queryIds is allocated only when the occlusion-query extension exists, and it stays null
      // otherwise.
      if (this.occlusionEnabled) {
         this.pixelBuffer.clear();
         this.queryIds = DisplayListCache.createIntBuffer(67600);
         this.queryIds.clear();
         this.queryIds.position(0);
         this.queryIds.limit(67600);
         ARBOcclusionQuery.glGenQueriesARB(this.queryIds);
      }

      // Three consecutive list ids are reserved here, and the cloud and lower-plane lists take
      // starListId + 1 and + 2.
      this.starListId = DisplayListCache.genList(3);
      GL11.glPushMatrix();
      // 4864 is GL_COMPILE, so the list is recorded and not executed now.
      GL11.glNewList(this.starListId, 4864);
      buildStarField();
      GL11.glEndList();
      GL11.glPopMatrix();
      QuadBatch batch = QuadBatch.INSTANCE;
      this.cloudListId = this.starListId + 1;
      GL11.glNewList(this.cloudListId, 4864);

      // Upper plane at y = 16, one quad per 64x64 tile
      for(int tileX = -384; tileX <= 384; tileX += 64) {
         for(int tileZ = -384; tileZ <= 384; tileZ += 64) {
            batch.begin(7);
            batch.addVertex(tileX, 16.0D, tileZ);
            batch.addVertex(tileX + 64, 16.0D, tileZ);
            batch.addVertex(tileX + 64, 16.0D, tileZ + 64);
            batch.addVertex(tileX, 16.0D, tileZ + 64);
            batch.finish();
         }
      }

      GL11.glEndList();
      this.skyBottomListId = this.starListId + 2;
      GL11.glNewList(this.skyBottomListId, 4864);
      // The lower plane is drawn in a single batch over the same 169 tiles.
      batch.begin(7);

      // Lower plane at y = -16 with reversed winding
      for(int tileX = -384; tileX <= 384; tileX += 64) {
         for(int tileZ = -384; tileZ <= 384; tileZ += 64) {
            batch.addVertex(tileX + 64, -16.0D, tileZ);
            batch.addVertex(tileX, -16.0D, tileZ);
            batch.addVertex(tileX, -16.0D, tileZ + 64);
            batch.addVertex(tileX + 64, -16.0D, tileZ + 64);
         }
      }

      batch.finish();
      GL11.glEndList();
   }
}
