package unnamed;

/**
 * The radio stream the music panel plays: whether one is playing, and stopping it.
 */
public final class StreamPlayer {
   /**
    * The thread that plays the current stream. No file of the first commit starts one, so it
    * stays null and the panel shows nothing playing.
    */
   private static volatile Thread playback;

   private StreamPlayer() {
   }

   /**
    * Whether no stream is playing.
    */
   public static boolean isFinished() {
      Thread thread = playback;
      return thread == null || !thread.isAlive();
   }

   /**
    * Stops the stream that is playing, if any.
    */
   public static void reset() {
      Thread thread = playback;
      playback = null;
      if (thread != null) {
         thread.interrupt();
      }
   }
}
