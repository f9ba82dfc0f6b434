/*
 * A block position that carries a public, mutable last-used time, set from the constructor's final
 * argument.
 */
package unnamed;

public final class PortalPosition extends BlockPos {
   public long lastUsedTime;
   private PortalTeleporter world;

   public PortalPosition(PortalTeleporter province, int i, int j, int k, long l) {
      super(i, j, k);
      this.lastUsedTime = l;
   }
}
