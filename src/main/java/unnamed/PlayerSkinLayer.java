/*
 * Renders and handles clicks for one row of a server-list screen, backed by a shared RequestEntry.
 * The first time a row is drawn it marks the entry enabled and submits a PingRunnable to a shared
 * five-thread daemon pool, then redraws each frame from whatever that entry then holds: a ping or
 * status icon, title, wrapped status text, and a 32x32 icon. The icon is decoded from the entry's
 * base64 image only when that string changes, kept in a DynamicTexture registered with the
 * renderer, and the list is saved afterwards. Clicks in the icon area join the server or swap the
 * row with its neighbour, matching the arrows drawn on hover.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class PlayerSkinLayer implements RegionVisitor
{
   /**
    * Time of the previous click, so a second click within 250 ms counts as a double click.
    */
   private long lastTime;
   private ResourceLocation skinLocation;
   private static Logger logger;
   public RequestEntry skinData;
   private static ResourceLocation defaultSkin;
   /**
    * Drawn over the row's left edge only while the entry is verified.
    */
   private TimedSlotRenderer overlay;
   private static ThreadPoolExecutor executor;
   private DisplayWindow guiContext;
   private DynamicTexture skinTexture;
   // base64 icon data that skinTexture currently holds
   private String loadedSkinData;
   /**
    * Created by the constructor only for entries whose kind ends with a given suffix; when present
    * it is drawn instead of the decoded or default icon.
    */
   private TimedSlotRenderer capeLayer;
   private SmokeParticle5 shadowTexture;
   private static ResourceLocation shadowLocation;
   private ServerListScreen2 owner;

   public static ServerListScreen2 getOwner(PlayerSkinLayer layer) {
      return layer.owner;
   }

   @Override
   public final void visitPoint(int p_148276_1_, int p_148276_2_) {
   }

   @Override
   public final boolean testRegion(int mouseX, int mouseY, int regionWidth, int regionHeight, int regionIndex) {
      // The selection is updated on every click, before the double-click test, so connectSelected
      // acts on this row.
      this.owner.selectEntry(mouseX);
      if(DisplayWindow.getSystemTimeMillis() - this.lastTime < 250L) {
         this.owner.connectSelected();
      }

      this.lastTime = DisplayWindow.getSystemTimeMillis();
      DisplayWindow.getInstance();
      boolean flag = this.owner.hasPreviousEntry(this);
      boolean flag1 = this.owner.hasNextEntry(this);
      boolean flag2 = flag || flag1;
      // The 16/32 thresholds match the hover arrows in visitRegion: when the row can move, the
      // left 16 pixels join and the right half holds the up (top 16) and down (bottom 16) arrows;
      // otherwise the whole 32-pixel area joins. Clicks right of 32 return false.
      if(regionHeight <= 32) {
         if(regionHeight < (flag2?16:32)) {
            ServerListScreen2 screen = this.owner;
            screen.joinServer(this.skinData);
            return true;
         }

         if(regionHeight > 16 && regionIndex < 16 && flag) {
            ServerListScreen2 screen = this.owner;
            int j = screen.entryList.indexOf(this);
            RegionVisitor object = j < 0?null:screen.entryList.getEntry(j - 1);
            // j > 0 also stops the first row from swapping with index -1; after the swap the
            // selection, scroll offset and rebuilt list follow the moved row.
            if(j > 0 && object instanceof PlayerSkinLayer) {
               screen.serverList.swap(j, j - 1);
               screen.selectEntry(screen.entryList.selectedIndex - 1);
               screen.entryList.scrollBy(-screen.entryList.slotHeight);
               screen.entryList.rebuild(screen.serverList);
            }

            return true;
         }

         if(regionHeight > 16 && regionIndex > 16 && flag1) {
            ServerListScreen2 screen = this.owner;
            int k = screen.entryList.indexOf(this);
            RegionVisitor object1 = k < 0?null:screen.entryList.getEntry(k + 1);
            if(k >= 0 && object1 instanceof PlayerSkinLayer) {
               screen.serverList.swap(k, k + 1);
               screen.selectEntry(screen.entryList.selectedIndex + 1);
               screen.entryList.scrollBy(screen.entryList.slotHeight);
               screen.entryList.rebuild(screen.serverList);
            }

            return true;
         }
      }

      return false;
   }

   @Override
   public final void visitRegion(int index, int cursorX, int cursorY, int w, int h, int mouseX, int mouseY, boolean hovered) {
      // Pings lazily: the flag is set before submitting so each entry is pinged once, and
      // pingMillis -2 marks "in progress" for the icon choice below.
      if(!this.skinData.enabled) {
         this.skinData.enabled = true;
         this.skinData.pingMillis = -2L;
         this.skinData.statusText = StringTable2.stringTable[3];
         this.skinData.detailText = StringTable2.stringTable[3];
         executor.submit(new PingRunnable(this));
      }

      GL11.glColor4f(0.85F, 0.85F, 0.85F, 1.0F);
      if(this.skinData.isValid()) {
         float f = (float)(cursorX - 20);
         float f1 = (float)(cursorY + 14);
         // 3042 and 7 are the GL_BLEND and GL_QUADS constants; the quad is a 16x8 textured marker
         // drawn 20 pixels left of the row.
         GL11.glEnable(3042);
         DisplayWindow.getInstance().renderer2.bindTexture(new ResourceLocation(ClientStrings.stringTable[237]));
         GL11.glBegin(7);
         GL11.glTexCoord2d(0.0D, 0.0D);
         GL11.glVertex2d((double)f, (double)f1);
         GL11.glTexCoord2d(0.0D, 1.0D);
         GL11.glVertex2d((double)f, (double)(f1 + 8.0F));
         GL11.glTexCoord2d(1.0D, 1.0D);
         GL11.glVertex2d((double)(f + 16.0F), (double)(f1 + 8.0F));
         GL11.glTexCoord2d(1.0D, 0.0D);
         GL11.glVertex2d((double)(f + 16.0F), (double)f1);
         GL11.glEnd();
         GL11.glDisable(3042);
      }

      if(this.skinData.verified) {
         this.overlay.setBounds((float)(cursorX - 19.5F), (float)(cursorY + 10), 15.0F, 13.71F);
         this.overlay.hoverAt(0.0F, 0.0F, true);
      }

      // Together these flags mean valid differs from 5; in that case the right-hand text becomes a
      // warning plus the version name and the icon is row 5.
      boolean flag = this.skinData.valid > 5;
      boolean flag1 = this.skinData.valid < 5;
      boolean flag2 = flag || flag1;
      this.guiContext.fontRenderer2.drawString(this.skinData.title, cursorX + 32 + 3, cursorY + 1, 16777215);
      // Status text is wrapped to the row width minus the icon and padding, and at most two lines
      // are drawn.
      List list = this.guiContext.fontRenderer2.listFormattedStringToWidth(this.skinData.statusText, w - 32 - 2);

      for(int l = 0; l < Math.min(list.size(), 2); ++l) {
         this.guiContext.fontRenderer2.drawString((String)list.get(l), cursorX + 32 + 3, cursorY + 12 + this.guiContext.fontRenderer2.fontHeight * l, 8421504);
      }

      String s1 = flag2?Action2.warning + this.skinData.versionName:this.skinData.detailText;
      int i = this.guiContext.fontRenderer2.getStringWidth(s1);
      this.guiContext.fontRenderer2.drawString(s1, cursorX + w - i - 15 - 2, cursorY + 1, 8421504);
      byte b2 = 0;
      String s2 = null;
      int i1;
      String s;
      if(flag2) {
         i1 = 5;
         s = flag?ClientStrings.stringTable[241]:ClientStrings.stringTable[242];
         s2 = this.skinData.playerListText;
      } else if(this.skinData.enabled && this.skinData.pingMillis != -2L) {
         if(this.skinData.pingMillis < 0L) {
            i1 = 5;
         } else if(this.skinData.pingMillis < 150L) {
            i1 = 0;
         } else if(this.skinData.pingMillis < 300L) {
            i1 = 1;
         } else if(this.skinData.pingMillis < 600L) {
            i1 = 2;
         } else if(this.skinData.pingMillis < 1000L) {
            i1 = 3;
         } else {
            i1 = 4;
         }

         if(this.skinData.pingMillis < 0L) {
            s = ClientStrings.stringTable[243];
         } else {
            s = this.skinData.pingMillis + ClientStrings.stringTable[244];
            s2 = this.skinData.playerListText;
         }
      } else {
         b2 = 1;
         // While pinging, the second column (b2 = 1) is animated: time in tenths of a second plus
         // twice the index, masked to 0..7, then folded so 5..7 become 3..1, giving a 0-4-0
         // bounce; a value of 6 shows row 2. Each row starts two steps apart.
         i1 = (int)(DisplayWindow.getSystemTimeMillis() / 100L + (long)(index << 1) & 7L);
         if(i1 > 4) {
            i1 = 8 - i1;
         }

         s = ClientStrings.stringTable[245];
      }

      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      this.guiContext.renderer2.bindTexture(DrawUtils.backgroundTexture);
      // Icons are 10x8 cells in the shared background texture: column b2 * 10, row 176 + i1 * 8.
      DrawUtils.drawScaledTexture(cursorX + w - 15, cursorY, b2 * 10, 176 + (i1 << 3), 10, 8, 256.0F, 256.0F);
      // Decodes only when the base64 string differs from the one last loaded, so unchanged icons
      // are not re-read every frame.
      if(this.skinData.skinLocation != null && !this.skinData.skinLocation.equals(this.loadedSkinData)) {
         this.loadedSkinData = this.skinData.skinLocation;
         PlayerSkinLayer playerskinlayer5 = this;
         DisplayWindow minecraft3 = this.guiContext;
         if(playerskinlayer5.skinData.skinLocation == null) {
            minecraft3.renderer2.releaseTexture(playerskinlayer5.skinLocation);
            playerskinlayer5.skinTexture = null;
         } else {
            ByteBuf bytebuf = Unpooled.copiedBuffer(playerskinlayer5.skinData.skinLocation, Charsets.UTF_8);
            ByteBuf bytebuf1 = Base64.decode(bytebuf);

            loadIcon: {
               BufferedImage bufferedimage;
               try {
                  // ImageIO.read returns null for unrecognised data, so getWidth then throws
                  // inside the try and is caught like any other failure. Only 64x64 images are
                  // accepted.
                  bufferedimage = ImageIO.read(new ByteBufInputStream(bytebuf1));
                  Validate.validState(bufferedimage.getWidth() == 64, ClientStrings.stringTable[246], new Object[0]);
                  Validate.validState(bufferedimage.getHeight() == 64, ClientStrings.stringTable[247], new Object[0]);
               } catch (Exception exception) {
                  logger.error(ClientStrings.stringTable[248] + playerskinlayer5.skinData.title + StringTable2.stringTable[791] + playerskinlayer5.skinData.kind + StringTable2.stringTable[22], exception);
                  // Clearing the string means the default icon is drawn until the entry gets new
                  // data.
                  playerskinlayer5.skinData.skinLocation = null;
                  break loadIcon;
               } finally {
                  // Both Netty buffers are released on success and failure alike.
                  bytebuf.release();
                  bytebuf1.release();
               }

               // The texture is created once and registered under skinLocation; later icons
               // overwrite its pixel array in place, which relies on every accepted image being
               // 64x64.
               if(playerskinlayer5.skinTexture == null) {
                  playerskinlayer5.skinTexture = new DynamicTexture(bufferedimage.getWidth(), bufferedimage.getHeight());
                  minecraft3.renderer2.storeTexture(playerskinlayer5.skinLocation, playerskinlayer5.skinTexture);
               }

               // getRGB copies the ARGB pixels row by row into the texture's array, with the image
               // width as scan size, before upload.
               bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), playerskinlayer5.skinTexture.pixels, 0, bufferedimage.getWidth());
               playerskinlayer5.skinTexture.uploadTexture();
            }
         }

         // Persists the list after the icon string changes, including when decoding failed and the
         // string was cleared.
         this.owner.serverList.save();
      }

      if(this.capeLayer != null) {
         this.capeLayer.setBounds(cursorX, cursorY, 32.0F, 29.5F);
         this.capeLayer.hoverAt(0.0F, 0.0F, true);
      } else {
         if(this.skinTexture != null) {
            this.guiContext.renderer2.bindTexture(this.skinLocation);
         } else {
            this.guiContext.renderer2.bindTexture(defaultSkin);
         }

         GlStateUtil.push();
         DrawUtils.drawScaledTexture(cursorX, cursorY, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
         GlStateUtil.pop();
      }

      int l1 = mouseX - cursorX;
      int j2 = mouseY - cursorY;
      // Tooltip targets: the 10x8 icon at the right edge shows the status string s, the
      // right-aligned text just left of it shows s2, which may be null.
      if(l1 >= w - 15 && l1 <= w - 5 && j2 >= 0 && j2 <= 8) {
         this.owner.tooltipText = s;
      } else if(l1 >= w - i - 15 - 2 && l1 <= w - 15 - 2 && j2 >= 0 && j2 <= 8) {
         this.owner.tooltipText = s2;
      }

      DisplayWindow minecraft2 = DisplayWindow.getInstance();
      // Reorder and join arrows are drawn when the setting is on or the row is hovered, after a
      // translucent rectangle darkens the 32x32 icon.
      if(minecraft2.gameSettings.visible || hovered) {
         minecraft2.renderer2.bindTexture(shadowLocation);
         DrawUtils.drawRect(cursorX, cursorY, cursorX + 32, cursorY + 32, -1601138544);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         i1 = mouseX - cursorX;
         int k2 = mouseY - cursorY;
         boolean flag4 = this.owner.hasPreviousEntry(this);
         boolean flag5 = this.owner.hasNextEntry(this);
         boolean flag6 = flag4 || flag5;
         // Each sprite has a normal version at v 0 and a highlighted one at v 32; the join arrow
         // is shifted 6 pixels left when the up or down arrows share the area.
         if(i1 < (flag6?16:32)) {
            DrawUtils.drawScaledTexture(cursorX - (flag6?6:0), cursorY, 0.0F, 32.0F, 32, 32, 256.0F, 256.0F);
         } else {
            DrawUtils.drawScaledTexture(cursorX - (flag6?6:0), cursorY, 0.0F, 0.0F, 32, 32, 256.0F, 256.0F);
         }

         if(flag4) {
            if(i1 < 32 && i1 > 16 && k2 < 16) {
               DrawUtils.drawScaledTexture(cursorX, cursorY, 96.0F, 32.0F, 32, 32, 256.0F, 256.0F);
            } else {
               DrawUtils.drawScaledTexture(cursorX, cursorY, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
            }
         }

         if(flag5) {
            if(i1 < 32 && i1 > 16 && k2 > 16) {
               DrawUtils.drawScaledTexture(cursorX, cursorY, 64.0F, 32.0F, 32, 32, 256.0F, 256.0F);
            } else {
               DrawUtils.drawScaledTexture(cursorX, cursorY, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
            }
         }
      }

   }

   static {
      defaultSkin = new ResourceLocation(ClientStrings.stringTable[251]);
      logger = LogManager.getLogger();
      // Shared by all rows; five core threads with a name format, and daemon threads do not keep
      // the JVM running.
      executor = new ScheduledThreadPoolExecutor(5, (new ThreadFactoryBuilder()).setNameFormat(ClientStrings.stringTable[252]).setDaemon(true).build());
      shadowLocation = new ResourceLocation(ClientStrings.stringTable[250]);
   }

   public PlayerSkinLayer(ServerListScreen2 ownerGui, RequestEntry skinData) {
      this.overlay = new TimedSlotRenderer();
      this.owner = ownerGui;
      this.skinData = skinData;
      this.guiContext = DisplayWindow.getInstance();
      // The texture location is derived from the entry's kind, and a texture already registered
      // there by the renderer is reused, so a recreated row keeps its icon.
      this.skinLocation = new ResourceLocation(ClientStrings.stringTable[238] + skinData.kind + ClientStrings.stringTable[239]);
      this.skinTexture = (DynamicTexture)this.guiContext.renderer2.findTexture(this.skinLocation);
      if(skinData.kind.toLowerCase().endsWith(ClientStrings.stringTable[240])) {
         this.capeLayer = new TimedSlotRenderer();
      }

   }

   public static RequestEntry getSkinData(PlayerSkinLayer layer) {
      return layer.skinData;
   }

}
