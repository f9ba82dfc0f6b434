/*
 * Eases progress with a cosine curve that rises from 0 to 1 and falls back.
 */
package unnamed;

public final class CosineEase extends ProgressTimer {
   private NullListener activeState;
   private Rect bottom;
   private Object blockColorIndex;
   private EnvironmentInfo RenderConfig;

   public CosineEase(long duration) {
      super(duration, 0.0F);
   }

   @Override
   public final float computeProgress() {
      float centered;
      // Super progress 0, 0.5 and 1 give centered -1, 0 and 1, and outputs 0, 1 and 0.
      return (float)(Math.cos((centered = super.computeProgress() * 2.0F - 1.0F) * 3.141592653589793) + 1.0D) / 2.0F;
   }
}
