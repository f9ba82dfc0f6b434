package unnamed;

/**
 * Small text helpers for reading option files, resource paths and name masks.
 */
public final class StringUtils2 {
   private StringUtils2() {
   }

   /**
    * Puts the separator in place of every line break.
    */
   public static String normalizeSeparators(String text, String separator) {
      return text.replace("\r\n", separator).replace("\r", separator).replace("\n", separator);
   }

   public static String wrapWith(String text, String wrapper) {
      return wrapper + text + wrapper;
   }

   /**
    * The path without the prefix it starts with, if it starts with it.
    */
   public static String toEntryName(String path, String prefix) {
      return path.startsWith(prefix) ? path.substring(prefix.length()) : path;
   }

   /**
    * The text between the first open marker and the close marker after it, or null when either is
    * missing.
    */
   public static String substringBetween(String text, String open, String close) {
      if(text == null) {
         return null;
      } else {
         int start = text.indexOf(open);
         if(start < 0) {
            return null;
         } else {
            int end = text.indexOf(close, start + open.length());
            return end < 0 ? null : text.substring(start + open.length(), end);
         }
      }
   }

   /**
    * The text with every occurrence of the literal taken out.
    */
   public static String replaceLiteral(String text, String literal) {
      return text.replace(literal, "");
   }

   /**
    * Cuts away everything up to and including the first marker; the text is kept whole when the
    * marker is missing.
    */
   public static String cutBefore(String text, String marker) {
      int index = text.indexOf(marker);
      return index < 0 ? text : text.substring(index + marker.length());
   }

   /**
    * Cuts away the last marker and everything after it; the text is kept whole when the marker is
    * missing.
    */
   public static String cutAfter(String text, String marker) {
      int index = text.lastIndexOf(marker);
      return index < 0 ? text : text.substring(0, index);
   }

   /**
    * The text without the suffix it ends with, if it ends with it.
    */
   public static String removeTrailing(String text, String suffix) {
      return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
   }

   /**
    * True when the name ends with one of the filters; a null list lets every name through.
    */
   public static boolean matchesAny(String name, String[] filters) {
      if(filters == null) {
         return true;
      } else {
         for(int i = 0; i < filters.length; ++i) {
            if(name.endsWith(filters[i])) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * True when the name ends with none of the filters; a null list lets every name through.
    */
   public static boolean matchesNone(String name, String[] filters) {
      return filters == null || !matchesAny(name, filters);
   }

   /**
    * True when the text equals the mask, where each wild character in the mask stands for any one
    * character.
    */
   public static boolean matchesWithChar(String text, String mask, char wild) {
      if(text == null || mask == null || text.length() != mask.length()) {
         return false;
      } else {
         for(int i = 0; i < mask.length(); ++i) {
            char c = mask.charAt(i);
            if(c != wild && c != text.charAt(i)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Where the mask first matches the text at or after from, by the rule of matchesWithChar; -1
    * when it matches nowhere.
    */
   public static int matchesWithCharAt(String text, String mask, int from, char wild) {
      for(int start = Math.max(from, 0); start <= text.length() - mask.length(); ++start) {
         if(matchesWithChar(text.substring(start, start + mask.length()), mask, wild)) {
            return start;
         }
      }

      return -1;
   }
}
