package unnamed;

import java.util.Random;

/**
 * Two-dimensional noise summed over several simplex octaves. Each octave samples at half the
 * frequency of the one before and counts twice as much.
 */
public class Holder {
   public int octaveCount;
   public SimplexNoise[] octaves;

   public Holder(Random random, int octaveCount) {
      this.octaveCount = octaveCount;
      this.octaves = new SimplexNoise[octaveCount];
      for (int i = 0; i < octaveCount; ++i) {
         this.octaves[i] = new SimplexNoise(random);
      }
   }

   /**
    * Octave i is sampled at (x, z) times 2^-i and weighted 2^i.
    */
   public final double lookup(double x, double z) {
      double value = 0.0D;
      double frequency = 1.0D;
      for (int i = 0; i < this.octaveCount; ++i) {
         value += this.octaves[i].noise(x * frequency, z * frequency) / frequency;
         frequency /= 2.0D;
      }
      return value;
   }
}
