/*
 * Joins two character sequences end to end and reads them as one sequence. Indexes are routed by
 * charAt, and the reported length is trimmed of trailing whitespace, which toString also respects.
 */
package unnamed;

public final class ConcatCharSequence implements CharSequence {
   private ResourceArchive tag;
   private CharSequence second;
   private CharSequence first;

   public ConcatCharSequence(CharSequence firstPart, CharSequence secondPart) {
      first = firstPart;
      second = secondPart;
   }

   // length without trailing whitespace
   @Override public final int length() {
      int last = first.length() + second.length() - 1;
      // Index 0 is never tested, so a sequence made only of whitespace still reports length 1.
      // When both parts are empty, last starts at -1 and the result is 0.
      while (last > 0 && Character.isWhitespace(charAt(last))) {
         --last;
      }
      return last + 1;
   }

   @Override public final char charAt(int index) {
      // Indexes below the first part's length read from it and the rest are shifted down. With a
      // first part of length 3, index 5 reads second's index 2.
      return index < first.length() ? first.charAt(index) : second.charAt(index - first.length());
   }

   @Override public final String toString() {
      StringBuilder builder = new StringBuilder();
      int length = length();
      for (int i = 0; i < length; ++i) {
         builder.append(charAt(i));
      }
      return builder.toString();
   }

   @Override public final CharSequence subSequence(int start, int end) {
      return new CharSequenceView(this, end, start);
   }
}
