/*
 * Draws a compass strip that scrolls with the player's yaw, with an optional background, overlay,
 * two centred text lines and a border, all driven by Setting objects built in the constructor. The
 * constructor gives each setting a default value and a type, and gives some a range or a condition
 * lambda that reads another toggle. It then registers renderElement as the listener for
 * ElementHolder events. renderElement reads the settings on every call, so a changed value shows
 * on the next frame. Layers are drawn in a fixed order: background, main strip, overlay, text,
 * then border.
 */
package unnamed;

import java.util.function.BooleanSupplier;

import org.lwjgl.opengl.GL11;

/**
 * Bottom-anchored widget that draws a 66x12 strip from stripTexture, scrolled horizontally by the
 * player's yaw.
 */
public final class CompassWidget extends Widget2 {
   /**
    * renderElement reads these settings through value or getColor() each frame. The toggles
    * showBorder, showBackground and showOverlay also feed the condition lambdas of the settings
    * that depend on them.
    */
   private Setting overlayColorSetting;
   private Setting backgroundColorSetting;
   private ResourceLocation stripTexture;
   private Setting textColorSetting;
   private Setting showBackground;
   private Setting borderColorSetting;
   private Setting showInChat;
   private Setting showBorder;
   private Setting borderWidth;
   private Setting showOverlay;
   private Setting mainColorSetting;

   public final void renderElement(ElementHolder element) {
      if(this.isEnabled()) {
         GL11.glPushMatrix();
         GL11.glEnable(3042);
         // The transform is applied before setSize and any drawing, so every coordinate below is
         // local to the widget, with 0,0 at its top-left corner.
         this.applyTransform(element.owner);
         // setSize runs on every frame, so the widget is reset to 66x12 whatever size was set
         // elsewhere.
         this.setSize(66.0F, 12.0F);
         // Nothing is drawn while the chat GUI is visible, unless showInChat is on. The matrix
         // push/pop and blend enable/disable still run.
         if(!this.display.ingameGui.chatGui.isChatOpen() || ((Boolean)this.showInChat.value).booleanValue()) {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // yaw mapped to 0..255; the texture holds the strip in two rows of 128 pixels each
            int offset = MathHelper.floorDouble((double)(this.display.player.rotationYaw * 256.0F / 360.0F + 0.5D)) & 255;
            // Offset example: a yaw of 90 gives 90*256/360 + 0.5 = 64.5, which floors to 64, so
            // the first row is sampled from u=64. A yaw of -90 gives -63.5, which floors to -64,
            // and & 255 turns that into 192, so the second row is sampled from u=64. When the main
            // color value equals 4095, the else branch draws only the rows at v=0/12 in the white
            // set above, and skips the background and overlay toggles.
            if(((Integer)this.mainColorSetting.value).intValue() != 4095) {
               int mainColor = this.mainColorSetting.getColor();
               int backgroundColor = this.backgroundColorSetting.getColor();
               int overlayColor = this.overlayColorSetting.getColor();
               this.display.textureManager.bindTexture(this.stripTexture);
               if(((Boolean)this.showBackground.value).booleanValue()) {
                  // Each layer unpacks its color as ARGB: red from bits 16-23, green from bits
                  // 8-15 and blue from bits 0-7. Alpha comes from the top byte via >>>, so a
                  // negative int still yields 0..255. Each component is divided by 255 for
                  // glColor4f.
                  GL11.glColor4f(((float)(backgroundColor >> 16 & 255) / 255.0F), ((float)(backgroundColor >> 8 & 255) / 255.0F), ((float)(backgroundColor & 255) / 255.0F), ((float)(backgroundColor >>> 24) / 255.0F));
                  // Each layer samples 66 pixels from its own pair of rows: v=0/12 for the
                  // background, 24/36 for the main strip and 72/84 for the overlay. The second row
                  // of the pair is used once offset reaches 128.
                  if(offset < 128) {
                     StackCountRenderer.drawTexturedBox(0, 0, offset, 0, 66, 12, -100.0F);
                  } else {
                     StackCountRenderer.drawTexturedBox(0, 0, offset - 128, 12, 66, 12, -100.0F);
                  }
               }

               GL11.glColor4f(((float)(mainColor >> 16 & 255) / 255.0F), ((float)(mainColor >> 8 & 255) / 255.0F), ((float)(mainColor & 255) / 255.0F), ((float)(mainColor >>> 24) / 255.0F));
               if(offset < 128) {
                  StackCountRenderer.drawTexturedBox(0, 0, offset, 24, 66, 12, -100.0F);
               } else {
                  StackCountRenderer.drawTexturedBox(0, 0, offset - 128, 36, 66, 12, -100.0F);
               }

               if(((Boolean)this.showOverlay.value).booleanValue()) {
                  GL11.glColor4f(((float)(overlayColor >> 16 & 255) / 255.0F), ((float)(overlayColor >> 8 & 255) / 255.0F), ((float)(overlayColor & 255) / 255.0F), ((float)(overlayColor >>> 24) / 255.0F));
                  if(offset < 128) {
                     StackCountRenderer.drawTexturedBox(0, 0, offset, 72, 66, 12, -100.0F);
                  } else {
                     StackCountRenderer.drawTexturedBox(0, 0, offset - 128, 84, 66, 12, -100.0F);
                  }
               }
            } else {
               this.display.textureManager.bindTexture(this.stripTexture);
               if(offset < 128) {
                  StackCountRenderer.drawTexturedBox(0, 0, offset, 0, 66, 12, -100.0F);
               } else {
                  StackCountRenderer.drawTexturedBox(0, 0, offset - 128, 12, 66, 12, -100.0F);
               }
            }

            // Both text lines are centred on x=32, at y=1 and y=5, in the text color. They are
            // drawn after the strip layers, so they sit on top of them.
            this.display.fontRenderer2.drawCenteredString(StringTable.strings[227], 32, 1, this.textColorSetting.getColor());
            this.display.fontRenderer2.drawCenteredString(StringTable.strings[833], 32, 5, this.textColorSetting.getColor());
            if(((Boolean)this.showBorder.value).booleanValue()) {
               float width = ((Float)this.borderWidth.value).floatValue();
               // The border rectangle extends by width beyond each side of the 66x12 box; with the
               // default width of 1 it spans -1,-1 to 67,13.
               DrawUtils.drawBorder(-width, -width, width + 66.0F, width + 12.0F, width, this.borderColorSetting.getColor());
            }

            // Resetting the color to opaque white keeps the last tint from carrying over to
            // whatever is drawn after this widget.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         }

         GL11.glDisable(3042);
         GL11.glPopMatrix();
      }
   }

   public CompassWidget() {
      // setVisible(false) below makes the widget start hidden. renderElement itself checks only
      // isEnabled, not visibility.
      super(StringTable.strings[815]);
      this.stripTexture = new ResourceLocation(StringTable.strings[816]);
      this.setAnchor(Anchor.BOTTOM);
      this.setVisible(false);
      // Every setting is built with the same steps: construct it with this widget and two strings,
      // then call setValue with the default and true. setValue returns the Setting, so range can
      // be chained onto it. Finally the type is assigned and, for dependent settings, a condition.
      Setting created = new Setting(this, StringTable2.strings[159], StringTable.strings[817]);
      Boolean flag = Boolean.valueOf(true);
      Setting configured = created.setValue(flag, true);
      SettingType type = SettingType.TOGGLE;
      configured.type = type;
      this.showInChat = configured;
      created = new Setting(this, StringTable.strings[818], StringTable.strings[819]);
      flag = Boolean.valueOf(false);
      configured = created.setValue(flag, true);
      type = SettingType.SLIDER;
      configured.type = type;
      this.showOverlay = configured;
      created = new Setting(this, StringTable5.strings[593], StringTable.strings[820]);
      flag = Boolean.valueOf(true);
      configured = created.setValue(flag, true);
      type = SettingType.NUMBER;
      configured.type = type;
      this.showBackground = configured;
      created = new Setting(this, StringTable5.strings[594], StringTable.strings[821]);
      flag = Boolean.valueOf(false);
      configured = created.setValue(flag, true);
      type = SettingType.NUMBER;
      configured.type = type;
      this.showBorder = configured;
      created = new Setting(this, StringTable5.strings[598], StringTable.strings[822]);
      Float width = Float.valueOf(1.0F);
      // The border width is given a range of 0.25 to 3.0 with a suffix string, and its condition
      // follows showBorder.
      configured = created.setValue(width, true).range(Float.valueOf(0.25F), Float.valueOf(3.0F));
      String suffix = ClientStrings.stringTable[118];
      configured.suffix = suffix;
      type = SettingType.SLIDER;
      configured.type = type;
      // The lambda unboxes showBorder's value, so that value must be a non-null Boolean when the
      // condition runs.
      BooleanSupplier condition = () -> (Boolean)this.showBorder.value;
      configured.condition = condition;
      this.borderWidth = configured;
      created = new Setting(this, StringTable.strings[823], StringTable.strings[824]);
      Integer color = Integer.valueOf(-43691);
      // Color settings get the full int range, so any packed ARGB value is in range, including a
      // negative one whose alpha byte is high.
      configured = created.setValue(color, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      type = SettingType.NUMBER;
      configured.type = type;
      this.textColorSetting = configured;
      created = new Setting(this, StringTable.strings[825], StringTable.strings[826]);
      color = Integer.valueOf(-1);
      configured = created.setValue(color, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      type = SettingType.NUMBER;
      configured.type = type;
      this.mainColorSetting = configured;
      created = new Setting(this, StringTable.strings[827], StringTable.strings[828]);
      color = Integer.valueOf(-43691);
      configured = created.setValue(color, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      type = SettingType.SLIDER;
      configured.type = type;
      // Each color setting's condition reads the toggle for the layer it tints: the overlay color
      // follows showOverlay, the background color showBackground and the border color showBorder.
      condition = () -> (Boolean)this.showOverlay.value;
      configured.condition = condition;
      this.overlayColorSetting = configured;
      created = new Setting(this, StringTable5.strings[605], StringTable.strings[829]);
      color = Integer.valueOf(-14606047);
      configured = created.setValue(color, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      type = SettingType.NUMBER;
      configured.type = type;
      condition = () -> (Boolean)this.showBackground.value;
      configured.condition = condition;
      this.backgroundColorSetting = configured;
      created = new Setting(this, StringTable5.strings[607], StringTable.strings[830]);
      color = Integer.valueOf(-1627389952);
      configured = created.setValue(color, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
      type = SettingType.NUMBER;
      configured.type = type;
      condition = () -> (Boolean)this.showBorder.value;
      configured.condition = condition;
      this.borderColorSetting = configured;
      // The widget also gets a separate 65x12 texture through setTexture; renderElement never
      // binds or draws it.
      this.setTexture(new ResourceLocation(StringTable.strings[831]), 65, 12);
      String viewText = StringTable.strings[832];
      this.tooltip = viewText;
      this.setLabels(new String[]{StringTable2.strings[179], StringTable2.strings[180]});
      // This listener is the only path in this class through which drawing happens; without it the
      // settings above would never be read for rendering.
      this.addListener(ElementHolder.class, this::renderElement);
   }
}
