/*
 * Holds three integer coordinates, set once by the constructor and left as public fields that
 * callers may read or change.
 */
package unnamed;

public final class IntTriple {
   private CrashReport tileMeta;
   public int tileZ;
   private BigTreeGenerator biomeTint;
   private ResourceSpec2 activeState;
   public int tileY;
   public int tileX;
   private StateHolder3 bottom;
   private Slot3 tileCount;
   private StatusTooltipItem RenderConfig;

   public IntTriple(int x, int y, int z) {
      this.tileX = x;
      this.tileY = y;
      this.tileZ = z;
   }
}
