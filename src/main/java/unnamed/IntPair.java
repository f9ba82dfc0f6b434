/*
 * Holds a mutable pair of ints compared by value, with a lazily cached hash and a static
 * long-packing helper.
 */
package unnamed;

public class IntPair {
      public int first;
      public int second;

      public IntPair(int first, int second) {
          this.first = first;
          this.second = second;
      }

      @Override
      public boolean equals(Object o) {
          if (this == o) {
              return true;
          } else if (!(o instanceof IntPair)) {
              return false;
          } else {
              IntPair other = (IntPair)o;
              return (this.first == other.first && this.second == other.second);
          }
      }

      private Object data;
      private IntPair handler;
      private int cachedHash = 0;

      @Override
      public int hashCode() {
          // Zero doubles as the not-yet-computed marker, so a pair whose mixed hash comes out 0 is
          // recomputed on every call.
          if (this.cachedHash == 0) {
              int h = 1664525 * first + 1013904223;
              int k = 1664525 * (second ^ 0xDEADBEEF) + 1013904223;
              this.cachedHash = h ^ k;
          }
          return this.cachedHash;
      }

      // 将两个 int 打包为一个 long 键
      public static long pack(int first, int second) {
          // first fills the low 32 bits and second the high 32; masking stops sign extension, so
          // pack(-1, 0) is 0x00000000FFFFFFFFL.
          return ((long)first & 0xFFFFFFFFL) | (((long)second & 0xFFFFFFFFL) << 32);
      }

      @Override
      public String toString() {
          return Strings.strings[726] + first + Strings.strings[56] + second + Strings.strings[689];
      }
}
