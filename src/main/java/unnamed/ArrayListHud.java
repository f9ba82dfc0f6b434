/*
 * Draws a HUD grid with one slot per player slot the connection reports. Each slot can show a cell
 * rectangle, a name, a scoreboard value and a ping indicator, with colors taken from this widget's
 * settings. The constructor registers the settings in display order and uses condition lambdas to
 * tie dependent options to their parent toggles, then subscribes two event handlers. drawElement
 * draws only while the player list key is active and there is something to show, while drawWrapper
 * draws whenever the widget is visible. Both wrap drawArrayList at the origin in a GL matrix push
 * and pop, and drawArrayList resizes the widget to the grid it lays out.
 */
package unnamed;

import java.awt.Color;
import java.util.List;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

public final class ArrayListHud extends Widget2 {

   /**
    * Shared by every instance and bound before each ping indicator is drawn; drawArrayList reads
    * its signal icons from this texture.
    */
   private static ResourceLocation textureLocation = new ResourceLocation(CrashMessages.strings[32]);
   private Setting customSelfColor;
   private Setting listedIcon;
   private Setting colorPingByValue;
   private Setting highlightSelf;
   private Setting selfCellColor;
   private Setting pingTextColor;
   private Setting background;
   private Setting selfNameColor;
   private Setting customListedColor;
   private Setting mediumPingColor;
   /**
    * Used only by stripColorCodes, which replaces every match with Strings.strings[94].
    */
   private Pattern moreOptions = Pattern.compile(StringTable3.literals[844]);
   private Setting backgroundColor;
   private Setting cellColor;
   private Setting veryHighPingColor;
   private Setting pingTintedCells;
   private Setting cellBackground;
   private Setting pingAsNumber;
   private Setting pingTextShadow;
   private Setting highPingColor;
   private Setting goodPingColor;
   private Setting showPing;
   private Setting highlightListed;
   private Setting textShadow;
   private Setting listedCellColor;
   private Setting listedNameColor;

   /**
    * The initial size of 0 by 12 is replaced by setSize on each drawArrayList call.
    */
   public ArrayListHud() {
      super(LocaleStrings.strings[433]);
      this.setAnchor(Anchor.TOP_LEFT);
      this.setSize(0.0F, 12.0F);
      this.dirty = false;

      // No field keeps this setting, and nothing here reads its string value. The same pattern
      // repeats before the text and ping groups.
      new Setting(this, Strings.strings[151]).setValue(Strings.strings[152], true).type = SettingType.INTEGER;

      this.background = new Setting(this, StringTable5.strings[593]).setValue(Boolean.TRUE, true);
      this.background.type = SettingType.INTEGER;

      this.cellBackground = new Setting(this, LocaleStrings.strings[434]).setValue(Boolean.TRUE, true);
      this.cellBackground.type = SettingType.INTEGER;

      this.highlightSelf = new Setting(this, LocaleStrings.strings[435]).setValue(Boolean.FALSE, true);
      this.highlightSelf.type = SettingType.INTEGER;

      this.highlightListed = new Setting(this, LocaleStrings.strings[436]).setValue(Boolean.FALSE, true);
      this.highlightListed.type = SettingType.INTEGER;

      this.pingTintedCells = new Setting(this, LocaleStrings.strings[437]).setValue(Boolean.FALSE, true);
      this.pingTintedCells.type = SettingType.INTEGER;
      // This and the other condition checks cast the controlling settings' values to Boolean, so
      // those settings must hold a Boolean.
      this.pingTintedCells.condition = () -> (Boolean) this.cellBackground.value;

      // The range covers all of int, so any packed ARGB value is accepted, including negative ones
      // with the alpha high bit set.
      this.cellColor = new Setting(this, LocaleStrings.strings[438]).setValue(Integer.valueOf(553648127), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.cellColor.type = SettingType.INTEGER;
      this.cellColor.condition = () -> (Boolean) this.cellBackground.value;

      this.selfCellColor = new Setting(this, LocaleStrings.strings[439]).setValue(Integer.valueOf(1084882944), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.selfCellColor.type = SettingType.COLOR;
      // Both toggles must be on, matching the order drawArrayList checks: cellBackground first,
      // then highlightSelf.
      this.selfCellColor.condition = () -> (Boolean) this.cellBackground.value && (Boolean) this.highlightSelf.value;

      this.listedCellColor = new Setting(this, LocaleStrings.strings[440]).setValue(Integer.valueOf(1088045651), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.listedCellColor.type = SettingType.COLOR;
      this.listedCellColor.condition = () -> (Boolean) this.cellBackground.value && (Boolean) this.highlightListed.value;

      // This setting has no condition, so it stays listed even when background is off.
      this.backgroundColor = new Setting(this, StringTable5.strings[605]).setValue(Integer.valueOf(Integer.MIN_VALUE), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.backgroundColor.type = SettingType.INTEGER;

      new Setting(this, Strings.strings[151]).setValue(LocaleStrings.strings[441], true).type = SettingType.INTEGER;

      this.textShadow = new Setting(this, LocaleStrings.strings[442]).setValue(Boolean.TRUE, true);
      this.textShadow.type = SettingType.INTEGER;

      this.listedIcon = new Setting(this, CrashMessages.strings[228]).setValue(Boolean.TRUE, true);
      this.listedIcon.type = SettingType.INTEGER;

      this.customSelfColor = new Setting(this, LocaleStrings.strings[443]).setValue(Boolean.FALSE, true);
      this.customSelfColor.type = SettingType.INTEGER;

      this.customListedColor = new Setting(this, LocaleStrings.strings[444]).setValue(Boolean.FALSE, true);
      this.customListedColor.type = SettingType.INTEGER;

      this.selfNameColor = new Setting(this, LocaleStrings.strings[445]).setValue(Integer.valueOf(-3399134), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.selfNameColor.type = SettingType.COLOR;
      this.selfNameColor.condition = () -> (Boolean) this.customSelfColor.value;

      this.listedNameColor = new Setting(this, LocaleStrings.strings[446]).setValue(Integer.valueOf(-301706), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.listedNameColor.type = SettingType.COLOR;
      this.listedNameColor.condition = () -> (Boolean) this.customListedColor.value;

      new Setting(this, Strings.strings[151]).setValue(LocaleStrings.strings[447], true).type = SettingType.INTEGER;

      this.showPing = new Setting(this, LocaleStrings.strings[448]).setValue(Boolean.TRUE, true);
      this.showPing.type = SettingType.INTEGER;

      this.pingAsNumber = new Setting(this, LocaleStrings.strings[449]).setValue(Boolean.FALSE, true);
      this.pingAsNumber.type = SettingType.INTEGER;
      this.pingAsNumber.condition = () -> (Boolean) this.showPing.value;

      this.pingTextShadow = new Setting(this, LocaleStrings.strings[450]).setValue(Boolean.TRUE, true);
      this.pingTextShadow.type = SettingType.COLOR;
      // Shown only for the numeric ping display, because the signal icon path in drawArrayList
      // never uses a shadow.
      this.pingTextShadow.condition = () -> (Boolean) this.showPing.value && (Boolean) this.pingAsNumber.value;

      this.colorPingByValue = new Setting(this, LocaleStrings.strings[451]).setValue(Boolean.TRUE, true);
      this.colorPingByValue.type = SettingType.COLOR;
      this.colorPingByValue.condition = () -> (Boolean) this.showPing.value && (Boolean) this.pingAsNumber.value;

      this.pingTextColor = new Setting(this, LocaleStrings.strings[452]).setValue(Integer.valueOf(-171), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.pingTextColor.type = SettingType.BOOLEAN;
      // Visible only when coloring by value is off, which mirrors drawArrayList, where this color
      // replaces the band color in exactly that case.
      this.pingTextColor.condition = () -> (Boolean) this.showPing.value && (Boolean) this.pingAsNumber.value
            && !(Boolean) this.colorPingByValue.value;

      // The four band colors below are visible together and are used for ping below 150, 300, 600
      // and 1000 respectively.
      this.goodPingColor = new Setting(this, LocaleStrings.strings[453]).setValue(Integer.valueOf(-11141291), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.goodPingColor.type = SettingType.BOOLEAN;
      this.goodPingColor.condition = () -> (Boolean) this.showPing.value && (Boolean) this.pingAsNumber.value
            && (Boolean) this.colorPingByValue.value;

      this.mediumPingColor = new Setting(this, LocaleStrings.strings[454]).setValue(Integer.valueOf(-171), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.mediumPingColor.type = SettingType.BOOLEAN;
      this.mediumPingColor.condition = () -> (Boolean) this.showPing.value && (Boolean) this.pingAsNumber.value
            && (Boolean) this.colorPingByValue.value;

      this.highPingColor = new Setting(this, LocaleStrings.strings[455]).setValue(Integer.valueOf(-43691), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.highPingColor.type = SettingType.BOOLEAN;
      this.highPingColor.condition = () -> (Boolean) this.showPing.value && (Boolean) this.pingAsNumber.value
            && (Boolean) this.colorPingByValue.value;

      this.veryHighPingColor = new Setting(this, LocaleStrings.strings[456]).setValue(Integer.valueOf(-5636096), true)
            .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      this.veryHighPingColor.type = SettingType.BOOLEAN;
      this.veryHighPingColor.condition = () -> (Boolean) this.showPing.value && (Boolean) this.pingAsNumber.value
            && (Boolean) this.colorPingByValue.value;

      this.tooltip = LocaleStrings.strings[457];
      // Both handlers end in drawArrayList. They differ only in which event field supplies the
      // transform and whether the list key gates drawing.
      this.addListener(RenderWrapper.class, this::drawWrapper);
      this.addListener(ElementHolder.class, this::drawElement);
   }

   /**
    * Case-insensitive, full-string comparison against the title of every entry in the shared
    * message log. It returns false on an empty log. The scan is linear, and drawArrayList can call
    * it up to three times per filled slot.
    */
   private static boolean isInModuleList(String name) {
      for (CooldownLabel entry : ClientContext.getInstance().messageLog.entries.values()) {
         if (entry.title.equalsIgnoreCase(name)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Null in, null out. A non-null string comes back with all pattern matches replaced.
    */
   private String stripColorCodes(String text) {
      if (text == null) {
         return null;
      }
      return this.moreOptions.matcher(text).replaceAll(Strings.strings[94]);
   }

   public final void drawElement(ElementHolder event) {
      // When isVisible is true, the GL matrix is pushed and popped even if the key check below
      // fails. This keeps the stack balanced either way.
      if (isVisible()) {
         // ScoreObjective slot 0. A non-null value here is one of the conditions that lets the list
         // show.
         ScoreObjective objective = display.world.blockStateCache.slots[0];
         GL11.glPushMatrix();
         applyTransform(event.owner);
         // Only shown while the player list key is held, like the vanilla list
         if (display.gameSettings.playerListKey.active
               && (!display.isFinished || display.player.connection.playerInfoList.size() > 1 || objective != null)) {
            this.drawArrayList(0, 0);
         }
         GL11.glPopMatrix();
      }
   }

   public final void drawArrayList(int x, int y) {
      // 3042 is GL_BLEND, which translucent cell colors need. It is disabled again at the end of
      // the method.
      GL11.glEnable(3042);
      FontRenderer fontRenderer = display.fontRenderer2;
      ScoreObjective objective = display.world.blockStateCache.slots[0];
      // Paired with endSection just before GL_BLEND is disabled.
      display.profiler.startSection(StringConstants2.constantStrings[919]);
      ClientNetHandler connection = display.player.connection;
      List list = connection.playerInfoList;
      int slots;
      // Slots come from maxPlayers, not from the list size, so the grid also has cells for slots
      // no player fills.
      int rows = slots = connection.maxPlayers;
      int columns = 1;
      // Add columns until no column holds more than 20 rows
      for (; rows > 20; rows = (slots + columns - 1) / columns) {
         columns++;
      }
      int columnWidth;
      // Columns share 300 pixels but are capped at 150. One or two columns get 150 each, and three
      // columns get 100 each.
      if ((columnWidth = 300 / columns) > 150) {
         columnWidth = 150;
      }
      byte top = (byte) y;
      if ((Boolean) this.background.value) {
         DrawUtils.drawRect(x, top, (float) x + (columnWidth * columns + 1), top + rows * 9 + 1.0F,
               this.backgroundColor.getColor());
      }
      // The widget size equals the background rectangle plus 0.01 in width. With 3 columns of 100
      // and 17 rows, that is 301.01 by 154.
      setSize(x + columnWidth * columns + 1.01F, top + rows * 9 + 1);

      for (int index = 0; index < slots; index++) {
         // Slots fill row-major. With 3 columns and a width of 100, index 4 sits in column 1, row
         // 1 at x+101, top+10. Each row is 9 pixels tall with an 8-pixel cell.
         int cellX = x + index % columns * columnWidth + 1;
         int cellY = top + index / columns * 9 + 1;
         // Empty slots keep cellColor. Filled slots take the band color for their ping, for
         // example 250 gives medium. Ping of 1000 or more falls back to cellColor.
         int tint = this.cellColor.getColor();
         if (index < list.size()) {
            PlayerEntry entry = (PlayerEntry) list.get(index);
            if (entry.ping < -1) {
               tint = this.goodPingColor.getColor();
            } else if (entry.ping < 150) {
               tint = this.goodPingColor.getColor();
            } else if (entry.ping < 300) {
               tint = this.mediumPingColor.getColor();
            } else if (entry.ping < 600) {
               tint = this.highPingColor.getColor();
            } else if (entry.ping < 1000) {
               tint = this.veryHighPingColor.getColor();
            } else {
               tint = this.cellColor.getColor();
            }
         }
         // The tint supplies the RGB, but its alpha is capped at cellColor's alpha. With a
         // cellColor alpha of 0x20 and a tint alpha of 0xFF, the cell is drawn at 0x20.
         int alpha = Math.min(this.cellColor.getColor() >>> 24, tint >>> 24);
         int red = tint >> 16 & 0xff;
         int green = tint >> 8 & 0xff;
         int blue = tint & 0xff;

         // Empty slots still get a cell background
         if ((Boolean) this.cellBackground.value && index >= list.size()) {
            DrawUtils.drawRect(cellX, cellY, cellX + columnWidth - 1, cellY + 8,
                  (Boolean) this.pingTintedCells.value ? new Color(red, green, blue, alpha).getRGB()
                        : this.cellColor.getColor());
         }

         // Resets the color and enables 3008, GL_ALPHA_TEST, before icons and text are drawn.
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glEnable(3008);
         if (index < list.size()) {
            PlayerEntry entry = (PlayerEntry) list.get(index);
            String name = Widget.decorateOrPlain(display.world.blockStateCache.getAliasedNode(entry.name), entry.name);

            if ((Boolean) this.cellBackground.value) {
               int rectColor;
               // Self highlighting wins over listed highlighting, which wins over the ping tint.
               // The self check is a substring test, so any name containing the profile name
               // counts.
               if (name.contains(display.profile.name) && (Boolean) this.highlightSelf.value) {
                  rectColor = this.selfCellColor.getColor();
               } else if (isInModuleList(name) && (Boolean) this.highlightListed.value) {
                  rectColor = this.listedCellColor.getColor();
               } else {
                  rectColor = (Boolean) this.pingTintedCells.value ? new Color(red, green, blue, alpha).getRGB()
                        : this.cellColor.getColor();
               }
               DrawUtils.drawRect((float) cellX, (float) cellY, (float) (cellX + columnWidth - 1), (float) (cellY + 8),
                     rectColor);
            }

            boolean showIcon = (Boolean) this.listedIcon.value && isInModuleList(name);
            // The name is shifted right by 14 or 15 pixels when the icon is shown, depending on
            // whether the name contains Strings.strings[113]. Without the icon the offset is 0.
            int textOffset = showIcon ? name.contains(Strings.strings[113]) ? 15 : 14 : 0;
            if (showIcon) {
               GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               // A 12 by 6 icon is drawn 1 pixel inside the cell. A new ResourceLocation is built
               // on every draw.
               RenderHelper.drawTexturedRect(new ResourceLocation(StringTable3.literals[845]), cellX + 1.0F, cellY + 1.0F,
                     12.0F, 6.0F);
            }

            // Self coloring is checked before listed coloring. Custom-colored names pass through
            // stripColorCodes first, while the default branch draws the unstripped name in
            // 16777215 white.
            if (name.contains(display.profile.name) && (Boolean) this.customSelfColor.value) {
               fontRenderer.drawString(this.stripColorCodes(name), (float) textOffset + cellX, cellY,
                     this.selfNameColor.getColor(), (Boolean) this.textShadow.value);
            } else if (isInModuleList(name) && (Boolean) this.customListedColor.value) {
               fontRenderer.drawString(this.stripColorCodes(name), (float) textOffset + cellX, cellY,
                     this.listedNameColor.getColor(), (Boolean) this.textShadow.value);
            } else {
               fontRenderer.drawString(name, (float) textOffset + cellX, cellY, 16777215,
                     (Boolean) this.textShadow.value);
            }

            // Scoreboard value, right-aligned before the ping column if there is room
            if (objective != null) {
               // Example: with cellX 1, columnWidth 150 and a name 40 pixels wide, nameEnd is 46
               // and scoreEnd is 134. The gap of 88 exceeds 5, so the score is right-aligned to
               // end at 134. The 12 pixels are the ping column and 5 is padding.
               int nameEnd = cellX + fontRenderer.getStringWidth(name) + 5;
               int scoreEnd;
               if ((scoreEnd = cellX + columnWidth - 12 - 5) - nameEnd > 5) {
                  // The score is keyed by the raw entry name, not by the decorated name drawn
                  // above.
                  BoundedCounter score = objective.owner.getOrCreateBinding(entry.name, objective);
                  String scoreText = Action2.HIGHLIGHT + Strings.strings[3] + score.value;
                  fontRenderer.drawStringWithShadow(scoreText, (float) (scoreEnd - fontRenderer.getStringWidth(scoreText)),
                        (float) cellY, 16777215);
               }
            }

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            int iconIndex;
            int pingColor;
            // The thresholds match the tint bands above, and each band also picks a row of the
            // signal texture. Ping of 1000 or more uses icon 4 with color -1, which is opaque
            // white.
            if (entry.ping < -1) {
               iconIndex = 5;
               pingColor = this.goodPingColor.getColor();
            } else if (entry.ping < 150) {
               iconIndex = 0;
               pingColor = this.goodPingColor.getColor();
            } else if (entry.ping < 300) {
               iconIndex = 1;
               pingColor = this.mediumPingColor.getColor();
            } else if (entry.ping < 600) {
               iconIndex = 2;
               pingColor = this.highPingColor.getColor();
            } else if (entry.ping < 1000) {
               iconIndex = 3;
               pingColor = this.veryHighPingColor.getColor();
            } else {
               iconIndex = 4;
               pingColor = -1;
            }
            // When coloring by value is off, pingTextColor replaces whichever band color was
            // picked.
            if (!(Boolean) this.colorPingByValue.value) {
               pingColor = this.pingTextColor.getColor();
            }

            // Ping values of -1 and 0 draw no indicator at all. The texture is bound for either
            // display mode.
            if (entry.ping != -1 && entry.ping != 0 && (Boolean) this.showPing.value) {
               display.textureManager.bindTexture(textureLocation);
               if (!(Boolean) this.pingAsNumber.value) {
                  // Signal bar icons are stacked 8 pixels apart in the texture
                  RenderHelper.drawTexturedQuad(cellX + columnWidth - 12, cellY, 0.0F, 176 + (iconIndex << 3), 10, 8);
               } else {
                  // The numeric ping is right-aligned so that it ends exactly at the cell's right
                  // edge, cellX plus columnWidth.
                  fontRenderer.drawString(entry.ping + Strings.strings[3],
                        (float) cellX + columnWidth - fontRenderer.getStringWidth(entry.ping + Strings.strings[3]),
                        cellY, pingColor, (Boolean) this.pingTextShadow.value);
               }
            }
         }
      }

      display.profiler.endSection();
      GL11.glDisable(3042);
   }

   /**
    * Unlike drawElement, this handler has no key or player-count check and takes its transform
    * from event.model.
    */
   public final void drawWrapper(RenderWrapper event) {
      if (!isVisible()) {
         return;
      }
      GL11.glPushMatrix();
      applyTransform(event.model);
      this.drawArrayList(0, 0);
      GL11.glPopMatrix();
   }
}
