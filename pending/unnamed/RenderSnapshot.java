package unnamed;

public final class RenderSnapshot {
   public Anchor anchor;
   private EditorScreen parent;
   private float scale;
   public Widget2 target;
   private float anchorX;
   private float anchorY;
   public float offsetX;
   private float offsetY;
   public int width;
   public ItemRole mode;
   private LayerBlock data;
   public int height;

   public RenderSnapshot(EditorScreen editor, Widget2 widget, ItemRole mode, int width, int height) {
      this.target = widget;
      float widgetX = widget.x;
      float widgetWidth = widget.width;
      widget.onLoad();
      widget.onLoad();
      this.width = width;
      this.height = height;
      this.mode = mode;
      // The cast unboxes the setting's value, so it must hold a non-null Float.
      this.offsetX = (Float)widget.offsetSetting.value;
      this.anchor = widget.anchor;
   }
}
