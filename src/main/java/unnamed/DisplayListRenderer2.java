package unnamed;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class DisplayListRenderer2 implements IRenderable {
   public static ResourceLocation cubeTextureName;
   public int cellY;
   public boolean renderDirty;
   public RenderSection[] sections;
   private int frameIndex;
   public int maxY;
   public SectionRenderer[] sortedRenderers;
   public double lastX;
   public double lastY;
   public Map entryMap;
   private boolean occlusionEnabled;
   public BlockRenderer blockRenderer;
   private int sectionCountX;
   public int count;
   public KeyHoldTracker keyTracker;
   private static Logger logger;
   public double lastZ;
   public ClipRegion renderContext;
   private int displayList;
   public TextureManager2 particleManager;
   private double prevSortX;
   private int sectionCountY;
   private IntBuffer occlusionQueries;
   private int sectionCountZ;
   private int renderDistance;
   public int renderCount;
   public double probeX;
   public int hiddenCount;
   private RenderLayer[] layers;
   private int minBlockX;
   public double probeY;
   private List dirtySections;
   public int queuedCount;
   private int minBlockY;
   private CompactingList depthCache;
   public int spawnCount;
   public double stepDistance;
   public int lastLayerIndex;
   public static ResourceLocation quaternaryTexture;
   private static AxisAlignedBB defaultResult;
   private int minBlockZ;
   public ViewFrustum viewFrustum;
   private ChunkLoader chunkLoader;
   public int viewerId;
   public int cellCountX;
   public SectionRenderer[] allRenderers;
   private Map progressMap;
   private double prevSortY;
   private IntBuffer queryResults;
   public static ResourceLocation secondaryTexture;
   public int cellZ;
   public int burstCount;
   public double lastDistance;
   private IntBuffer listBuffer;
   private double prevSortZ;
   private int maxBlockX;
   public Entity viewEntity;
   public int totalChecked;
   public int drawnCount;
   private int maxBlockY;
   public int spanCount;
   public int visitedCount;
   public boolean needsOriginReset;
   public double sampleStep;
   private int maxBlockZ;
   public SkyRenderer skyRenderer;
   private int secondListId;
   private long lastUpdateTime;
   public int culledCount;
   private long frameStartTime;
   public static ResourceLocation tertiaryTexture;
   public int tickCounter;
   private unnamed.ConfigManager configManager;
   private int thirdListId;
   public double cachedDistance;
   public CloudRenderer cloudRenderer;
   public int cellCountZ;
   private int fourthListId;
   private int displayListBase;
   private WorkerPool workerPool;
   public int cloudListId;
   /**
    * The only field given a value when the object is constructed.
    */
   private List pendingTiles = new ArrayList<>();
   private int cloudTickCounter;

   static {
      LogManager.getLogger();
      cubeTextureName = new ResourceLocation(JndiStrings.stringTable[986]);
      secondaryTexture = new ResourceLocation(JndiStrings.stringTable[987]);
      tertiaryTexture = new ResourceLocation(JndiStrings.stringTable[988]);
      quaternaryTexture = new ResourceLocation(JndiStrings.stringTable[989]);
      // Unbounded on every axis, so this box spans all coordinates.
      defaultResult = AxisAlignedBB.create(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
   }

   // Records every entity of the current context into the display list.
   private void rebuildDisplayList() {
      this.renderContext.renderer.begin(JndiStrings.stringTable[929]);
      // The push happens outside the list, so it runs now. The matching pop keeps matrix changes
      // made during recording from leaking into later drawing.
      GL11.glPushMatrix();
      // 4864 is GL_COMPILE, so the commands are recorded without being run now. A second glNewList
      // before glEndList is a GL error, so this must stay paired with the glEndList below.
      GL11.glNewList(displayList, 4864);
      List list = this.renderContext.entities;
      // Cleared before the loop, so it reads false even when the entity list is empty.
      needsOriginReset = false;

      // With an empty list, the display list is still created, but it holds no commands.
      for (int i = 0; i < list.size(); i++) {
         Entity entity = (Entity)list.get(i);
         EntityRenderDispatcher.INSTANCE.getRenderer(entity);
      }

      GL11.glEndList();
      GL11.glPopMatrix();
      // Runs last, closing the section opened by begin in the reverse order of opening.
      this.renderContext.renderer.flush();
   }
}
