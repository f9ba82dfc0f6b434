/*
 * Captures a widget's placement for an editor. It stores the target widget, mode, the given width
 * and height, and the widget's horizontal offset and anchor.
 */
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
      float widgetX = widget.baseX;
      float widgetWidth = widget.width;
      widget.getScale();
      widget.getScale();
      this.width = width;
      this.height = height;
      this.mode = mode;
      // The widget's own horizontal offset is copied.
      this.offsetX = (Float)widget.offsetX;
      // The anchor is shared by reference, so later changes to that object show through this
      // snapshot.
      this.anchor = widget.anchor;
   }
}
