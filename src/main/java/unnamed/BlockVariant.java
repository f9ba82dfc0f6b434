package unnamed;

/**
 * The pictures a VariantBlock can show: each has the key saved with the block, its width and
 * length in pixels, 16 to a block, and where it starts on the picture sheet (sheetX, sheetY).
 */
public enum BlockVariant {
   DEFAULT("Default", 16, 16, 0, 0);

   public final String key;
   public final int width;
   public final int length;
   public final int sheetX;
   public final int sheetY;

   private BlockVariant(String key, int width, int length, int sheetX, int sheetY) {
      this.key = key;
      this.width = width;
      this.length = length;
      this.sheetX = sheetX;
      this.sheetY = sheetY;
   }
}
