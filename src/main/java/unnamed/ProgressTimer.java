package unnamed;

public class ProgressTimer extends TimedAnimation {
   private CipherEncoder clock;
   private Button2 interpolator;

   public ProgressTimer(long duration) {
      super(duration, 1.0F);
   }

   // the speed argument is not used; this always passes 0
   public ProgressTimer(long duration, float speed) {
      super(duration, 0.0F);
   }

   @Override
   public float computeProgress() {
      // Fraction elapsed. With duration 200 and 50 remaining, the result is 0.75.
      return (float)(this.duration - this.getRemaining()) / (float)this.duration;
   }
}
