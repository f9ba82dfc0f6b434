/*
 * Static 2D drawing helpers built on fixed-function OpenGL calls. Rectangles and lines go through
 * DrawUtils.drawRect, circles and ring arcs through the shared QuadBatch.INSTANCE, and rounded
 * rectangles and textured squares through direct GL11.glBegin/glEnd blocks. The only state the
 * methods share is that batch and the global GL state. Each shape method that turns texturing off
 * turns it back on and leaves blending off at the end, whatever it was before. The two half-scale
 * methods must undo their glScale on every path, or all later drawing stays shrunk.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public final class RenderHelper {
   private ThrowingTestThread renderState;
   private LightingRefresher palette;
   private static double defaultSize = 30.0D;
   private static float zeroOffset = 0.0F;

   /**
    * GL scissor boxes start at the bottom-left, so the y origin becomes screenHeight - bottom
    * before scaling; e.g. left 10, top 20, right 110, bottom 70, scale 2, height 240 gives x 20, y
    * 340, width 200, height 100.
    */
   public static void setScissor(int left, int top, int right, int bottom, float scale, int screenHeight) {
      GL11.glScissor((int)((float)left * scale), (int)((float)(screenHeight - bottom) * scale), (int)((float)(right - left) * scale), (int)((float)(bottom - top) * scale));
   }

   /**
    * Blends with source alpha over one-minus-source-alpha and draws untextured, so the circle
    * takes the current GL colour; the centre is the first vertex, then the rim points follow.
    */
   public static void drawCircle(double x, double y, double radius) {
      GL11.glEnable(3042);
      GL11.glDisable(3553);
      GL11.glBlendFunc(770, 771);
      QuadBatch batch;
      (batch = QuadBatch.INSTANCE).begin(6);
      batch.addVertex(x, y, 0.0D);
      // The step is 2π/30 (12°); starting one step below zero makes the first rim point repeat the
      // last one reached before 2π, which closes the outline.
      double angle = -0.20943951023931953D;

      while(angle < 6.283185307179586D) {
         batch.addVertex(x + radius * Math.cos(-angle), y + radius * Math.sin(-angle), 0.0D);
         angle += 0.20943951023931953D;
      }

      batch.finish();
      GL11.glEnable(3553);
      GL11.glDisable(3042);
   }

   /**
    * Despite the name, fills a horizontal bar one unit tall from the smaller x to the larger x
    * inclusive, hence the +1 on the right end.
    */
   private static void drawVerticalLine(float startX, float endX, float y, int color) {
      if (endX < startX) {
         float swap = startX;
         startX = endX;
         endX = swap;
      }

      DrawUtils.drawRect(startX, y, endX + 1.0F, y + 1.0F, color);
   }

   /**
    * Binds the texture and maps all of it, coordinates 0 to 1, onto a square two times size wide
    * with its top-left at (x, y); size must be non-zero.
    */
   public static void drawTexturedRect(ResourceLocation texture, float size, float x, float y) {
      float v = 0.0F;
      float u = 0.0F;
      float width = size * 2.0F;
      float height = size * 2.0F;
      GL11.glEnable(3042);
      DisplayWindow window;
      (window = DisplayWindow.getInstance()).renderer2.bindTexture(texture);
      GL11.glBegin(7);
      GL11.glTexCoord2d(u / size, v / size);
      GL11.glVertex2d(x, y);
      GL11.glTexCoord2d(u / size, (size + v) / size);
      GL11.glVertex2d(x, y + height);
      GL11.glTexCoord2d((size + u) / size, (size + v) / size);
      GL11.glVertex2d(x + width, y + height);
      GL11.glTexCoord2d((size + u) / size, v / size);
      GL11.glVertex2d(x + width, y);
      GL11.glEnd();
      GL11.glDisable(3042);
   }

   /**
    * Draws at half scale with doubled coordinates, so positions stay the same while the one-unit
    * border strokes come out half as thick; the final glScalef(2) must mirror the first call.
    */
   public static void drawBorderedBox(float left, float top, float right, float bottom, int borderColor, int topColor, int bottomColor) {
      GL11.glScalef(0.5F, 0.5F, 0.5F);
      left *= 2.0F;
      top *= 2.0F;
      right *= 2.0F;
      bottom *= 2.0F;
      // The gradient fills the area inside a one-unit frame; the side columns and top and bottom
      // rows below stop short of the corners.
      DrawUtils.drawGradientRect(left + 1.0F, top + 1.0F, right - 1.0F, bottom - 1.0F, topColor, bottomColor);
      drawHorizontalLine(left, top + 1.0F, bottom - 2.0F, borderColor);
      drawHorizontalLine(right - 1.0F, top + 1.0F, bottom - 2.0F, borderColor);
      drawVerticalLine(left + 2.0F, right - 3.0F, top, borderColor);
      drawVerticalLine(left + 2.0F, right - 3.0F, bottom - 1.0F, borderColor);
      // Four single dots just inside the corners round off the gaps left by the shortened edges,
      // e.g. left 20, top 40 puts one at (21, 41) to (22, 42).
      drawVerticalLine(left + 1.0F, left + 1.0F, top + 1.0F, borderColor);
      drawVerticalLine(right - 2.0F, right - 2.0F, top + 1.0F, borderColor);
      drawVerticalLine(right - 2.0F, right - 2.0F, bottom - 2.0F, borderColor);
      drawVerticalLine(left + 1.0F, left + 1.0F, bottom - 2.0F, borderColor);
      GL11.glScalef(2.0F, 2.0F, 2.0F);
   }

   // The radius arguments are ignored; the ring always spans radii 20 to 88.
   public static void drawArcRing(double x, double y, double outerRadius, double innerRadius, double startAngle, double endAngle) {
      GL11.glEnable(3042);
      GL11.glDisable(3553);
      GL11.glEnable(2848);
      double step = 0.5D;
      QuadBatch batch = QuadBatch.INSTANCE;

      // Each pass draws one quad from angle - 1 to angle degrees in 0.5° steps, so neighbouring
      // quads overlap by half a degree; e.g. 0 to 90 gives 180 quads.
      for(double angle = startAngle; angle < endAngle; angle += step) {
         double current = angle * 3.141592653589793D / 180.0D;
         double previous = (angle - 1.0D) * 3.141592653589793D / 180.0D;
         double outer = 88.0D;
         double inner = 20.0D;
         // Sine is negated so angles run counter-clockwise on a y-down screen.
         double[] outerPoints = new double[]{Math.cos(current) * outer, -Math.sin(current) * outer, Math.cos(previous) * outer, -Math.sin(previous) * outer};
         double[] innerPoints = new double[]{Math.cos(current) * inner, -Math.sin(current) * inner, Math.cos(previous) * inner, -Math.sin(previous) * inner};
         QuadBatch quad = batch;
         quad.begin(7);
         quad.addVertex(x + innerPoints[0], y + innerPoints[1], 0.0D);
         quad.addVertex(x + innerPoints[2], y + innerPoints[3], 0.0D);
         quad.addVertex(x + outerPoints[2], y + outerPoints[3], 0.0D);
         quad.addVertex(x + outerPoints[0], y + outerPoints[1], 0.0D);
         batch.finish();
      }

      GL11.glEnable(3553);
      GL11.glDisable(3042);
      GL11.glDisable(2848);
      GL11.glDisable(3042);
      GL11.glEnable(3553);
   }

   /**
    * Texture coordinates are texels of a 256-by-256 image (1/256 = 0.00390625); e.g. u 16 and
    * width 32 span 0.0625 to 0.1875.
    */
   public static void drawTexturedQuad(float x, float y, float u, float v, int width, int height) {
      QuadBatch batch = QuadBatch.INSTANCE;
      QuadBatch quad = batch;
      QuadBatch unusedAlias = batch;
      batch.begin(7);
      quad.addVertexWithTexture(x, y + (float)height, 0.0D, u * 0.00390625F, (v + (float)height) * 0.00390625F);
      quad.addVertexWithTexture(x + (float)width, y + (float)height, 0.0D, (u + (float)width) * 0.00390625F, (v + (float)height) * 0.00390625F);
      quad.addVertexWithTexture(x + (float)width, y, 0.0D, (u + (float)width) * 0.00390625F, v * 0.00390625F);
      quad.addVertexWithTexture(x, y, 0.0D, u * 0.00390625F, v * 0.00390625F);
      quad.finish();
   }

   /**
    * Fills the rectangle from (left, top) to (right, bottom) with one ARGB colour, without a shadow.
    */
   public static void fillRect(float left, float top, float right, float bottom, int color) {
      DrawUtils.drawRect(left, top, right, bottom, color);
   }

   /**
    * Draws only the border of the rectangle from (left, top) to (right, bottom): four bars of the
    * given thickness inside its edges, in one ARGB colour.
    */
   public static void drawOutline(float left, float top, float right, float bottom, float thickness, int color) {
      // The side bars only cover the space between the top and bottom bars, so no pixel is painted
      // twice and translucent colours stay even; e.g. thickness 2 on 0..10 gives bars 0..2, 8..10
      // and sides 2..8.
      fillRect(left, top, right, top + thickness, color);
      fillRect(left, bottom - thickness, right, bottom, color);
      fillRect(left, top + thickness, left + thickness, bottom - thickness, color);
      fillRect(right - thickness, top + thickness, right, bottom - thickness, color);
   }

   /**
    * The shadow goes first, one unit down and right, so the main rectangle covers most of it.
    */
   public static void drawShadowedRect(float left, float top, float right, float bottom, int color, boolean shadow) {
      if (shadow) {
         // The shadow keeps the alpha and quarters each RGB channel; e.g. 0xFF8040C0 gives red 32,
         // green 16, blue 48, alpha 255. The >>> keeps alpha in 0 to 255.
         DrawUtils.drawRect(left + 1.0F, top + 1.0F, right + 1.0F, bottom + 1.0F, (new Color((color >> 16 & 255) / 4, (color >> 8 & 255) / 4, (color & 255) / 4, color >>> 24)).getRGB());
      }

      DrawUtils.drawRect(left, top, right, bottom, color);
   }

   /**
    * Edges are doubled under a half-scale matrix but radius is not, so radius is measured in
    * half-scale units. The polygon stays convex only while radius is at most half the doubled
    * width and height.
    */
   public static void drawRoundedRectFilled(double left, double top, double right, double bottom, double radius, int color) {
      float alpha = (float)(color >>> 24) / 255.0F;
      float red = (float)(color >> 16 & 255) / 255.0F;
      float green = (float)(color >> 8 & 255) / 255.0F;
      float blue = (float)(color & 255) / 255.0F;
      GL11.glPushAttrib(0);
      GL11.glScaled(0.5D, 0.5D, 0.5D);
      left *= 2.0D;
      top *= 2.0D;
      right *= 2.0D;
      bottom *= 2.0D;
      GL11.glEnable(3042);
      GL11.glDisable(3553);
      GL11.glColor4f(red, green, blue, alpha);
      GL11.glEnable(2848);
      GL11.glBegin(9);

      int degrees;
      // Each loop traces one 90° corner in 3° steps (31 points). The order is top-left,
      // bottom-left, bottom-right, top-right, and the straight edges join consecutive arcs.
      for(degrees = 0; degrees <= 90; degrees += 3) {
         GL11.glVertex2d(left + radius + Math.sin((double)degrees * 3.141592653589793D / 180.0D) * -radius, top + radius + Math.cos((double)degrees * 3.141592653589793D / 180.0D) * -radius);
      }

      for(degrees = 90; degrees <= 180; degrees += 3) {
         GL11.glVertex2d(left + radius + Math.sin((double)degrees * 3.141592653589793D / 180.0D) * -radius, bottom - radius + Math.cos((double)degrees * 3.141592653589793D / 180.0D) * -radius);
      }

      for(degrees = 0; degrees <= 90; degrees += 3) {
         GL11.glVertex2d(right - radius + Math.sin((double)degrees * 3.141592653589793D / 180.0D) * radius, bottom - radius + Math.cos((double)degrees * 3.141592653589793D / 180.0D) * radius);
      }

      for(degrees = 90; degrees <= 180; degrees += 3) {
         GL11.glVertex2d(right - radius + Math.sin((double)degrees * 3.141592653589793D / 180.0D) * radius, top + radius + Math.cos((double)degrees * 3.141592653589793D / 180.0D) * radius);
      }

      GL11.glEnd();
      GL11.glEnable(3553);
      GL11.glDisable(3042);
      GL11.glDisable(2848);
      GL11.glDisable(3042);
      GL11.glEnable(3553);
      GL11.glScaled(2.0D, 2.0D, 2.0D);
      GL11.glPopAttrib();
   }

   public static void drawRingSegment(double x, double y, double outerRadius, double innerRadius, double index, int segments, double span) {
      GL11.glEnable(3042);
      GL11.glDisable(3553);
      GL11.glEnable(2848);
      double wrappedIndex;
      // Adding segments before the modulo lets an index down to -segments wrap; e.g. index -1, 8
      // segments gives 7, start 315°, end (7 + span) × 45°. With zero segments the angles become
      // NaN and no quad is drawn.
      double startAngle = (wrappedIndex = (index + (double)segments) % (double)segments) * (360.0D / (double)segments);
      double step = 1.0D;
      QuadBatch batch = QuadBatch.INSTANCE;

      // Steps of 1° with quads spanning angle - 1 to angle make the quads just touch, the first
      // reaching one degree before the start angle.
      for(double angle = startAngle; angle < (wrappedIndex + span) * (360.0D / (double)segments); angle += step) {
         double current = angle * 3.141592653589793D / 180.0D;
         double previous = (angle - 1.0D) * 3.141592653589793D / 180.0D;
         double[] outerPoints = new double[]{Math.cos(current) * outerRadius, -Math.sin(current) * outerRadius, Math.cos(previous) * outerRadius, -Math.sin(previous) * outerRadius};
         double[] innerPoints = new double[]{Math.cos(current) * innerRadius, -Math.sin(current) * innerRadius, Math.cos(previous) * innerRadius, -Math.sin(previous) * innerRadius};
         batch.begin(7);
         batch.addVertex(x + innerPoints[0], y + innerPoints[1], 0.0D);
         batch.addVertex(x + innerPoints[2], y + innerPoints[3], 0.0D);
         batch.addVertex(x + outerPoints[2], y + outerPoints[3], 0.0D);
         batch.addVertex(x + outerPoints[0], y + outerPoints[1], 0.0D);
         batch.finish();
      }

      GL11.glEnable(3553);
      GL11.glDisable(3042);
      GL11.glDisable(2848);
      GL11.glDisable(3042);
      GL11.glEnable(3553);
   }

   /**
    * Same y flip as setScissor, but in integer arithmetic using the resolution's divisor and
    * height.
    */
   public static void setScissorScaled(int left, int top, int right, int bottom, DownscaleCalculator resolution) {
      int scale = resolution.divisor;
      int height = bottom - top;
      int width = right - left;
      GL11.glScissor(left * scale, (resolution.height - bottom) * scale, width * scale, height * scale);
   }

   private static void drawHorizontalLine(float x, float startY, float endY, int color) {
      if (endY < startY) {
         float swap = startY;
         startY = endY;
         endY = swap;
      }

      // Fills a one-unit-wide vertical column from startY + 1 to endY after putting the ends in
      // order.
      DrawUtils.drawRect(x, startY + 1.0F, x + 1.0F, endY, color);
   }

   /**
    * Draws the same textured square as drawTexturedRect(texture, size, x, y): all of the texture
    * on a square two times size wide at (x, y).
    */
   public static void drawTextureAt(ResourceLocation texture, float size, float x, float y) {
      float v = 0.0F;
      float u = 0.0F;
      float width = size * 2.0F;
      float height = size * 2.0F;
      GL11.glEnable(3042);
      DisplayWindow.getInstance().renderer2.bindTexture(texture);
      GL11.glBegin(7);
      GL11.glTexCoord2d(u / size, v / size);
      GL11.glVertex2d(x, y);
      GL11.glTexCoord2d(u / size, (size + v) / size);
      GL11.glVertex2d(x, y + height);
      GL11.glTexCoord2d((size + u) / size, (size + v) / size);
      GL11.glVertex2d(x + width, y + height);
      GL11.glTexCoord2d((size + u) / size, v / size);
      GL11.glVertex2d(x + width, y);
      GL11.glEnd();
      GL11.glDisable(3042);
   }

   public static void drawTexturedRect(ResourceLocation texture, float x, float y, float width, float height) {
      // Texture coordinates are half / half, so the whole texture always maps onto width by
      // height; width must be non-zero, otherwise these become 0/0.
      float half = width / 2.0F;
      float u = 0.0F;
      float v = 0.0F;
      GL11.glEnable(3042);
      DisplayWindow.getInstance().renderer2.bindTexture(texture);
      GL11.glBegin(7);
      GL11.glTexCoord2d(u / half, v / half);
      GL11.glVertex2d(x, y);
      GL11.glTexCoord2d(u / half, (half + v) / half);
      GL11.glVertex2d(x, y + height);
      GL11.glTexCoord2d((half + u) / half, (half + v) / half);
      GL11.glVertex2d(x + width, y + height);
      GL11.glTexCoord2d((half + u) / half, v / half);
      GL11.glVertex2d(x + width, y);
      GL11.glEnd();
      GL11.glDisable(3042);
   }
}
