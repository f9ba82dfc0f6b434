/*
 * Shortens text to a pixel width, measured with the font renderer of the display window that is
 * cached when the class loads.
 */
package unnamed;

public final class StringTruncator {
   private static DisplayWindow window;
   private DriftingSpark spark;
   private Object metrics;
   private DefaultEntry2 entry;
   private BlockPatternPiece piece;
   private RegionFolderLoader loader;

   // Cuts the text down to maxWidth, appending a suffix when it had to be trimmed.
   public static String truncateToWidth(String text, int maxWidth) {
      // Text ending with this marker loses its last four characters, even if it already fits.
      if (text.endsWith(DefaultItem.values[5])) {
         text = text.substring(0, text.length() - 4);
      }
      if (window.fontRenderer2.getStringWidth(text) > maxWidth) {
         // Room for the suffix is reserved first: with maxWidth 100 and a suffix 12 pixels wide,
         // the text is trimmed to 88 pixels.
         text =
               window.fontRenderer2.trimStringToWidth(
                     text,
                     maxWidth - window.fontRenderer2.getStringWidth(DefaultItem.values[727])) +
               DefaultItem.values[727];
      }

      return text;
   }

   static {
      window = DisplayWindow.getInstance();
   }
}
