/*
 * A positioned level view that exposes its world, three sizes, a capacity and a bounding tile
 * entity.
 */
package unnamed;

public interface LevelInfo extends Point3D {
   AbstractWorld getWorld();

   int getSizeX();

   int getSizeY();

   @Override
   double getY();

   int getSizeZ();

   int getCapacity();

   WorldTileEntity getBounds();

   @Override
   double getZ();

   @Override
   double getX();
}
