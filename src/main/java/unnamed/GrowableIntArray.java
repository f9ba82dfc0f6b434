package unnamed;

/**
 * A snapshot of a QuadBatch: its vertex data, how far it is filled, and which vertex parts it
 * holds, for copying back later.
 */
public class GrowableIntArray {
   public int[] values;
   /**
    * The batch's vertex index when the snapshot was taken.
    */
   public int size;
   /**
    * The batch's draw count when the snapshot was taken.
    */
   public int modCount;
   public boolean hasTexture;
   public boolean hasAuxTexture;
   public boolean hasNormal;
   public boolean hasColor;

   public GrowableIntArray(int[] values, int size, int modCount, boolean hasTexture, boolean hasAuxTexture, boolean hasNormal, boolean hasColor) {
      this.values = values;
      this.size = size;
      this.modCount = modCount;
      this.hasTexture = hasTexture;
      this.hasAuxTexture = hasAuxTexture;
      this.hasNormal = hasNormal;
      this.hasColor = hasColor;
   }
}
