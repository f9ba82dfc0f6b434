package unnamed;

/**
 * The pictures a VariantBlock can show: each has the key saved with the block and its width and
 * length in pixels, 16 to a block.
 */
public enum BlockVariant {
   DEFAULT("Default", 16, 16);

   public final String key;
   public final int width;
   public final int length;

   private BlockVariant(String key, int width, int length) {
      this.key = key;
      this.width = width;
      this.length = length;
   }
}
