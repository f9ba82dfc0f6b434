package unnamed;

/**
 * A position along a layout that layers move before and after they are applied.
 */
public interface LayoutCursor {
   int getOffset();

   void setOffset(int offset);
}
