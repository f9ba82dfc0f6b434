package unnamed;

public abstract class GuiComponent {
   public float guiScale;
   private Object handler;
   public Setting setting;
   private WorldPointTag tag;
   public int yOffset;
   public int x;
   public int y;
   public int width;
   public int height;
   /** The opacity the component is drawn with; a tile hands its own on to its labels. */
   public float alpha = 1.0F;

   public final boolean isHovered(int mouseX, int mouseY) {
      // Bounds are strict and scaled, and the vertical range is shifted by yOffset. Always
      // false unless an EditorScreen is open.
      if(mouseX > this.x * this.guiScale && mouseX < (this.x + this.width) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + this.height + this.yOffset) * this.guiScale && DisplayWindow.getInstance().currentScreen instanceof EditorScreen) {
         return true;
      }
      return false;
   }

   public abstract void mouseClicked(int mouseX, int mouseY, int button);

   public abstract void drawScreen(int mouseX, int mouseY, float partialTicks);

   public boolean isEnabledFor(Setting setting) {
      // Settings without a group skip the layer check.
      if(setting.type != null) {
         // Under this layer name, only PRIMARY settings give false.
         if(ClientContext.getInstance().state.styleChoice.value.equals(ClientStrings.stringTable[108]) && !setting.type.equals(SettingType.PRIMARY)) {
            return true;
         }
         // Under this layer name, PRIMARY and SECONDARY settings give false.
         if(ClientContext.getInstance().state.styleChoice.value.equals(ClientStrings.stringTable[109]) && !setting.type.equals(SettingType.PRIMARY) && !setting.type.equals(SettingType.SECONDARY)) {
            return true;
         }
      }
      // A null condition never makes this true.
      if(setting.condition != null && !setting.condition.getAsBoolean()) {
         return true;
      }
      return false;
   }

   public void setBounds(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public GuiComponent(float scale) {
      this.yOffset = 0;
      this.guiScale = scale;
   }

}
