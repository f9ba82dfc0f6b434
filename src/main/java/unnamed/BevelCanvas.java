/*
 * Paints a canvas as a panel filled with the system control colour and framed by a one-pixel
 * bevel, dark along the top and left and white along the bottom and right, which gives a sunken
 * look.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

public final class BevelCanvas extends Canvas {

    public final void paint(Graphics graphics) {
      graphics.setColor(SystemColor.control);
      Rectangle bounds = this.getBounds();
      graphics.fillRect(0, 0, bounds.width, bounds.height);
      // dark top and left edges, light bottom and right edges
      graphics.setColor(Color.darkGray);
      graphics.drawLine(0, 0, bounds.width - 1, 0);
      graphics.drawLine(0, 0, 0, bounds.height - 1);
      graphics.setColor(Color.white);
      // The edges sit at width - 1 and height - 1, the last visible pixel column and row.
      graphics.drawLine(bounds.width - 1, 0, bounds.width - 1, bounds.height - 1);
      graphics.drawLine(0, bounds.height - 1, bounds.width - 1, bounds.height - 1);
   }

   public final void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
   }
}
