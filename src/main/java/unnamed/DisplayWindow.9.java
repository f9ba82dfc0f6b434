package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class DisplayWindow implements TaskScheduler {

   private static Logger logger = LogManager.getLogger();
   private static DisplayWindow instance;
   public ParticleRenderer particleRenderer;
   public File gameDir;
   public FileResourceProvider resourceProvider;
   public SoundResourceLoader fontRenderer;
   public FontRenderer fontRenderer2;
   public DisplayListRenderer2 potionColorsBright;
   public LanHost activeLayer;
   public GameOptions inputHandler;
   public RenderTarget rendererSource;
   private boolean windowedResized;
   private int baseWidth;
   private int baseHeight;
   public int displayWidth;
   public int displayHeight;
   public InteractionController interactionController;
   public ServerWorld world;
   public MotionEntity context;
   public boolean connecting;
   public InGameHud dispatcher;
   public TextScreenRenderer reporter;
   public boolean isFinished;
   public PacketListener3 packetListener;
   public RequestEntry connectionInfo;
   public RequestEntry previousConnectionInfo;
   private List listeners;
   public CacheFile integratedServer;
   public ResourceEntryMap resourceMap;
   public AtlasStitcher modelRefresher;
   public TextureCache textureCache;
   public TextureManager2 renderer2;
   public PlayerProfileEntry profile;
   public boolean demo;
   public boolean allowDebug;
   private String driverInfo;
   public WidgetScreen screen;
   public WidgetScreen currentTransport;
   public CrashReport crashReport;

   public final boolean isFullscreen() {
      return this.demo;
   }

   public final void setCurrentLayer(RequestEntry entry) {
      this.previousConnectionInfo = this.connectionInfo;
      this.connectionInfo = entry;
   }

   public static long getSystemTimeMillis() {
      // Converts LWJGL timer ticks to milliseconds, multiplying before dividing so that coarse
      // resolutions keep their precision: 5,000,000 ticks at 1,000,000 ticks/s gives 5,000 ms.
      return Sys.getTime() * 1000L / Sys.getTimerResolution();
   }

   public final String getDebugInfo() {
      DisplayListRenderer2 renderer = this.potionColorsBright;
      return ClientStrings.stringTable[926] + renderer.visitedCount2 + StringTable2.stringTable[92] + renderer.limit + ClientStrings.stringTable[927] + 0 + ClientStrings.stringTable[928] + (renderer.limit - renderer.visitedCount2) + StringTable2.stringTable[56] + Config.getBufferSize();
   }

   public static boolean isDisplayActive() {
      // Returns false before any instance exists.
      return instance != null && instance.inputHandler.grabbed;
   }

   private static ByteBuffer readImageToBuffer(InputStream stream) throws IOException {
      BufferedImage image;
      int[] pixels = (image = ImageIO.read(stream)).getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
      ByteBuffer buffer = ByteBuffer.allocate(4 * pixels.length);
      int[] source = pixels;
      int count = pixels.length;

      int index;
      for(index = 0; index < count; ++index) {
         // For example, 0x80FF0000 becomes 0xFF000080. Because the default big-endian order
         // applies, the bytes are written as R, G, B, A.
         int pixel = source[index];
         // ARGB to RGBA
         buffer.putInt(pixel << 8 | pixel >>> 24);
      }

      // Rewinds the buffer to position 0 and sets its limit to the 4 * pixels bytes written, so
      // consumers read the whole image.
      buffer.flip();
      return buffer;
   }

   public static String getTitle(DisplayWindow window) {
      return window.driverInfo;
   }

   public final void initializeIfNeeded() {
      if(this.screen == null) {
         this.setTransport(new GameMenuScreen());
         // Sound is paused only in singleplayer when the port is not open.
         if(this.isSingleplayer() && !this.activeLayer.portOpened) {
            this.fontRenderer.soundEngine.pauseAll();
         }
      }
   }

   public final void reloadResources() {
      // Copies the listener list first, so that the fallback can rebuild the list from the
      // listeners alone.
      ArrayList packs = Lists.newArrayList(this.listeners);

      // Iterates over a snapshot, so changes to the server's pack list can't disturb this loop.
      for(Iterator iterator = ImmutableList.copyOf(this.integratedServer.packs).iterator(); iterator.hasNext();) {
         FileEntry2 entry = (FileEntry2)iterator.next();
         packs.add(entry.stream);
      }

      if(this.integratedServer.extraEntry != null) {
         packs.add(this.integratedServer.extraEntry);
      }

      try {
         this.resourceProvider.apply(packs);
      } catch (RuntimeException e) {
         // fall back to the default packs only
         logger.info(MessageStrings.stringTable[902], e);
         // Empties the server's pack list so the next reload doesn't retry the packs that failed.
         // The second apply is not guarded, so a failure there propagates.
         packs.clear();
         packs.addAll(this.listeners);
         this.integratedServer.setPacks(Collections.emptyList());
         this.resourceProvider.apply(packs);
         this.inputHandler.cachedEntries.clear();
         this.inputHandler.refresh();
      }

      // Receives whichever list was applied last, the full one or the fallback.
      this.resourceMap.reload(packs);
      if(this.potionColorsBright != null) {
         this.potionColorsBright.markDirty();
      }

   }

   public final PacketHandler2 getActiveState() {
      return this.context != null?this.context.connection:null;
   }

   public final String getStatusText() {
      // Counts only the first three particle layers.
      int layerTotal = this.particleRenderer.layers[0].size() + this.particleRenderer.layers[1].size() + this.particleRenderer.layers[2].size();
      return MessageStrings.stringTable[950] + StringTable2.stringTable[3] + layerTotal + MessageStrings.stringTable[951] + ConstantsTable.stringTable[633] + this.world.entities.size();
   }

   public final void toggleFullscreen() {
      try {
         this.allowDebug = !this.allowDebug;
         if(this.allowDebug) {
            // Saves the windowed mode before the size changes, so that leaving this mode can
            // restore baseWidth and baseHeight.
            this.saveWindowedMode();
            this.displayWidth = Display.getDisplayMode().getWidth();
            this.displayHeight = Display.getDisplayMode().getHeight();
            if((Boolean)ClientContext.currentContext().settings.borderlessWindow.value) {
               // borderless window covering the default screen
               this.windowedResized = true;
               System.setProperty(MessageStrings.stringTable[926], ClientStrings.stringTable[355]);
               GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
               Rectangle bounds = device.getDefaultConfiguration().getBounds();
               this.displayWidth = (int)bounds.getWidth();
               this.displayHeight = (int)bounds.getHeight();
               Display.setLocation((int)bounds.getX(), (int)bounds.getY());
               Display.setResizable(false);
               Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
            } else {
               this.windowedResized = false;
            }

            // Sizes are clamped to at least 1 on every path, so later code never sees zero or a
            // negative size.
            if(this.displayWidth <= 0) {
               this.displayWidth = 1;
            }

            if(this.displayHeight <= 0) {
               this.displayHeight = 1;
            }
         } else {
            // Restores the resizable window only after the borderless path, recentring it at a
            // quarter of the current size.
            if(this.windowedResized) {
               System.setProperty(MessageStrings.stringTable[926], ClientStrings.stringTable[356]);
               Display.setResizable(true);
               Display.setLocation(Display.getWidth() / 4, Display.getHeight() / 4);
            }

            this.windowedResized = false;
            Display.setDisplayMode(new DisplayMode(this.baseWidth, this.baseHeight));
            this.displayWidth = this.baseWidth;
            this.displayHeight = this.baseHeight;
            if(this.displayWidth <= 0) {
               this.displayWidth = 1;
            }

            if(this.displayHeight <= 0) {
               this.displayHeight = 1;
            }
         }

         // Screens are resized only when one exists; otherwise a plain flush is enough.
         if(this.screen != null) {
            this.applySize(this.displayWidth, this.displayHeight);
         } else {
            this.flush();
         }

         // Switches to fullscreen only after the display mode and size have been set.
         Display.setFullscreen(this.allowDebug);
         Display.setVSyncEnabled(this.inputHandler.bobToggle);
         this.updateDisplay();
      } catch (Exception e) {
         logger.error(MessageStrings.stringTable[927], e);
      }

   }

   public final void updateDisplay() {
      Display.update();
      // Resize events are ignored while allowDebug is set. Size changes are applied only when
      // width or height actually changed.
      if(!this.allowDebug && Display.wasResized()) {
         int oldWidth = this.displayWidth;
         int oldHeight = this.displayHeight;
         this.displayWidth = Display.getWidth();
         this.displayHeight = Display.getHeight();
         if(this.displayWidth != oldWidth || this.displayHeight != oldHeight) {
            if(this.displayWidth <= 0) {
               this.displayWidth = 1;
            }

            if(this.displayHeight <= 0) {
               this.displayHeight = 1;
            }

            this.applySize(this.displayWidth, this.displayHeight);
         }
      }

   }

   private void applySize(int width, int height) {
      this.displayWidth = width <= 0?1:width;
      this.displayHeight = height <= 0?1:height;
      if(this.screen != null) {
         DownscaleCalculator scaled = new DownscaleCalculator(this, width, height);
         int scaledWidth = scaled.width;
         int scaledHeight = scaled.height;
         this.screen.setWorldAndResolution(this, scaledWidth, scaledHeight);
      }

      // The reporter is rebuilt on every resize, even when no screen is open.
      this.reporter = new TextScreenRenderer(this);
      this.flush();
   }

   public final RenderTarget getRenderer() {
      return this.rendererSource;
   }
}
