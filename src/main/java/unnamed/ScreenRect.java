/*
 * Holds top, left, width, height and a ButtonListScreen reference.
 */
package unnamed;

public final class ScreenRect {
   private int top;
   private int left;
   private int width;
   private int height;
   private ButtonListScreen cursor;
}
