/*
 * Paints the whole canvas in the system control colour, then draws the background image, if one is
 * set, at the top-left corner, scaled to the stored width and height.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;

public final class ImageCanvas extends Canvas { private int imageHeight;
   private Image backgroundImage;

   private int imageWidth;

   public final void paint(Graphics graphics) {
     graphics.setColor(SystemColor.control);
     graphics.fillRect(0, 0, super.getBounds().width, super.getBounds().height);
     if (this.backgroundImage != null) {
       graphics.drawImage(this.backgroundImage, 0, 0, this.imageWidth, this.imageHeight, this);
     }
   }
}
