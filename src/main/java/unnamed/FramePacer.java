package unnamed;

/**
 * What DisplayWindow keeps when the third action key switches the view while the view mod is on:
 * four values copied from the player, the view offset they were taken with (pauseOnFocusLoss), and
 * saved, set once they are held. The window and the client it reads are fixed when it is made.
 */
public final class FramePacer {
   public DisplayWindow owner = DisplayWindow.getInstance();
   public ClientContext renderContext;
   public float frameLimit;
   public float animationsEnabled;
   public float animatedBlocksEnabled;
   public float occlusionEnabled;
   public int pauseOnFocusLoss;
   public boolean saved;

   public FramePacer() {
      this.renderContext = ClientContext.getInstance();
   }
}
