/*
 * Holds two mutable static defaults and per-instance offset, height and environment fields.
 */
package unnamed;

public final class Constants {
   public static int DEFAULT_SCALE = 1;
   public int xOffset;
   private int height;
   public static int SLOT_COUNT = 2;
   private EnvironmentInfo environment;
}
