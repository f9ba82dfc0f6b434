package unnamed;

/**
 * One element of a name-abbreviation pattern: how many characters of a name part to keep, and the
 * character to put after a shortened part (0 for none).
 */
public final class KeyCharPair {
   public final int charCount;
   public final char ellipsis;

   public KeyCharPair(int charCount, char ellipsis) {
      this.charCount = charCount;
      this.ellipsis = ellipsis;
   }
}
