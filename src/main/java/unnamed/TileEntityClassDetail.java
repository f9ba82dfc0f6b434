/*
 * When called, it builds a description of a tile entity from its registered class name, a
 * string-table separator and its canonical class name.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TileEntityClassDetail implements Callable {
   private WorldTileEntity container;

   @Override public final Object call() {
      return WorldTileEntity.getClassToName().get(this.container.getClass()) + StringTable.values[603] + this.container.getClass().getCanonicalName();
   }

   public TileEntityClassDetail(WorldTileEntity container) {
      this.container = container;
   }
}
