package unnamed;

public final class Rect {
   public int x;
   public int z;
   public int y;
   public int width;
   private PropertiesConfigLoader loader;
   public int size;
   private WorldSavedData data;
   private Object provider;
   private int hash;
   private ArgumentCommand command;

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   public final int getZ() {
      return this.z;
   }

   /**
    * The id is ignored, and width and size stay 0.
    */
   public Rect(int id, int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }
}
