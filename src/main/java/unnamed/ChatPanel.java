/*
 * Keeps the in-game chat history, wraps each incoming message into lines that fit the chat width,
 * and draws those lines with age-based fading, an optional background and a scrollbar.
 * printMessage, printMessageWithId and addMessage all reach addLine, which stores the whole
 * message in chatLines and its wrapped lines in drawnLines, both newest first. drawChat and the
 * simpler drawChatLines read drawnLines from scrollPosition upward each frame, and getLineAt maps
 * a mouse point back to a text part of a drawn line. Width, height and scale come either from the
 * chat module's widget settings or from gameSettings, chosen by the widget's enabled state and its
 * cloudListId flag. rebuildChat re-wraps every stored message from chatLines.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ChatPanel extends DrawUtils {
   private SettingsBase gui;
   private static Logger logger = LogManager.getLogger();
   private RegionFolderLoader chatState;
   /**
    * Whole messages, newest at index 0; kept so rebuildChat can re-wrap them, and capped at 100
    * unless the widget's cachedViewDist flag is on.
    */
   private List<StackEntry> chatLines = new ArrayList();
   private DisplayWindow game;
   /**
    * Wrapped display lines, newest at index 0, so row 0 is the bottom line on screen; capped at
    * 100 the same way as chatLines.
    */
   public List<StackEntry> drawnLines = new ArrayList();
   private Chunk3 renderState;
   /**
    * Wall-clock time of the previous drawChat call, used to advance the slide animation by real
    * elapsed milliseconds.
    */
   private long lastUpdateTime = System.currentTimeMillis();
   /**
    * Number of newest lines skipped when drawing; 0 shows the latest line at the bottom.
    */
   public int scrollPosition;
   private boolean scrolling;
   /**
    * Slide-in progress from 0 to 1; reset to 0 whenever a message is added and advanced by
    * updateAnimation.
    */
   private float animationProgress;
   /**
    * The open flag last passed to drawChat; applyAlpha and getColorWithOpacity read it instead of
    * isChatOpen.
    */
   private boolean chatOpen = false;
   /**
    * Eased form of animationProgress computed in drawChat; scales the vertical offset and the
    * alpha of the newest message's lines.
    */
   private float slideProgress;
   private DepthTracker cachedViewDist;
   private NodeComparator colorLookup;
   private AnchorUtil anchor;
   /**
    * Index into drawnLines of the row drawChat is currently drawing, compared with lastIndex by
    * the colour helpers.
    */
   private int drawIndex;
   /**
    * Highest drawnLines index belonging to the most recently wrapped message, since its lines sit
    * at indices 0 through lastIndex.
    */
   private int lastIndex;
   /**
    * Messages the player sent, oldest first, with consecutive repeats skipped by addSentMessage.
    */
   public List<String> sentHistory = new ArrayList();

   /**
    * Removes every wrapped line whose count equals the given id, but only the first matching whole
    * message, because one message yields several drawn lines but a single chatLines entry.
    */
   private void removeMessage(int count) {
      Iterator iterator = this.drawnLines.iterator();

      while(iterator.hasNext()) {
         StackEntry entry = (StackEntry)iterator.next();
         if (entry.count == count) {
            iterator.remove();
         }
      }

      iterator = this.chatLines.iterator();

      while(iterator.hasNext()) {
         StackEntry entry = (StackEntry)iterator.next();
         if (entry.count == count) {
            iterator.remove();
            break;
         }
      }

   }

   /**
    * Scroll position is kept between 0 and the line count minus the visible rows (chat height
    * divided by the 9-pixel row height); with 30 lines and a height of 180, 20 rows fit and the
    * maximum is 10.
    */
   public final void scrollBy(int amount) {
      this.scrollPosition += amount;
      int size = this.drawnLines.size();
      if (this.scrollPosition > size - this.getChatHeight() / 9) {
         this.scrollPosition = size - this.getChatHeight() / 9;
      }

      // When fewer lines exist than fit, the upper bound above is negative and this clamps it back
      // to 0; reaching the bottom also clears the scrolling flag.
      if (this.scrollPosition <= 0) {
         this.scrollPosition = 0;
         this.scrolling = false;
      }

   }

   /**
    * Only the newest message's lines fade in with the slide animation while chat is open; for
    * alpha 128 and slideProgress 0.5 the result keeps the RGB bits and gets alpha 64.
    */
   private int applyAlpha(int color) {
      if (!this.chatOpen || this.drawIndex > this.lastIndex) {
         return color;
      } else {
         int alpha = color >>> 24;
         int scaled = (int)((float)alpha * this.slideProgress);
         // 16777215 masks the low 24 RGB bits so only the alpha byte is replaced.
         return color & 16777215 | scaled << 24;
      }
   }

   /**
    * Row count is this height divided by 9 in scrollBy, drawing and getLineAt; the widget gives
    * separate open and closed heights, otherwise gameSettings values go through toChatWidth.
    */
   public final int getChatHeight() {
      ProgressBarWidget widget = ClientContext.getInstance().modules.chat;
      if (widget.isEnabled() && widget.cloudListId.getBooleanValue()) {
         if (this.isChatOpen()) {
            return widget.ChatMessage.getIntValue();
         } else {
            return widget.bonusItemsTouched.getIntValue();
         }
      } else {
         return toChatWidth(this.isChatOpen() ? this.game.gameSettings.expandedWidth : this.game.gameSettings.collapsedWidth);
      }
   }

   /**
    * Maps a 0..1 setting linearly onto pixels, so 0.5 gives floor(80 + 20) = 100.
    */
   public static int toChatWidth(float value) {
      return MathHelper.floorFloat(value * 160.0F + 20.0F);
   }

   /**
    * Maps a 0..1 setting onto pixels from 40 to 320, so 0.5 gives floor(140 + 40) = 180.
    */
   public static int toChatHeight(float value) {
      return MathHelper.floorFloat(value * 280.0F + 40.0F);
   }

   public final void clearChat() {
      this.drawnLines.clear();
      this.chatLines.clear();
      this.sentHistory.clear();
   }

   /**
    * Like applyAlpha but also multiplies alpha by the widget's swampColorMap percentage, applied
    * to every line; alpha 255 with a setting of 50 gives 127.
    */
   private int getColorWithOpacity(int color) {
      ProgressBarWidget widget = ClientContext.getInstance().modules.chat;
      if (this.chatOpen && this.drawIndex <= this.lastIndex) {
         int alpha = color >>> 24;
         int scaled = (int)(alpha * this.slideProgress * widget.swampColorMap.getFloatValue() / 100.0F);
         return color & 16777215 | scaled << 24;
      } else {
         int alpha = (int)((color >>> 24) * widget.swampColorMap.getFloatValue() / 100.0F);
         return (new Color(color >> 16 & 255, color >> 8 & 255, color & 255, alpha)).getRGB();
      }
   }

   /**
    * Records the index of the last wrapped line of the message just added, which applyAlpha and
    * getColorWithOpacity use to find the newest message's rows.
    */
   private List<FluentNodeList> trackLastIndex(List<FluentNodeList> list) {
      this.lastIndex = list.size() - 1;
      return list;
   }

   public final void addSentMessage(String message) {
      // Only a message equal to the very last entry is skipped, so repeats separated by another
      // message are stored again.
      if (this.sentHistory.isEmpty() || !this.sentHistory.get(this.sentHistory.size() - 1).equals(message)) {
         this.sentHistory.add(message);
      }

   }

   public final void printMessage(FluentNodeList message) {
      this.printMessageWithId(message, 0);
   }

   /**
    * A non-zero id replaces earlier messages with the same id through removeMessage; resetting
    * animationProgress restarts the slide-in.
    */
   public final void printMessageWithId(FluentNodeList message, int id) {
      this.animationProgress = 0.0F;
      this.addLine(message, id, this.game.ingameGui.updateCounter, false);
      logger.info(Strings.table[273] + message.getLabel());
   }

   public final void addMessage(FluentNodeList message) {
      this.animationProgress = 0.0F;
      this.addLine(message, 0, this.game.ingameGui.updateCounter, false);
   }

   /**
    * Chat counts as open exactly while the current screen is a chat input screen (ChatScreen, the
    * one shown in bed, is one too).
    */
   public final boolean isChatOpen() {
      return this.game.currentScreen instanceof ChatInputScreen;
   }

   /**
    * Wraps the message by width, pushes each line onto drawnLines and, unless rebuilding, stores
    * the whole message in chatLines; rebuilding is true only from rebuildChat so stored messages
    * are not duplicated.
    */
   private void addLine(FluentNodeList message, int id, int updateCounter, boolean rebuilding) {
      if (id != 0) {
         this.removeMessage(id);
      }

      // Width is divided by scale because lines are drawn under a scale transform, so the unscaled
      // text may be wider.
      int maxWidth = MathHelper.floorFloat(this.getChatWidth() / this.getChatScale());
      int lineWidth = 0;
      PlainTextNode line = new PlainTextNode(Strings.table[3]);
      ArrayList lines = Lists.newArrayList();
      ArrayList parts = Lists.newArrayList(message);

      // Split the parts into lines that fit into the chat width
      for(int i = 0; i < parts.size(); ++i) {
         FluentNodeList part = (FluentNodeList)parts.get(i);
         // Width is measured on the text with its format codes prefixed and then passed through
         // localize, matching what is drawn.
         String text = localize(part.getStyle().formatCodes() + part.getName());
         int textWidth = this.game.fontRenderer2.getStringWidth(text);
         PlainTextNode piece;
         (piece = new PlainTextNode(text)).add(part.getStyle().copyWithAllFields());
         boolean lineFull = false;
         if (lineWidth + textWidth > maxWidth) {
            // Keeps the part of the text that fits the space left on the current line; the
            // remainder is split off below.
            String head = this.game.fontRenderer2.trimStringToWidthReverse(text, maxWidth - lineWidth, false);
            String rest = head.length() < text.length() ? text.substring(head.length()) : null;
            if (rest != null && rest.length() > 0) {
               // Prefers breaking at the last occurrence of the separator string inside the
               // fitting head, as long as the text before it has visible width.
               int splitIndex = head.lastIndexOf(Strings.table[113]);
               if (splitIndex >= 0 && this.game.fontRenderer2.getStringWidth(text.substring(0, splitIndex)) > 0) {
                  head = text.substring(0, splitIndex);
                  rest = text.substring(splitIndex);
               }

               PlainTextNode remainder;
               (remainder = new PlainTextNode(rest)).add(part.getStyle().copyWithAllFields());
               // The remainder is inserted right after the current part, so the loop handles it
               // next and it starts the following line.
               parts.add(i + 1, remainder);
            }

            textWidth = this.game.fontRenderer2.getStringWidth(head);
            (piece = new PlainTextNode(head)).add(part.getStyle().copyWithAllFields());
            lineFull = true;
         }

         if (lineWidth + textWidth <= maxWidth) {
            lineWidth += textWidth;
            line.concat(piece);
         } else {
            lineFull = true;
         }

         if (lineFull) {
            lines.add(line);
            lineWidth = 0;
            line = new PlainTextNode(Strings.table[3]);
         }
      }

      // The line in progress is always added, so even an empty message yields one drawn line.
      lines.add(line);
      boolean open = this.isChatOpen();
      Iterator iterator = lines.iterator();

      while(iterator.hasNext()) {
         FluentNodeList entry = (FluentNodeList)iterator.next();
         // While the player is scrolled up with chat open, each new line pushes the scroll
         // position up by one so the viewed lines stay in place.
         if (open && this.scrollPosition > 0) {
            this.scrolling = true;
            this.scrollBy(1);
         }

         // Inserting at 0 means the last wrapped line of a message ends up lowest on screen.
         this.drawnLines.add(0, new StackEntry(updateCounter, entry, id));
      }

      ProgressBarWidget widget = ClientContext.getInstance().modules.chat;

      // Trim to 100 lines unless the widget's flag keeps them
      while(this.drawnLines.size() > 100 && !widget.cachedViewDist.getBooleanValue()) {
         this.drawnLines.remove(this.drawnLines.size() - 1);
      }

      if (!rebuilding) {
         this.chatLines.add(0, new StackEntry(updateCounter, message, id));

         while(this.chatLines.size() > 100 && !widget.cachedViewDist.getBooleanValue()) {
            this.chatLines.remove(this.chatLines.size() - 1);
         }
      }

      this.trackLastIndex(lines);
   }

   /**
    * Widget scale is a percentage, so 75 gives 0.75; otherwise the gameSettings chat scale is
    * used.
    */
   private float getChatScale() {
      ProgressBarWidget widget = ClientContext.getInstance().modules.chat;
      return widget.isEnabled() && widget.cloudListId.getBooleanValue() ? widget.scaleSetting.getFloatValue() / 100.0F : this.game.gameSettings.defaultChatScale;
   }

   /**
    * The result is bounded to 0..1 by fixed limits; the min and max arguments do not affect it.
    */
   private static float clamp(float value, float min, float max) {
      if (value < 0.0F) {
         return 0.0F;
      } else {
         return Math.min(value, 1.0F);
      }
   }

   /**
    * Walks chatLines from oldest to newest so the re-added lines keep their order and lastIndex
    * ends on the newest message; count and index are passed back as id and update counter.
    */
   public final void rebuildChat() {
      this.drawnLines.clear();
      this.resetScroll();

      for(int i = this.chatLines.size() - 1; i >= 0; --i) {
         StackEntry entry = (StackEntry)this.chatLines.get(i);
         this.addLine(entry.target, entry.count, entry.index, true);
      }

   }

   public final void resetScroll() {
      this.scrollPosition = 0;
      this.scrolling = false;
   }

   /**
    * Draws visible lines with the widget-independent fixed offset, leaving drawIndex and the
    * animation state untouched.
    */
   public final void drawChatLines(int updateCounter) {
      if (this.game.gameSettings.chatVisibility != ChatVisibility.NONE) {
         DownscaleCalculator resolution = new DownscaleCalculator(this.game, this.game.displayWidth, this.game.displayHeight);
         int width = resolution.width;
         int height = resolution.height;
         // Drawing is skipped while an editor screen's move target is under the mouse, converted
         // to scaled coordinates with Y flipped because LWJGL measures it from the bottom, or
         // while compressed outside a chat screen.
         if (this.game.currentScreen instanceof EditorScreen && ((EditorScreen)this.game.currentScreen).moveTarget.contains(Mouse.getX() * width / this.game.displayWidth, height - Mouse.getY() * height / this.game.displayHeight - 1) || this.game.compressed && !(this.game.currentScreen instanceof ChatScreen)) {
            return;
         }

         boolean open = false;
         int maxLines = this.getChatHeight() / 9;
         int drawnCount = 0;
         int size = this.drawnLines.size();
         // Maps the opacity setting from 0..1 onto 0.1..1 so lines never become fully invisible
         // through this factor alone.
         float opacity = this.game.gameSettings.chatOpacity * 0.9F + 0.1F;
         if (size > 0) {
            if (this.isChatOpen()) {
               open = true;
            }

            float scale = this.getChatScale();
            int lineWidth = MathHelper.ceilFloat((float)this.getChatWidth() / scale);
            GL11.glPushMatrix();
            GL11.glTranslatef(2.0F, 20.0F, 0.0F);
            GL11.glScalef(scale, scale, 1.0F);

            for(int row = 0; row + this.scrollPosition < this.drawnLines.size() && row < maxLines; ++row) {
               StackEntry entry;
               if ((entry = (StackEntry)this.drawnLines.get(row + this.scrollPosition)) != null) {
                  int age;
                  // Lines older than 200 ticks are hidden unless chat is open.
                  if ((age = updateCounter - entry.index) < 200 || open) {
                     double fade;
                     // Fade stays 1 until the line is 180 ticks old and then drops; at age 190 it
                     // is (1 - 0.95) * 10 = 0.5, giving alpha 0.25 * 255 = 63.
                     if ((fade = (1.0D - (double)age / 200.0D) * 10.0D) < 0.0D) {
                        fade = 0.0D;
                     }

                     if (fade > 1.0D) {
                        fade = 1.0D;
                     }

                     int alpha = (int)(fade * fade * 255.0D);
                     if (open) {
                        alpha = 255;
                     }

                     alpha = (int)((float)alpha * opacity);
                     ++drawnCount;
                     // Nearly transparent lines are still counted for the scrollbar but not drawn.
                     if (alpha > 3) {
                        int y = -row * 9;
                        drawRect(0.0F, (float)(y - 9), (float)(0 + lineWidth + 4), (float)y, alpha / 2 << 24);
                        String text = entry.target.getKey();
                        this.game.fontRenderer2.drawString(text, 0.0F, (float)(y - 8), 16777215 + (alpha << 24));
                        GL11.glDisable(3008);
                     }
                  }
               }
            }

            if (open) {
               int lineHeight = this.game.fontRenderer2.fontHeight;
               GL11.glTranslatef(-3.0F, 0.0F, 0.0F);
               // Each row is taken as fontHeight plus one pixel; the bar height is visible squared
               // over total, so with 40 lines, 20 shown and fontHeight 8 the bar is 180 * 180 /
               // 360 = 90 high.
               int totalHeight = size * lineHeight + size;
               int visibleHeight = drawnCount * lineHeight + drawnCount;
               int barOffset = this.scrollPosition * visibleHeight / size;
               int barHeight = visibleHeight * visibleHeight / totalHeight;
               // The bar is drawn only when some lines are not shown.
               if (totalHeight != visibleHeight) {
                  int barAlpha = barOffset > 0 ? 170 : 96;
                  int barColor = this.scrolling ? 13382451 : 3355562;
                  drawRect(0.0F, (float)(-barOffset), 2.0F, (float)(-barOffset - barHeight), barColor + (barAlpha << 24));
                  drawRect(2.0F, (float)(-barOffset), 1.0F, (float)(-barOffset - barHeight), 13421772 + (barAlpha << 24));
               }
            }

            GL11.glPopMatrix();
         }
      }
   }

   /**
    * Returns the text part under the mouse, or null when chat is closed or the point is outside
    * the drawn lines. The row picks a line from scrollPosition upward, then part widths are summed
    * until they pass the column. Only PlainTextNode parts count.
    */
   public final FluentNodeList getLineAt(int mouseX, int mouseY) {
      if (!this.isChatOpen()) {
         return null;
      } else {
         DownscaleCalculator resolution = new DownscaleCalculator(this.game, this.game.displayWidth, this.game.displayHeight);
         int factor = resolution.divisor;
         float scale = this.getChatScale();
         // Converts mouse pixels to scaled units and removes the default chat origin so the point
         // is relative to the bottom-left of the text.
         int x = mouseX / factor - 2;
         int y = mouseY / factor - 28;
         ProgressBarWidget widget = ClientContext.getInstance().modules.chat;
         // With the custom layout, the point is transformed through the widget's scale, its
         // computed offsets and offsetY to match where drawChat placed the lines.
         if (widget.isEnabled() && widget.cloudListId.getBooleanValue()) {
            float[] offsets = widget.computeOffsets(resolution, true);
            x = (int)(mouseX / factor / widget.getScale() - offsets[0]);
            y = (int)(mouseY / factor / widget.getScale() - this.game.displayHeight / factor / widget.getScale() + widget.offsetY + offsets[1]);
         } else if (!widget.isEnabled() && widget.cloudListId.getBooleanValue()) {
            // With the widget disabled, drawChat shifts the lines by seedHint, so the same shift
            // is removed here.
            y = (int)(y - widget.seedHint.getFloatValue());
         }

         int column = MathHelper.floorFloat(x / scale);
         int row = MathHelper.floorFloat(y / scale);
         if (column >= 0 && row >= 0) {
            int visible = Math.min(this.getChatHeight() / 9, this.drawnLines.size());
            if (column <= MathHelper.floorFloat(this.getChatWidth() / this.getChatScale()) && row < this.game.fontRenderer2.fontHeight * visible + visible) {
               int index;
               // Each fontHeight of vertical distance selects one line further up, offset by the
               // rows scrolled past.
               if ((index = row / this.game.fontRenderer2.fontHeight + this.scrollPosition) >= 0 && index < this.drawnLines.size()) {
                  StackEntry entry = (StackEntry)this.drawnLines.get(index);
                  int textWidth = 0;
                  Iterator iterator = entry.target.iterator();

                  while(iterator.hasNext()) {
                     FluentNodeList part = (FluentNodeList)iterator.next();
                     if (part instanceof PlainTextNode && (textWidth += this.game.fontRenderer2.getStringWidth(localize(((PlainTextNode)part).name))) > column) {
                        return part;
                     }
                  }
               }

               return null;
            } else {
               return null;
            }
         } else {
            return null;
         }
      }
   }

   /**
    * Uses the widget's cachedY value when the custom layout is active, otherwise maps
    * gameSettings.chatTitle through toChatHeight.
    */
   private int getChatWidth() {
      ProgressBarWidget widget = ClientContext.getInstance().modules.chat;
      if (widget.isEnabled() && widget.cloudListId.getBooleanValue()) {
         return widget.cachedY.getIntValue();
      } else {
         return toChatHeight(this.game.gameSettings.chatTitle);
      }
   }

   public ChatPanel(DisplayWindow game) {
      this.game = game;
   }

   /**
    * With noTranslate set the string is returned unchanged; otherwise Action2.stripCodes processes
    * it.
    */
   private static String localize(String s) {
      return DisplayWindow.getInstance().gameSettings.noTranslate ? s : Action2.stripCodes(s);
   }

   /**
    * Advances by 0.001 * optionsSetting / 2 per elapsed millisecond; with a setting of 4 and 50 ms
    * between frames that is 0.1 per frame, ten frames to finish.
    */
   private void updateAnimation(long delta) {
      if (this.animationProgress < 1.0F) {
         this.animationProgress += 0.001F * ClientContext.getInstance().modules.chat.optionsSetting.getFloatValue() / 2.0F * delta;
      }

      this.animationProgress = clamp(this.animationProgress, 0.0F, 1.0F);
   }

   /**
    * Main chat draw: updates the slide animation from elapsed time, then draws the visible lines
    * with optional background and a scrollbar when the chat screen is open.
    */
   public final void drawChat(int updateCounter, boolean open) {
      this.chatOpen = open;
      ProgressBarWidget widget = ClientContext.getInstance().modules.chat;
      if (this.game.gameSettings.chatVisibility != ChatVisibility.NONE) {
         DownscaleCalculator resolution = new DownscaleCalculator(this.game, this.game.displayWidth, this.game.displayHeight);
         int width = resolution.width;
         int height = resolution.height;
         if (this.game.currentScreen instanceof EditorScreen && ((EditorScreen)this.game.currentScreen).moveTarget.contains(Mouse.getX() * width / this.game.displayWidth, height - Mouse.getY() * height / this.game.displayHeight - 1) || this.game.compressed && !(this.game.currentScreen instanceof ChatScreen)) {
            return;
         }

         boolean screenOpen = false;
         int maxLines = this.getChatHeight() / 9;
         int drawnCount = 0;
         int size = this.drawnLines.size();
         // Like drawChatLines, but the opacity setting is first scaled by the widget's ClickEvent
         // percentage before the 0.1..1 mapping.
         float opacity = this.game.gameSettings.chatOpacity * widget.ClickEvent.getFloatValue() / 100.0F * 0.9F + 0.1F;
         long now = System.currentTimeMillis();
         long delta = now - this.lastUpdateTime;
         this.lastUpdateTime = now;
         this.updateAnimation(delta);
         // Ease-out of the slide-in animation
         float progress = this.animationProgress - 1.0F;
         // Ease-out curve 1 - (p - 1)^4: at animationProgress 0.5 the slide is already 0.9375.
         this.slideProgress = clamp(1.0F - progress * progress * progress * progress, 0.0F, 1.0F);
         if (size > 0) {
            if (this.isChatOpen()) {
               screenOpen = true;
            }

            float scale = this.getChatScale();
            int lineWidth = MathHelper.ceilFloat((float)this.getChatWidth() / scale);
            GL11.glPushMatrix();
            // The widget supplies its own vertical offset; otherwise the default 20 is lowered by
            // seedHint.
            float offsetY = widget.isEnabled() ? widget.offsetY : 20.0F - widget.seedHint.getFloatValue();
            if (this.chatOpen && !this.scrolling) {
               // New lines start one 9-pixel row lower and slide up as slideProgress reaches 1;
               // skipped while scrolling so the view does not jump.
               offsetY += (9.0F - 9.0F * this.slideProgress) * this.getChatScale();
            }

            GL11.glTranslatef(widget.isEnabled() ? 0.0F : 2.0F, offsetY, 0.0F);
            GL11.glScalef(scale, scale, 1.0F);

            for(int row = 0; row + this.scrollPosition < this.drawnLines.size() && row < maxLines; ++row) {
               StackEntry entry;
               // Stored in a field so applyAlpha and getColorWithOpacity know whether this row
               // belongs to the newest message.
               this.drawIndex = row + this.scrollPosition;
               if ((entry = (StackEntry)this.drawnLines.get(this.drawIndex)) != null) {
                  int age;
                  if ((age = updateCounter - entry.index) < 200 || screenOpen) {
                     double fade;
                     if ((fade = (1.0D - (double)age / 200.0D) * 10.0D) < 0.0D) {
                        fade = 0.0D;
                     }

                     if (fade > 1.0D) {
                        fade = 1.0D;
                     }

                     int alpha = (int)(fade * fade * 255.0D);
                     if (screenOpen) {
                        alpha = 255;
                     }

                     alpha = (int)((float)alpha * opacity);
                     ++drawnCount;
                     if (alpha > 3) {
                        int y = -row * 9;
                        String text = entry.target.getKey();
                        // A background is drawn only for one mode value while a chat screen is
                        // shown, or always for another mode value.
                        if (this.game.currentScreen instanceof ChatScreen && widget.modeSetting.value.equals(Strings.table[271]) || widget.modeSetting.value.equals(Strings.table[88])) {
                           // Background alpha is the configured colour's alpha scaled by the
                           // line's fade, so backgrounds fade with their text.
                           int backgroundAlpha = (int)((widget.depthCache.getColor() >>> 24) * (alpha / 255.0F));
                           int red = widget.depthCache.getColor() >> 16 & 255;
                           int green = widget.depthCache.getColor() >> 8 & 255;
                           int blue = widget.depthCache.getColor() & 255;
                           // One option value fills the full chat width plus 4, otherwise the
                           // background spans only the text width.
                           if (widget.moreOptions.value.equals(Strings.table[272])) {
                              drawRect(0.0F, (float)(y - 9), (float)(lineWidth + 4 + 0), (float)y, this.applyAlpha((new Color(red, green, blue, backgroundAlpha)).getRGB()));
                           } else {
                              drawRect(0.0F, (float)(y - 9), (float)(this.game.fontRenderer2.getStringWidth(text) + 0), (float)y, this.applyAlpha((new Color(red, green, blue, backgroundAlpha)).getRGB()));
                           }
                        }

                        GL11.glEnable(3042);
                        // Text alpha comes from the age fade and is then scaled by the widget
                        // opacity and, for the newest lines, the slide animation; the widget's
                        // WorldEvent flag is passed to the font renderer.
                        this.game.fontRenderer2.drawString(text, 0.0F, (float)(y - 8), this.getColorWithOpacity(16777215 + (alpha << 24)), widget.WorldEvent.getBooleanValue());
                        GL11.glDisable(3008);
                     }
                  }
               }
            }

            if (screenOpen) {
               int lineHeight = this.game.fontRenderer2.fontHeight;
               GL11.glTranslatef(-3.0F, 0.0F, 0.0F);
               int totalHeight = size * lineHeight + size;
               int visibleHeight = drawnCount * lineHeight + drawnCount;
               int barOffset = this.scrollPosition * visibleHeight / size;
               int barHeight = visibleHeight * visibleHeight / totalHeight;
               if (totalHeight != visibleHeight) {
                  int barAlpha = barOffset > 0 ? 170 : 96;
                  int barColor = this.scrolling ? 13382451 : 3355562;
                  drawRect(0.0F, (float)(-barOffset), 2.0F, (float)(-barOffset - barHeight), barColor + (barAlpha << 24));
                  drawRect(2.0F, (float)(-barOffset), 1.0F, (float)(-barOffset - barHeight), 13421772 + (barAlpha << 24));
               }
            }

            GL11.glPopMatrix();
         }
      }
   }
}
