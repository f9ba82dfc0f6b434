package unnamed;

/**
 * The two kinds of light stored per block: light from the sky, and light given off by blocks.
 * defaultValue is the level read where nothing is stored, such as outside the world.
 */
public enum LightType {
   SKY(15),
   BLOCK(0);

   public final int defaultValue;

   private LightType(int defaultValue) {
      this.defaultValue = defaultValue;
   }
}
