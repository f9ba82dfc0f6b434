package unnamed;

/**
 * One shape of the animated logo: it lives for its lifetime, fading in over fadeIn at the start
 * and out over easing at the end. Both fades take a second and a half.
 */
public final class FadeSlot extends ProgressTimer {
   public ProgressTimer fadeIn = new ProgressTimer(1500L);
   public ProgressTimer easing = new ProgressTimer(1500L);

   public FadeSlot(AnimatedLogoElement owner, long lifetime, byte marker) {
      super(lifetime);
   }
}
