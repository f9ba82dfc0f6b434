package unnamed;

/**
 * A kind of background music: the sound it plays and the range of ticks to wait before playing
 * it again.
 */
public class WorldTimeState {
   public final ResourceLocation layout;
   public final int minDelay;
   public final int maxDelay;

   public WorldTimeState(ResourceLocation layout, int minDelay, int maxDelay) {
      this.layout = layout;
      this.minDelay = minDelay;
      this.maxDelay = maxDelay;
   }
}
