package unnamed;

/**
 * Draws a flat icon as a slab of the given thickness, one unit square: the icon on its front and
 * back faces, and one strip of texels on each side of every pixel row and column so the edges
 * show the icon's outline.
 */
public final class ItemMeshRenderer {

   public static void renderExtrudedIcon(QuadBatch tessellator, float maxU, float minV, float minU, float maxV, int width, int height, float thickness) {
      tessellator.begin(7);
      tessellator.setNormal(0.0F, 0.0F, 1.0F);
      tessellator.addVertexWithTexture(0.0D, 0.0D, 0.0D, maxU, maxV);
      tessellator.addVertexWithTexture(1.0D, 0.0D, 0.0D, minU, maxV);
      tessellator.addVertexWithTexture(1.0D, 1.0D, 0.0D, minU, minV);
      tessellator.addVertexWithTexture(0.0D, 1.0D, 0.0D, maxU, minV);
      tessellator.finish();
      tessellator.begin(7);
      tessellator.setNormal(0.0F, 0.0F, -1.0F);
      tessellator.addVertexWithTexture(0.0D, 1.0D, -thickness, maxU, minV);
      tessellator.addVertexWithTexture(1.0D, 1.0D, -thickness, minU, minV);
      tessellator.addVertexWithTexture(1.0D, 0.0D, -thickness, minU, maxV);
      tessellator.addVertexWithTexture(0.0D, 0.0D, -thickness, maxU, maxV);
      tessellator.finish();
      // Half a texel inwards, so each strip samples the middle of its texel column or row.
      float halfTexelU = 0.5F * (maxU - minU) / width;
      float halfTexelV = 0.5F * (maxV - minV) / height;

      tessellator.begin(7);
      tessellator.setNormal(-1.0F, 0.0F, 0.0F);
      for (int column = 0; column < width; ++column) {
         float position = (float)column / (float)width;
         float u = maxU + (minU - maxU) * position - halfTexelU;
         tessellator.addVertexWithTexture(position, 0.0D, -thickness, u, maxV);
         tessellator.addVertexWithTexture(position, 0.0D, 0.0D, u, maxV);
         tessellator.addVertexWithTexture(position, 1.0D, 0.0D, u, minV);
         tessellator.addVertexWithTexture(position, 1.0D, -thickness, u, minV);
      }
      tessellator.finish();
      tessellator.begin(7);
      tessellator.setNormal(1.0F, 0.0F, 0.0F);
      for (int column = 0; column < width; ++column) {
         float position = (float)column / (float)width;
         float u = maxU + (minU - maxU) * position - halfTexelU;
         float edge = position + 1.0F / width;
         tessellator.addVertexWithTexture(edge, 1.0D, -thickness, u, minV);
         tessellator.addVertexWithTexture(edge, 1.0D, 0.0D, u, minV);
         tessellator.addVertexWithTexture(edge, 0.0D, 0.0D, u, maxV);
         tessellator.addVertexWithTexture(edge, 0.0D, -thickness, u, maxV);
      }
      tessellator.finish();
      tessellator.begin(7);
      tessellator.setNormal(0.0F, 1.0F, 0.0F);
      for (int row = 0; row < height; ++row) {
         float position = (float)row / (float)height;
         float v = maxV + (minV - maxV) * position - halfTexelV;
         float edge = position + 1.0F / height;
         tessellator.addVertexWithTexture(0.0D, edge, 0.0D, maxU, v);
         tessellator.addVertexWithTexture(1.0D, edge, 0.0D, minU, v);
         tessellator.addVertexWithTexture(1.0D, edge, -thickness, minU, v);
         tessellator.addVertexWithTexture(0.0D, edge, -thickness, maxU, v);
      }
      tessellator.finish();
      tessellator.begin(7);
      tessellator.setNormal(0.0F, -1.0F, 0.0F);
      for (int row = 0; row < height; ++row) {
         float position = (float)row / (float)height;
         float v = maxV + (minV - maxV) * position - halfTexelV;
         tessellator.addVertexWithTexture(1.0D, position, 0.0D, minU, v);
         tessellator.addVertexWithTexture(0.0D, position, 0.0D, maxU, v);
         tessellator.addVertexWithTexture(0.0D, position, -thickness, maxU, v);
         tessellator.addVertexWithTexture(1.0D, position, -thickness, minU, v);
      }
      tessellator.finish();
   }
}
