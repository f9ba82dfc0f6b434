package unnamed;

import java.util.Random;

/**
 * One random number source shared by the entities and particles that draw their sounds, motion
 * and timing from it.
 */
public final class RandomSource {
   private static final Random random = new Random();

   private RandomSource() {
   }

   public static int nextInt(int bound) {
      return random.nextInt(bound);
   }

   public static float nextFloat() {
      return random.nextFloat();
   }

   public static double nextGaussian() {
      return random.nextGaussian();
   }

   public static boolean nextBoolean() {
      return random.nextBoolean();
   }

   public static long nextLong() {
      return random.nextLong();
   }
}
