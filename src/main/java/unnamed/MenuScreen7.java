/*
 * Screen that draws a centered translucent box describing the current client channel, the client
 * version and build number, plus a button below it. initGui places the button; renderScaled lays
 * out the wrapped description first, because the number of wrapped lines decides how far the three
 * heading lines are raised. Clicking the button plays a sound and dispatches a RenderEntry.
 */
package unnamed;

public final class MenuScreen7 extends AccountListModel {
   private ModalDialog name;
   private SkullBlock skullBlock;
   private TextureLoader2 textureLoader;
   private GiantTreeFeature treeFeature;
   private TextLabel2 button = new TextLabel2(ClientStrings.stringTable[436]);

   @Override
   public void renderScaled(float width, float height) {
      super.renderScaled(width, height);
      // The box spans 160 by 90 around the screen center, from 40 above center to 50 below.
      DrawUtils.drawRect(
         this.screenWidth / 2.0F - 80.0F,
         this.screenHeight / 2.0F - 40.0F,
         this.screenWidth / 2.0F + 80.0F,
         this.screenHeight / 2.0F + 50.0F,
         788529152
      );
      this.button.hoverAt(width, height, true);
      String desc = Strings.stringTable[3];
      // Starts from the default description and swaps in one of three texts only when the channel
      // equals one of three table entries.
      String mode = ClientContext.getChannel();
      if (mode.equals(ClientStrings.stringTable[437])) {
         desc = ClientStrings.stringTable[440];
      } else if (mode.equals(ClientStrings.stringTable[438])) {
         desc = ClientStrings.stringTable[441];
      } else if (mode.equals(ClientStrings.stringTable[439])) {
         desc = ClientStrings.stringTable[442];
      }

      // An empty channel name is replaced by a fixed table string before it is shown.
      String deduct = ClientContext.getChannel().isEmpty() ? ClientStrings.stringTable[443] : ClientContext.getChannel();
      // Wraps the description at a width of 40 and splits it into lines.
      StringifyingReader layout = TextWrapper.reader(desc).setMaxWidth(Integer.valueOf(40));
      layout.quoted = false;
      String[] split = layout.render().split(Strings.stringTable[106]);
      int index = 0;

      // Lines step down by half a font height each, starting 14 below center, and index ends as
      // the line count.
      for (String str : split) {
         ClientContext.getInstance()
            .font
            .drawString(str, this.screenWidth / 2.0F, this.screenHeight / 2.0F + 14.0F + index * ClientContext.getInstance().font.getHeight() / 2.0F, -2236963);
         index++;
      }

      // The heading lines move up by index half-heights; with three wrapped lines they rise by 1.5
      // font heights.
      ClientContext.getInstance()
         .font
         .drawString(
            ClientStrings.stringTable[444]
               + ClientContext.getVersion()
               + Strings.stringTable[92]
               + ClientContext.getBuildNumber(),
            this.screenWidth / 2.0F,
            this.screenHeight / 2.0F + 14.0F - index * (ClientContext.getInstance().font.getHeight() / 2.0F),
            -1118482
         );
      ClientContext.getInstance()
         .font
         .drawString(
            ClientStrings.stringTable[445],
            this.screenWidth / 2.0F,
            this.screenHeight / 2.0F - 6.0F - index * (ClientContext.getInstance().font.getHeight() / 2.0F),
            -1118482
         );
      ClientContext.getInstance()
         .font
         .drawString(
            ClientStrings.stringTable[446] + deduct,
            this.screenWidth / 2.0F,
            this.screenHeight / 2.0F + 4.0F - index * (ClientContext.getInstance().font.getHeight() / 2.0F),
            -1118482
         );
   }

   @Override
   public void initGui() {
      super.initGui();
      // Places the 60 by 12 button centered, 55 below center and just under the box's bottom edge.
      this.button.setBounds(this.screenWidth / 2.0F - 30.0F, this.screenHeight / 2.0F + 55.0F, 60.0F, 12.0F);
   }

   @Override
   public void mouseClickedScaled(float mouseX, float mouseY, int mouseButton) {
      // The superclass handles the click first; the button action runs only when the point falls
      // inside its bounds.
      super.mouseClickedScaled(mouseX, mouseY, mouseButton);
      if (this.button.contains(mouseX, mouseY)) {
         DisplayWindow.getInstance()
            .soundHandler
            .addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.stringTable[105]), 1.0F));
         ClientContext.dispatch(new RenderEntry());
      }
   }
}
