/*
 * Exposes the characters of a ConcatCharSequence from start up to end without copying them, with
 * indices relative to start.
 */
package unnamed;

public final class CharSequenceView implements CharSequence {

   private int end;
   private ConcatCharSequence base;
   private int start;


   /**
    * Note the argument order: end comes before start.
    */
   public CharSequenceView(ConcatCharSequence base, int end, int start) {
      this.base = base;
      this.end = end;
      this.start = start;
   }

   @Override
   public final int length() {
      return this.end - this.start;
   }

   @Override
   public final char charAt(int index) {
      return this.base.charAt(this.start + index);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      int len = this.length();

      for(int i = 0; i < len; ++i) {
         sb.append(this.charAt(i));
      }

      return sb.toString();
   }

   @Override
   public final CharSequence subSequence(int start, int end) {
      // Unlike the class itself, the result is a copied StringBuilder, and start and end are
      // relative to this view.
      StringBuilder subSeq = new StringBuilder(end - start);

      for(int i = start; i < end; ++i) {
         subSeq.append(this.charAt(i));
      }

      return subSeq;
   }
}
