package unnamed;

/**
 * The times of the last 240 frames in nanoseconds, kept in a ring: index is where the next time
 * goes, count how many are held, and start where the oldest held one is.
 */
public class FrameTimer {
   public final long[] samples = new long[240];
   public int index;
   public int count;
   public int start;
}
