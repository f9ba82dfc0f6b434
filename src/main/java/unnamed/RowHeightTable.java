/*
 * A JTable whose row height follows its font, set to the font's line height plus one third.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JTable;

public final class RowHeightTable extends JTable {
   public final void setFont(Font font) {
      super.setFont(font);
      Graphics graphics;
      // getGraphics is null until the table can be drawn, and the row height then stays unchanged.
      if((graphics = this.getGraphics()) != null) {
         FontMetrics metrics = graphics.getFontMetrics(font);
         int height = metrics.getHeight();
         // Integer division rounds the extra down: a height of 14 gives 14 + 4 = 18.
         int rowHeight = height + height / 3;
         this.setRowHeight(rowHeight);
      }

   }
}
