package unnamed;

import java.util.Random;

/**
 * Simplex noise generator for 2D points, built from a permutation table shuffled by a
 * {@link Random}.
 */
public final class SimplexNoise {

  // Simplex skew factor for 2D.
  /**
   * Skewing factor for 2D simplex grid: 0.5*(sqrt(3.0)-1.0).
   */
  public static double F2;
  /**
   * Unskewing factor for 2D simplex grid: (3.0-sqrt(3.0))/6.0
   */
  public static double G2;
  /**
   * SQRT3 must stay declared above the static block: static initializers run in textual order, so
   * moving it below would leave F2 and G2 computed from 0.0.
   */
  private static double SQRT3 =
          Math.sqrt(3.0);  // Precompute these values (they are used a lot)
  // Random offsets drawn when the generator is created
  public double xOffset;
  public double yOffset;
  // Permutation table, doubled so that index sums never need wrapping
  public int[] perm;
  private double zOffset;
  private ItemSource noiseState;
  private StatsFormatter sourceRandom;

  static {
    // 2D skew and unskew factors
    F2 = 0.5 * (SQRT3 - 1.0);
    G2 = (3.0 - SQRT3) / 6.0;
  }

  // Gradient directions; only the first two components are used for 2D noise
    public static int[][] GRAD3 = {
          {1, 1, 0},
          {-1, 1, 0},
          {1, -1, 0},
          {-1, -1, 0},
          {1, 0, 1},
          {-1, 0, 1},
          {1, 0, -1},
          {-1, 0, -1},
          {0, 1, 1},
          {0, -1, 1},
          {0, 1, -1},
          {0, -1, -1}
  };

  /**
   * Dot product of the first two gradient components with (x, y).
   */
  public static double dot(int[] g, double x, double y) {
    return g[0] * x + g[1] * y;
  }

  /**
   * Fast floor used by the noise function; non-positive whole numbers come out one lower.
   */
  public static int fastFloor(double x) {
    // Examples: fastFloor(1.7) = 1, fastFloor(-1.5) = -2, fastFloor(-2.0) = -3 and fastFloor(0.0)
    // = -1.
    return x > 0 ? ((int) x) : (((int) x) - 1);
  }

  /**
   * 2D simplex noise at (x, y).
   */
  public final double noise(double x, double y) {
    // 2D simplex
    // Noise contributions from the three corners
    double n0, n1, n2;

    // Skew the input space to determine which simplex cell we are in
    double s = (x + y) * (0.5 * (SQRT3 - 1.0));  // Hairy factor for 2D
    // Example: at (1, 0), s is about 0.366, so i = fastFloor(1.366) = 1 and j = fastFloor(0.366) =
    // 0.
    int i = fastFloor(x + s);
    int j = fastFloor(y + s);

    // This is the same value as G2, computed again locally.
    double g2 = (3.0 - SQRT3) / 6.0;
    double t = (i + j) * g2;
    double X0 = i - t;  // Unskew the cell origin back to (x,y) space
    double Y0 = j - t;
    double x0 = x - X0;  // The x,y distances from the cell origin
    double y0 = y - Y0;

    // For the 2D case, the simplex shape is an equilateral triangle.
    // Determine which simplex we are in.
    int i1;
    int j1;  // Offsets for second (middle) corner of simplex in (indexed) coords
    // A tie (x0 == y0) falls into the upper-triangle branch.
    if (x0 > y0) {
      i1 = 1;
      j1 = 0;
    }  // lower triangle, XY order: (0,0)->(1,0)->(1,1)
    else {
      i1 = 0;
      j1 = 1;
    }      // upper triangle, YX order: (0,0)->(0,1)->(1,1)

    // A step of (1,0) in (i,j) means a step of (1-c,-c) in (x,y), and
    // a step of (0,1) in (i,j) means a step of (-c,1-c) in (x,y), where
    // c = (3-Math.sqrt(3))/6

    double x1 = x0 - i1 + g2;  // Offsets for middle corner in (x,y) unskewed coords
    double y1 = y0 - j1 + g2;
    double x2 =
            x0
                    - 1.0
                    + 2.0 * g2;  // Offsets for last corner in (x,y) unskewed coords
    double y2 = y0 - 1.0 + 2.0 * g2;

    // Work out the hashed gradient indices of the three simplex corners
    int ii = i & 255;
    int jj = j & 255;
    // Masking with 255 also wraps negative cells (-1 & 255 = 255). The largest index is 255 + 1 +
    // 255 = 511, which fits the 512-entry table. % 12 selects one of the GRAD3 rows.
    int gi0 = this.perm[ii + this.perm[jj]] % 12;
    int gi1 = this.perm[ii + i1 + this.perm[jj + j1]] % 12;
    // The last corner is always (1, 1) from the origin, whichever triangle was chosen.
    int gi2 = this.perm[ii + 1 + this.perm[jj + 1]] % 12;

    // Calculate the contribution from the three corners
    double t0 = 0.5 - x0 * x0 - y0 * y0;
    // A corner adds nothing once the squared distance reaches 0.5.
    if (t0 < 0) {
      n0 = 0.0;
    } else {
      // The falloff is (0.5 - d^2)^4, so a contribution fades smoothly to zero at the edge.
      t0 *= t0;
      n0 = t0 * t0 * (dot(GRAD3[gi0], x0, y0));
    }

    double t1 = 0.5 - x1 * x1 - y1 * y1;
    if (t1 < 0) {
      n1 = 0.0;
    } else {
      t1 *= t1;
      n1 = t1 * t1 * (dot(GRAD3[gi1], x1, y1));
    }

    double t2 = 0.5 - x2 * x2 - y2 * y2;
    if (t2 < 0) {
      n2 = 0.0;
    } else {
      t2 *= t2;
      n2 = t2 * t2 * (dot(GRAD3[gi2], x2, y2));
    }

    // Add contributions from each corner to get the final noise value.
    double noise = 35.0 * (n0 + n1 + n2); // normalizing multiplier
    // In total, the corner sum is scaled by 70.
    return 2.0 * noise;
  }

  /**
   * Creates a new SimplexNoise for 2D points using a new random source.
   */
  public SimplexNoise() {
    this(new Random());
  }

  /**
   * Creates a new SimplexNoise for 2D points, drawing its offsets and permutation table from the
   * given random source.
   */
  public SimplexNoise(Random r) {
    this.perm = new int[512];
    // The offsets lie in [0, 256). The draw order (two offsets, one discarded value, then the
    // shuffle) fixes which table a seeded Random yields.
    this.xOffset = 256 * r.nextDouble();
    this.yOffset = 256 * r.nextDouble();
    // A third value is drawn but not kept
    r.nextDouble();

    int i;
    // This sets perm[i] = i for 0..255, because the index is taken before i++ runs.
    for (i = 0; i < 256; perm[i] = i++) {
    }

    for (i = 0; i < 256; i++) {
      // j is in [i, 255]. This is a Fisher-Yates shuffle.
      int j = r.nextInt(256 - i) + i;
      int p = perm[i];
      perm[i] = perm[j];
      perm[j] = p;
      // Later swaps only touch positions above i, so perm[i] is final here and its copy at i + 256
      // stays in sync.
      perm[i + 256] = perm[i];
    }
  }

}
