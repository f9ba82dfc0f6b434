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

   /**
    * Puts the other snapshot's vertex data after this one's, as if both had been drawn in one
    * batch.
    */
   public final void append(GrowableIntArray other) {
      int[] joined = new int[this.size + other.size];
      System.arraycopy(this.values, 0, joined, 0, this.size);
      System.arraycopy(other.values, 0, joined, this.size, other.size);
      this.values = joined;
      this.size += other.size;
      this.modCount += other.modCount;
   }
}
