/*
 * Builds gradient noise and adds it into a caller's buffer over a grid of sample points. The
 * constructor picks a random offset per axis and shuffles the permutation table that fillNoise
 * uses to hash lattice cells. fillNoise dots each cell corner's gradient with the offset to it and
 * blends the corners with a quintic fade; a sizeY of 1 takes a flat x-z path.
 */
package unnamed;

import java.util.Random;

public final class PerlinNoise extends AbstractPairHolder {
  private double offsetX;
  private double offsetY;
  private double offsetZ;
  /**
   * Entry i+256 mirrors entry i, so hash-plus-one lookups need no wrapping.
   */
  private int[] permutation = new int[512];
  private static double[] gradX;
  private static double[] gradY;
  private static double[] gradZ;
  private static double[] gradU;
  private static double[] gradV;
  
  /**
   * For example, lerp(0.25, 2, 6) = 2 + 0.25 * 4 = 3.
   */
  private static double lerp(double t, double a, double b) {
    return a + t * (b - a);
  }
  
  public PerlinNoise(Random random) {
    // Offsets in [0, 256) shift every sample, so instances with different randoms read different
    // regions of the lattice.
    this.offsetX = (random.nextDouble() * 256.0);
    this.offsetY = (random.nextDouble() * 256.0);
    this.offsetZ = (random.nextDouble() * 256.0);
    for (int i = 0; i < 256; i++) {
      this.permutation[i] = i;
    }
    for (int i = 0; i < 256; i++) {
      // Slot i swaps with a random slot from i to 255, so slot i is final and can be mirrored at
      // once.
      int permTarget = random.nextInt(256 - i) + i;
      int temp = this.permutation[i];
      this.permutation[i] = this.permutation[permTarget];
      this.permutation[permTarget] = temp;
      this.permutation[(i + 256)] = this.permutation[i];
    }
  }
  
  public PerlinNoise() {
    this(new Random());
  }
  
  private static double gradDot(int hash, double x, double y, double z) {
    int g = hash & 0xF;
    return gradX[g] * x + gradY[g] * y + gradZ[g] * z;
  }
  
  /**
   * Adds into out rather than storing, starting at index 0; out needs at least sizeX * sizeY *
   * sizeZ slots.
   */
  public final void fillNoise(double[] out, double baseX, double baseY, double baseZ, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double amplitude) {
    if (sizeY == 1)
    {
      // two-dimensional case: y stays at zero
      int x = 0;
      double invAmp = 1.0 / amplitude;
      for (int xi = 0; xi < sizeX; xi++)
      {
        double posX = baseX + xi * scaleX + this.offsetX;
        // The cast truncates toward zero, so negatives step down to the floor: -1.3 casts to -1,
        // giving cell -2 and fraction 0.7.
        int cellIX = (int)posX;
        if (posX < cellIX) {
          cellIX--;
        }
        // Masking wraps the cell into 0..255, so -2 becomes 254.
        int cellX = cellIX & 0xFF;
        
        posX -= cellIX;
        // The curve is 6t^5 - 15t^4 + 10t^3: 0, 0.5 and 1 map to themselves, with zero slope at
        // both ends.
        double fadedX = posX * posX * posX * (posX * (posX * 6.0 - 15.0) + 10.0);
        for (int zi = 0; zi < sizeZ; zi++)
        {
          double posZ = baseZ + zi * scaleZ + this.offsetZ;
          int cellIZ = (int)posZ;
          if (posZ < cellIZ) {
            cellIZ--;
          }
          int cellZ = cellIZ & 0xFF;
          
          posZ -= cellIZ;
          double fadedZ = posZ * posZ * posZ * (posZ * (posZ * 6.0 - 15.0) + 10.0);
          
          // Corners are hashed as in the 3D path with the y cell fixed at 0.
          int hash00 = this.permutation[cellX];
          int hash01 = this.permutation[hash00] + cellZ;
          int hash10 = this.permutation[(cellX + 1)];
          int hash11 = this.permutation[hash10] + cellZ;
          
          // gradU and gradV hold the same values as gradX and gradZ, so this matches gradDot with
          // y = 0.
          double contribution0 = gradU[(this.permutation[hash01] & 0xF)] * posX + gradV[(this.permutation[hash01] & 0xF)] * posZ;
          double contribution1 = gradDot(this.permutation[hash11], posX - 1.0, 0.0, posZ);
          double contribution2 = gradDot(this.permutation[hash01 + 1], posX, 0.0, posZ - 1.0);
          double contribution3 = gradDot(this.permutation[hash11 + 1], posX - 1.0, 0.0, posZ - 1.0);
          
          // Here out is filled with z varying fastest.
          out[(x++)] += lerp(fadedZ, lerp(fadedX, contribution0, contribution1), lerp(fadedX, contribution2, contribution3)) * invAmp;
        }
      }
    }
    else
    {
      int outIndex = 0;
      double invAmp = 1.0 / amplitude;
      // A value of -1 matches no masked cell; the four fields below cache the x-blended edges of
      // the current cube.
      int lastCellY = -1;
      double far00 = 0.0;
      double near10 = 0.0;
      double far01 = 0.0;
      double near11 = 0.0;
      for (int xi = 0; xi < sizeX; xi++)
      {
        double posX = baseX + xi * scaleX + this.offsetX;
        int cellIX = (int)posX;
        if (posX < cellIX) {
          cellIX--;
        }
        int cellX = cellIX & 0xFF;
        
        posX -= cellIX;
        double fadedX = posX * posX * posX * (posX * (posX * 6.0 - 15.0) + 10.0);
        for (int zi = 0; zi < sizeZ; zi++)
        {
          double posZ = baseZ + zi * scaleZ + this.offsetZ;
          int cellIZ = (int)posZ;
          if (posZ < cellIZ) {
            cellIZ--;
          }
          int cellZ = cellIZ & 0xFF;
          
          posZ -= cellIZ;
          double fadedZ = posZ * posZ * posZ * (posZ * (posZ * 6.0 - 15.0) + 10.0);
          for (int yi = 0; yi < sizeY; yi++)
          {
            double posY = baseY + yi * scaleY + this.offsetY;
            int cellIY = (int)posY;
            if (posY < cellIY) {
              cellIY--;
            }
            int cellY = cellIY & 0xFF;
            
            posY -= cellIY;
            double fadedY = posY * posY * posY * (posY * (posY * 6.0 - 15.0) + 10.0);
            // corner values are only recomputed when the y cell changes
            if ((yi == 0) || (cellY != lastCellY))
            {
              lastCellY = cellY;
              
              // The largest index reached, 255 + 255 + 1 = 511, fits within the 512 entries.
              int hash00 = this.permutation[cellX] + cellY;
              int hash01 = this.permutation[hash00] + cellZ;
              int hash02 = this.permutation[hash00 + 1] + cellZ;
              int hash10 = this.permutation[(cellX + 1)] + cellY;
              int hash11 = this.permutation[hash10] + cellZ;
              int hash12 = this.permutation[hash10 + 1] + cellZ;
              
              double contribution0 = gradDot(this.permutation[hash01], posX, posY, posZ);
              double contribution2 = gradDot(this.permutation[hash11], posX - 1.0, posY, posZ);
              double avgX00 = gradDot(this.permutation[hash02], posX, posY - 1.0, posZ);
              double contribution1 = gradDot(this.permutation[hash12], posX - 1.0, posY - 1.0, posZ);
              double avgX01 = gradDot(this.permutation[(hash01 + 1)], posX, posY, posZ - 1.0);
              double contribution3 = gradDot(this.permutation[(hash11 + 1)], posX - 1.0, posY, posZ - 1.0);
              double na00 = gradDot(this.permutation[(hash02 + 1)], posX, posY - 1.0, posZ - 1.0);
              double na10 = gradDot(this.permutation[(hash12 + 1)], posX - 1.0, posY - 1.0, posZ - 1.0);
              // Blends the four x-edges: y0 z0, y1 z0, y0 z1, y1 z1.
              far00 = lerp(fadedX, contribution0, contribution2);
              near10 = lerp(fadedX, avgX00, contribution1);
              far01 = lerp(fadedX, avgX01, contribution3);
              near11 = lerp(fadedX, na00, na10);
            }
            double avgX01 = lerp(fadedY, far00, near10);
            double contribution1 = lerp(fadedY, far01, near11);
            
            // With y innermost, the slot is (xi * sizeZ + zi) * sizeY + yi.
            out[(outIndex++)] += lerp(fadedZ, avgX01, contribution1) * invAmp;
          }
        }
      }
    }
  }
  
  static
  {
    // Entries 0 to 11 are the twelve cube-edge directions and entries 12 to 15 repeat four of
    // them, so a four-bit mask indexes them.
    gradX = new double[] { 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, -1.0, 0.0 };
    
    gradY = new double[] { 1.0, 1.0, -1.0, -1.0, 0.0, 0.0, 0.0, 0.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0 };
    
    gradZ = new double[] { 0.0, 0.0, 0.0, 0.0, 1.0, 1.0, -1.0, -1.0, 1.0, 1.0, -1.0, -1.0, 0.0, 1.0, 0.0, -1.0 };
    
    gradU = new double[] { 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, -1.0, 0.0 };
    
    gradV = new double[] { 0.0, 0.0, 0.0, 0.0, 1.0, 1.0, -1.0, -1.0, 1.0, 1.0, -1.0, -1.0, 0.0, 1.0, 0.0, -1.0 };
  }
}
