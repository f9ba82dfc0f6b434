/*
 * Holds per-axis and overall scale factors, each starting at one.
 */
package unnamed;

public final class Scale3 {

   public float scaleX;

   public float scaleY;

   public float scaleZ;

   public float scale = 1.0F;

   public Scale3() {
      this.scaleY = 1.0F;
      this.scaleX = 1.0F;
      this.scaleZ = 1.0F;
   }
}
