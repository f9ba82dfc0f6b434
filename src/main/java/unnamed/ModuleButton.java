/*
 * Draws one tile for a Widget2 inside a ScrollPanel and turns clicks on its three ActionBarSlot
 * labels into changes of the element's state. The constructor builds the labels from the element's
 * open and enabled flags. drawScreen paints the background, then a preview picked by comparing the
 * element by identity with fields of ClientContext's modules, then the name. Last it rewrites the
 * labels' text, colour and bounds and draws them. mouseClicked tests title, subtitle and status in
 * that order and acts on the first hit, so the flags drawScreen reads are the ones clicks change.
 */
package unnamed;

import java.util.Objects;

import org.lwjgl.opengl.GL11;

/**
 * One tile of a ScrollPanel for a single Widget2. It shows a kind-specific preview and the name,
 * plus a bottom title strip that opens the settings and status and subtitle labels that switch the
 * open and enabled state.
 */
public final class ModuleButton extends GuiComponent {
   private ScrollPanel screen;
   private Widget2 element;
   private ActionBarSlot titleLabel;
   private ActionBarSlot statusLabel;
   private ActionBarSlot subtitleLabel;
   private GeneralUtils subElement;
   private FlyingEntity iconLabel;
   private GeneralUtils toggleLabel;

   public ModuleButton(ScrollPanel screen, Widget2 par2Module, float par3ScaleBase) {
      super(par3ScaleBase);
      this.element = par2Module;
      this.screen = screen;
      TrueTypeFontRenderer font = ClientContext.getInstance().fontRenderer;
      TrueTypeFontRenderer altFont = ClientContext.getInstance().activeState;
      this.titleLabel = new ActionBarSlot(font, null, StringTable5.strings[188], this.x + 4, this.y + this.height - 20, this.x + this.width - 4, this.y + this.height - 6, -12418828, par3ScaleBase);
      this.statusLabel = new ActionBarSlot(altFont, null, par2Module.anchor == null ? (par2Module.isOpen() ? StringConstants2.constantStrings[873] : StringConstants2.constantStrings[874]) : (par2Module.isOpen() ? AttributeNames.values[207] : AttributeNames.values[208]), this.x + 4, this.y + this.height - 38, this.x + this.width / 2 - 2, this.y + this.height - 24, par2Module.isOpen() ? -5756117 : -13916106, par3ScaleBase);
      // The status label is switched off for the accessor and notificationManager modules. It is
      // still drawn, but mouseClicked tests this flag before it handles a status click.
      this.statusLabel.enabled = par2Module != ClientContext.getInstance().modules.accessor && par2Module != ClientContext.getInstance().modules.notificationManager;
      // The subtitle takes the right half of the same row, from width/2+2 to width-4, with its
      // text and colour chosen by the enabled flag alone.
      this.subtitleLabel = new ActionBarSlot(altFont, null, par2Module.enabled ? StringConstants2.constantStrings[873] : StringConstants2.constantStrings[874], this.x + this.width / 2 + 2, this.y + this.height - 38, this.x + this.width - 4, this.y + this.height - 24, par2Module.enabled ? -5756117 : -13916106, par3ScaleBase);
   }

   /**
    * Runs only when themeToggle is true and the element is none of eight excluded modules. It
    * writes the current accent colour into every ITEM-kind setting whose lowercased title contains
    * one string and none of five others. The click sound plays once for each matching setting, so
    * three matches play it three times.
    */
   private void applySearchFilter() {
      // The comparisons use != on instances, so only these exact module objects are excluded.
      // Because && stops early, themeToggle is read only for modules that are not excluded.
      if (this.element != ClientContext.getInstance().modules.glintSettings && this.element != ClientContext.getInstance().modules.tabList && this.element != ClientContext.getInstance().modules.hitColor && this.element != ClientContext.getInstance().modules.compassWidget && this.element != ClientContext.getInstance().modules.optionsScreen && this.element != ClientContext.getInstance().modules.cpsCounterWidget && this.element != ClientContext.getInstance().modules.crosshair && this.element != ClientContext.getInstance().modules.settingsPanel && (Boolean) ClientContext.getInstance().state.themeToggle.value) {
         for (Setting setting : this.element.settings) {
            if (setting.getKind() == ModelKind.ITEM) {
               if (setting.title.toLowerCase().contains(StringTable2.strings[924]) && !setting.title.toLowerCase().contains(ClientStrings.stringTable[552]) && !setting.title.toLowerCase().contains(AttributeNames.values[219]) && !setting.title.toLowerCase().contains(AttributeNames.values[220]) && !setting.title.toLowerCase().contains(AttributeNames.values[221]) && !setting.title.toLowerCase().contains(StringTable5.strings[210])) {
                  DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
                  // The accent colour is read again for each match, so every write uses the value
                  // current at click time.
                  Integer selectedMode = ClientContext.getInstance().state.accentColor.getColor();
                  setting.setValue(selectedMode, true);
               }
            }
         }
      }

   }

   /**
    * Order matters: the preview runs between glPushMatrix and glPopMatrix, so any scaling it
    * applies is undone before the name and labels are drawn at normal scale.
    */
   @Override
   public final void drawScreen(int mouseX, int mouseY, float par3PartialTicks) {
      // The background colour pair depends on the enabled flag, and ThemeSettings.alternate
      // chooses which pair is used.
      if (this.element.enabled) {
         DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, ThemeSettings.alternate.isActive() ? ColorConstants.TOGGLE_ON : ColorConstants.dyeGreen);
      } else {
         DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, ThemeSettings.alternate.isActive() ? ColorConstants.TOGGLE_OFF : ColorConstants.mossTint);
      }

      TrueTypeFontRenderer font = ClientContext.getInstance().fontRenderer;
      GL11.glPushMatrix();
      // These offsets move only the item icon drawn further down: keystrokes moves it up 10,
      // potionEffects moves it left 30 and bossBar moves it down 3.
      int iconYOffset = 0;
      int iconXOffset = 0;
      if (this.element == ClientContext.getInstance().modules.keystrokes) {
         iconYOffset = -10;
         String text = AttributeNames.values[209];
         float textWidth = DisplayWindow.getInstance().fontRenderer2.getStringWidth(text);
         // The text is centred as x+1+width/2-textWidth/2 and cut to an int to land on a whole
         // pixel; with x=100, width=120 and textWidth=40 it starts at 141.
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(text, (float) (int) (this.x + 1 + this.width / 2 - textWidth / 2.0F), (float) (this.y + this.height / 2 - 18), -1);
      } else if (this.element == ClientContext.getInstance().modules.potionEffects) {
         iconXOffset = -30;
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(AttributeNames.values[210], (float) (this.x + 8 + this.width / 2 - 20), (float) (this.y + this.height / 2 - 36), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(AttributeNames.values[211], (float) (this.x + 8 + this.width / 2 - 20), (float) (this.y + this.height / 2 - 26), -1);
      } else if (this.element == ClientContext.getInstance().modules.settingsPanel) {
         // A backdrop 20 px in from each side spans height/2-44 to height/2-6, and the text rows
         // sit inside it.
         DrawUtils.drawRect(this.x + 20, this.y + this.height / 2 - 44, this.x + this.width - 20, this.y + this.height / 2 - 6, 1862270976);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(MenuStrings.strings[302], this.x + this.width / 2, this.y + this.height / 2 - 40, -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(MenuStrings.strings[568], (float) (this.x + 24), (float) (this.y + this.height / 2 - 28), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(MenuStrings.strings[569], (float) (this.x + 24), (float) (this.y + this.height / 2 - 18), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.HIGHLIGHT + StringTable2.strings[884], this.x + this.width - 26, this.y + this.height / 2 - 18, -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.HIGHLIGHT + ClientStrings.stringTable[908], this.x + this.width - 26, this.y + this.height / 2 - 28, -1);
      } else if (this.element == ClientContext.getInstance().modules.bossBar) {
         iconYOffset = 3;
         String text = AttributeNames.values[212];
         float textWidth = DisplayWindow.getInstance().fontRenderer2.getStringWidth(text);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(text, (float) (int) (this.x + 1 + this.width / 2 - textWidth / 2.0F), (float) (this.y + this.height / 2 - 36), -1);
      } else if (this.element == ClientContext.getInstance().modules.tabList) {
         // Four 8 px rows with tops at -43, -34, -25 and -16 from the middle, 9 px apart, fill a
         // backdrop 20 px in from each side.
         DrawUtils.drawRect(this.x + 20, this.y + this.height / 2 - 44, this.x + this.width - 20, this.y + this.height / 2 - 7, 1862270976);
         DrawUtils.drawRect(this.x + 21, this.y + this.height / 2 - 43, this.x + this.width - 21, this.y + this.height / 2 - 35, 553648127);
         DrawUtils.drawRect(this.x + 21, this.y + this.height / 2 - 34, this.x + this.width - 21, this.y + this.height / 2 - 26, 553648127);
         DrawUtils.drawRect(this.x + 21, this.y + this.height / 2 - 25, this.x + this.width - 21, this.y + this.height / 2 - 17, 553648127);
         DrawUtils.drawRect(this.x + 21, this.y + this.height / 2 - 16, this.x + this.width - 21, this.y + this.height / 2 - 8, 553648127);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(DisplayWindow.getInstance().profile.name, (float) (this.x + 21), (float) (this.y + this.height / 2 - 43), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(MenuStrings.strings[568], (float) (this.x + 21), (float) (this.y + this.height / 2 - 34), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(MenuStrings.strings[569], (float) (this.x + 21), (float) (this.y + this.height / 2 - 25), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(MenuStrings.strings[291], (float) (this.x + 21), (float) (this.y + this.height / 2 - 16), -1);
         // Each right-hand string is right-aligned to width-21 by subtracting the width of the
         // string without its Action2 prefix.
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.LABEL + AttributeNames.values[213], (float) (this.x + this.width - 21 - DisplayWindow.getInstance().fontRenderer2.getStringWidth(AttributeNames.values[213])), (float) (this.y + this.height / 2 - 43), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.LABEL + AttributeNames.values[214], (float) (this.x + this.width - 21 - DisplayWindow.getInstance().fontRenderer2.getStringWidth(AttributeNames.values[214])), (float) (this.y + this.height / 2 - 34), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.VALUE + AttributeNames.values[215], (float) (this.x + this.width - 21 - DisplayWindow.getInstance().fontRenderer2.getStringWidth(AttributeNames.values[215])), (float) (this.y + this.height / 2 - 25), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.VALUE + AttributeNames.values[216], (float) (this.x + this.width - 21 - DisplayWindow.getInstance().fontRenderer2.getStringWidth(AttributeNames.values[216])), (float) (this.y + this.height / 2 - 16), -1);
      } else if (this.element == ClientContext.getInstance().modules.chat) {
         DrawUtils.drawRect(this.x + 10, this.y + this.height / 2 - 35, this.x + this.width - 10, this.y + this.height / 2 - 17, 1862270976);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.LABEL + MenuStrings.strings[568] + Action2.SEPARATOR + AttributeNames.values[217], (float) (this.x + 10), (float) (this.y + this.height / 2 - 34), -1);
         DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(Action2.LABEL + MenuStrings.strings[569] + Action2.SEPARATOR + AttributeNames.values[218], (float) (this.x + 10), (float) (this.y + this.height / 2 - 25), -1);
      } else if (this.element == ClientContext.getInstance().modules.nameTags) {
         // A profile name wider than 94 px is swapped for a fixed string, so a 100 px name is not
         // shown.
         String shownName = DisplayWindow.getInstance().fontRenderer2.getStringWidth(DisplayWindow.getInstance().profile.name) > 94 ? MenuStrings.strings[568] : DisplayWindow.getInstance().profile.name;
         int nameWidth = DisplayWindow.getInstance().fontRenderer2.getStringWidth(shownName);
         // The box pads the name by 8 px on each side. The name is moved 7 px right to make room
         // for the 13 by 7 texture drawn at the box's left.
         DrawUtils.drawRect(this.x + this.width / 2 - nameWidth / 2 - 8, this.y + this.height / 2 - 33, this.x + this.width / 2 + nameWidth / 2 + 8, this.y + this.height / 2 - 24, 1862270976);
         DisplayWindow.getInstance().fontRenderer2.drawString(shownName, this.x + this.width / 2 - DisplayWindow.getInstance().fontRenderer2.getStringWidth(shownName) / 2 + 7, this.y + this.height / 2 - 32, -1, false);
         RenderHelper.drawTexturedRect(new ResourceLocation(StringTable3.literals[845]), this.x + this.width / 2 - nameWidth / 2 - 7, this.y + this.height / 2 - 32, 13.0F, 7.0F);
      } else if (this.element == ClientContext.getInstance().modules.crosshair) {
         // Under a 2x scale the centre coordinates are halved so they land on the tile. Each arm
         // is 6 units long and 2 wide and starts 4 units from the centre, which is 12 by 4 px on
         // screen with an 8 px gap.
         GL11.glScalef(2.0F, 2.0F, 0.0F);
         float centerX = (this.x + this.width / 2) / 2.0F;
         float centerY = (this.y + this.height / 2 - 27) / 2.0F;
         DrawUtils.drawOutline(centerX - 4.0F - 6.0F, centerY - 1.0F, centerX - 4.0F, centerY + 1.0F, 0.5F, -1358954496, -1);
         DrawUtils.drawOutline(centerX + 4.0F, centerY - 1.0F, centerX + 4.0F + 6.0F, centerY + 1.0F, 0.5F, -1358954496, -1);
         DrawUtils.drawOutline(centerX - 1.0F, centerY - 4.0F - 6.0F, centerX + 1.0F, centerY - 4.0F, 0.5F, -1358954496, -1);
         DrawUtils.drawOutline(centerX - 1.0F, centerY + 4.0F, centerX + 1.0F, centerY + 4.0F + 6.0F, 0.5F, -1358954496, -1);
         // Scaling by 1 leaves x and y unchanged, so the doubling lasts until the glPopMatrix
         // after the preview.
         GL11.glScalef(1.0F, 1.0F, 0.0F);
      }

      // This chain runs apart from the one above, so a module can get both a drawn preview and an
      // icon or label.
      if (this.element == ClientContext.getInstance().modules.messageOverlay) {
         // A new ItemCooldown is built on every frame, and it renders at cloudListId about 18 px
         // left of and above the tile's centre.
         ItemCooldown ticker = new ItemCooldown(MenuStrings.strings[104], 368, 9000L);
         ticker.render(ClientContext.getInstance().modules.messageOverlay.cloudListId, this.x + this.width / 2 - 18, this.y + this.height / 2 - 26 - 18, -1);
      } else if ((this.element.registry != null && this.element.registry != StringIdRegistry.DEFAULT) || this.element == ClientContext.getInstance().modules.settingsPanel || this.element == ClientContext.getInstance().modules.tabList || this.element == ClientContext.getInstance().modules.chat || this.element == ClientContext.getInstance().modules.nameTags) {
         if (this.element.registry == StringIdRegistry.ITEM) {
            float iconWidth = this.element.texU;
            float iconHeight = this.element.texV;
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // texU and texV serve as the icon's drawn width and height. The icon is centred on
            // width/2 and on height/2-26, plus the offsets set above.
            RenderHelper.drawTexturedRect(this.element.texture, this.x + this.width / 2 - iconWidth / 2.0F + iconXOffset, this.y + iconYOffset + this.height / 2 - 26 - iconHeight / 2.0F, iconWidth, iconHeight);
         }
      } else {
         String label = StringTable2.strings[3];
         float labelScale;
         if (this.element.registry == null) {
            labelScale = 2.0F;
            // Abbreviation built from the first letter of each word of the module name
            String[] words;
            // Each word must be non-empty, since substring(0, 1) throws on an empty one.
            int wordCount = (words = this.element.name.split(StringTable2.strings[113])).length;

            for (int wordIndex = 0; wordIndex < wordCount; ++wordIndex) {
               String word = words[wordIndex];
               String initial = word.substring(0, 1);
               // label equals its start value only until the first initial is added, so only the
               // first initial keeps its case; the words "Armor" and "Status" add "A" and then
               // "s".
               label = label + (Objects.equals(label, StringTable2.strings[3]) ? initial : initial.toLowerCase());
            }
         } else {
            // Any non-null registry that reaches here is DEFAULT, since other registries took the
            // branch above, so the element's own text and scale are used.
            labelScale = this.element.scale;
            label = this.element.text;
         }

         // labelWidth is the width on screen, and the position is divided by the scale to undo
         // glScalef. With scale 2, a 10 px label, x=100 and width=120, the width becomes 20 and x
         // becomes (100+1+60-10)/2, which is cast down to 75 and drawn at 150.
         GL11.glScalef(labelScale, labelScale, labelScale);
         float labelWidth = DisplayWindow.getInstance().fontRenderer2.getStringWidth(label) * labelScale;
         if (this.element.registry == null) {
            // The initials are drawn with no shadow in a fixed colour, while the element's own
            // text gets a shadow and colour -1.
            DisplayWindow.getInstance().fontRenderer2.drawString(label, (int) ((this.x + 1 + this.width / 2 - labelWidth / 2.0F) / labelScale), (int) ((this.y + this.height / 2 - 32) / labelScale), -13750738);
         } else {
            DisplayWindow.getInstance().fontRenderer2.drawStringWithShadow(label, (float) (int) ((this.x + 1 + this.width / 2 - labelWidth / 2.0F) / labelScale), (float) (int) ((this.y + this.height / 2 - 32) / labelScale), -1);
         }
      }

      GL11.glPopMatrix();
      // The name is drawn twice, the first pass 1 px right and 1 px down in a see-through colour,
      // so the second pass sits on top like a shadow.
      font.drawString(this.element.name, this.x + this.width / 2 - 0.5F, this.y + this.height / 2 - 4 + 1, 1593835520);
      font.drawString(this.element.name, this.x + this.width / 2 - 1.5F, this.y + this.height / 2 - 4, -1);
      // The labels are refreshed on every frame so that changes made elsewhere show up. Unlike the
      // constructor, the status text here needs both open and enabled to show its "on" string.
      this.subtitleLabel.label = this.element.enabled ? StringConstants2.constantStrings[873] : StringConstants2.constantStrings[874];
      this.subtitleLabel.alpha = alpha;
      this.subtitleLabel.color = this.element.enabled ? -5756117 : -13916106;
      this.statusLabel.label = this.element.anchor == null ? (this.element.isOpen() && this.element.enabled ? StringConstants2.constantStrings[873] : StringConstants2.constantStrings[874]) : (this.element.isOpen() && this.element.enabled ? AttributeNames.values[207] : AttributeNames.values[208]);
      this.statusLabel.color = this.element.isOpen() && this.element.enabled ? -5756117 : -13916106;
      // Bounds here are x, y, width and height, and they replace the constructor's corner
      // coordinates every frame. The strip is 16 px high and ends 4 px above the bottom.
      // The labels are hit-tested where the tile is drawn, shifted by its panel's scroll offset.
      this.titleLabel.yOffset = this.statusLabel.yOffset = this.subtitleLabel.yOffset = this.yOffset;
      // The title strip spans the full width less 4 px on each side.
      this.titleLabel.setBounds(this.x + 4, this.y + this.height - 20, this.width - 8, 16);
      this.titleLabel.alpha = alpha;
      this.titleLabel.drawScreen(mouseX, mouseY, par3PartialTicks);
      // A visible element has no subtitle, so the status label widens to width-8; otherwise it
      // takes width/2+2. With width 120 that is 112 or 62, and the height works out to 14 either
      // way.
      this.statusLabel.setBounds(this.x + 4, this.y + this.height - 38, this.element.visible ? this.width - 8 : this.width / 2 + 2, this.y + this.height - 24 - (this.y + this.height - 38));
      this.statusLabel.alpha = alpha;
      this.statusLabel.drawScreen(mouseX, mouseY, par3PartialTicks);
      // The subtitle is drawn only for elements that are not visible, and mouseClicked checks the
      // same condition, so it can't be clicked while hidden.
      if (!this.element.visible) {
         this.subtitleLabel.setBounds(this.x + this.width / 2 + 8, this.y + this.height - 38, this.width / 2 - 12, this.y + this.height - 24 - (this.y + this.height - 38));
         this.subtitleLabel.drawScreen(mouseX, mouseY, par3PartialTicks);
      }

   }

   /**
    * The button argument is never read, so any mouse button acts. Because the checks are chained
    * with else, one click triggers at most one action.
    */
   @Override
   public final void mouseClicked(int mouseX, int mouseY, int button) {
      if (this.titleLabel.isHovered(mouseX, mouseY)) {
         DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
         // The cast requires the current screen to be an EditorScreen. The settings screen's
         // opened flag is reset and it gets this panel and element before it becomes the editor's
         // current screen.
         EditorScreen manager = (EditorScreen) DisplayWindow.getInstance().currentScreen;
         manager.settingsScreen.opened = false;
         manager.settingsScreen.parentPanel = this.screen;
         manager.settingsScreen.module = this.element;
         manager.currentScreen = manager.settingsScreen;
      } else if (!this.element.visible && this.subtitleLabel.isHovered(mouseX, mouseY)) {
         DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
         // When the toggle leaves the element enabled, the settings are written first and
         // setEnabled(true) is called once more afterwards.
         this.element.setEnabled(!this.element.enabled);
         this.subtitleLabel.label = this.element.enabled ? StringConstants2.constantStrings[873] : StringConstants2.constantStrings[874];
         this.subtitleLabel.color = this.element.enabled ? -5756117 : -13916106;
         if (this.element.enabled) {
            this.applySearchFilter();
            this.element.setEnabled(true);
         }
      } else if (this.statusLabel.enabled && this.statusLabel.isHovered(mouseX, mouseY)) {
         DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
         // A disabled element is opened and filtered first. With no anchor it is then enabled
         // here; with an anchor a GridWidget is shown instead, and this method leaves it disabled.
         if (!this.element.enabled) {
            this.element.setOpen(true);
            this.applySearchFilter();
            if (this.element.anchor == null) {
               this.element.setEnabled(true);
            } else {
               DisplayWindow.getInstance().displayScreen(new GridWidget((EditorScreen) DisplayWindow.getInstance().currentScreen, this.element));
            }
         } else {
            // An enabled element has its open flag flipped. On reopening it goes through the same
            // path as above. On closing, only a visible element is disabled; one that is not
            // visible stays enabled.
            this.element.setOpen(!this.element.isOpen());
            if (this.element.isOpen()) {
               this.applySearchFilter();
               if (this.element.anchor == null) {
                  this.element.setEnabled(true);
               } else {
                  DisplayWindow.getInstance().displayScreen(new GridWidget((EditorScreen) DisplayWindow.getInstance().currentScreen, this.element));
               }
            } else if (this.element.visible && this.element.enabled) {
               this.element.setEnabled(false);
            }
         }

         // The label is recomputed at once so that it matches the new state before the next frame
         // redraws it.
         this.statusLabel.label = this.element.anchor == null ? (this.element.isOpen() && this.element.enabled ? StringConstants2.constantStrings[873] : StringConstants2.constantStrings[874]) : (this.element.isOpen() && this.element.enabled ? AttributeNames.values[207] : AttributeNames.values[208]);
         this.statusLabel.color = this.element.isOpen() && this.element.enabled ? -5756117 : -13916106;
      }

   }
}
