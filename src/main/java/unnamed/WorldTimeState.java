package unnamed;

/**
 * A kind of background music: the sound it plays and the range of ticks to wait before playing
 * it again.
 */
public class WorldTimeState {
   public final ResourceLocation layout;
   public final int minDelay;
   public final int maxDelay;

   /** One kind of music for each LoadState, made the first time that state asks for it. */
   private static final java.util.Map<LoadState, WorldTimeState> byState = new java.util.EnumMap<LoadState, WorldTimeState>(LoadState.class);

   /**
    * The music for what the game shows now: the sound the state names. The waits of each kind are
    * not in this build, so each kind waits 200 to 400 ticks.
    */
   public static WorldTimeState of(LoadState state) {
      WorldTimeState music = byState.get(state);
      if (music == null) {
         music = new WorldTimeState(state.music, 200, 400);
         byState.put(state, music);
      }
      return music;
   }

   public WorldTimeState(ResourceLocation layout, int minDelay, int maxDelay) {
      this.layout = layout;
      this.minDelay = minDelay;
      this.maxDelay = maxDelay;
   }
}
