package unnamed;

/**
 * A sprite on a texture atlas, as blocks and items hand it to the renderers: its size and its
 * texture coordinates.
 */
public interface BlockStateValue {
   int getWidth2();

   int getHeight2();

   float getMinU();

   float getMaxU();

   float getInterpolatedU(double u);

   float getMinV();

   float getMaxV();

   float getInterpolatedV(double v);

   String getIconName();
}
