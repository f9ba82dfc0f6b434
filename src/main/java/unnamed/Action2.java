package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The text formatting codes: sixteen colours, five styles and the reset. Each writes itself as the
 * section sign followed by its code character. The named roles below give the code that a part of
 * the interface uses for that role.
 */
public enum Action2 {
   BLACK('0', false),
   DARK_BLUE('1', false),
   DARK_GREEN('2', false),
   DARK_AQUA('3', false),
   DARK_RED('4', false),
   DARK_PURPLE('5', false),
   GOLD('6', false),
   GRAY('7', false),
   DARK_GRAY('8', false),
   BLUE('9', false),
   GREEN('a', false),
   AQUA('b', false),
   RED('c', false),
   LIGHT_PURPLE('d', false),
   YELLOW('e', false),
   WHITE('f', false),
   OBFUSCATED('k', true),
   BOLD('l', true),
   STRIKETHROUGH('m', true),
   UNDERLINE('n', true),
   ITALIC('o', true),
   RESET('r', false);

   public static final Action2 prefix = RED;
   public static final Action2 suffix = RESET;
   public static final Action2 separator = RESET;
   public static final Action2 part1 = GOLD;
   public static final Action2 part2 = WHITE;
   public static final Action2 part3 = GRAY;
   public static final Action2 part4 = ITALIC;
   public static final Action2 cursorOn = BLACK;
   public static final Action2 cursorOff = GRAY;
   public static final Action2 bylineColor = DARK_GRAY;
   public static final Action2 PLAIN_COLOR = ITALIC;
   public static final Action2 TOOLTIP_COLOR = RESET;
   public static final Action2 ENCHANT_COLOR = DARK_PURPLE;
   public static final Action2 SPECIAL_COLOR = BLUE;
   public static final Action2 NEGATIVE_COLOR = RED;
   public static final Action2 POSITIVE = BLUE;
   public static final Action2 NEGATIVE = RED;
   public static final Action2 NEUTRAL = GRAY;
   /** The creative tab's name under a searched item's tooltip: a colour, then a style. */
   public static final Action2 DEFAULT_PREFIX = BLUE;
   public static final Action2 NAME_SEPARATOR = BOLD;
   public static final Action2 HEADER = DARK_PURPLE;
   public static final Action2 BlockStateHelper = GRAY;
   public static final Action2 timePrefix = GRAY;
   public static final Action2 timeSuffix = RESET;
   public static final Action2 userPrefix = AQUA;
   public static final Action2 userSuffix = RESET;
   public static final Action2 text = GREEN;
   public static final Action2 name = YELLOW;
   public static final Action2 label = WHITE;
   public static final Action2 title = YELLOW;
   public static final Action2 version = DARK_GRAY;
   public static final Action2 actionName = YELLOW;
   public static final Action2 targetName = YELLOW;
   public static final Action2 keyName = YELLOW;
   public static final Action2 LEADING_STYLE = WHITE;
   public static final Action2 TRAILING_STYLE = BOLD;
   public static final Action2 FAR = GREEN;
   public static final Action2 MID = YELLOW;
   public static final Action2 CLOSE = GOLD;
   public static final Action2 NEAR = RED;
   public static final Action2 ACTIVE = GREEN;
   public static final Action2 INACTIVE = RED;
   public static final Action2 FAILED = DARK_RED;
   public static final Action2 warning = DARK_RED;
   /** Before a highlighted value (a key name, a preview's number) and the accented word of a notice. */
   public static final Action2 HIGHLIGHT = YELLOW;
   public static final Action2 ACCENT = GOLD;
   /** A preview row's label, its value, and the separator between them. */
   public static final Action2 LABEL = GRAY;
   public static final Action2 VALUE = WHITE;
   public static final Action2 SEPARATOR = DARK_GRAY;
   /** The four codes of the changelog's filler marker; the first two stay before the filler. */
   public static final Action2 formatA = WHITE;
   public static final Action2 formatB = OBFUSCATED;
   public static final Action2 formatC = ITALIC;
   public static final Action2 formatD = RESET;
   /** Before the version and the brand in the title line. */
   public static final Action2 titleVersion = GRAY;
   public static final Action2 titleBrand = WHITE;
   /** Before an error message shown to the player (a waypoint file that failed to load or save). */
   public static final Action2 errorPrefix = RED;
   /** Around the marker word put before a waypoint's name in the list. */
   public static final Action2 prefixMark = GRAY;
   public static final Action2 suffixMark = RESET;
   private static final Pattern CODE_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
   /** True for the styles, false for the colours and the reset. */
   public final boolean isFormat;
   private final String formatted;

   private Action2(char code, boolean isFormat) {
      this.isFormat = isFormat;
      this.formatted = "\u00a7" + code;
   }

   public String toString() {
      return this.formatted;
   }

   /**
    * The code whose lower-case name is the given text, or null.
    */
   public static Action2 fromName(String formatName) {
      if(formatName == null) {
         return null;
      } else {
         for(Action2 format : values()) {
            if(format.name().toLowerCase(Locale.ROOT).equals(formatName.toLowerCase(Locale.ROOT))) {
               return format;
            }
         }

         return null;
      }
   }

   /**
    * Lower-case names of the colours (when colors is set) and the styles (when formats is set); the
    * reset is in neither.
    */
   public static List filter(boolean colors, boolean formats) {
      List names = new ArrayList();

      for(Action2 format : values()) {
         if(format != RESET && (format.isFormat ? formats : colors)) {
            names.add(format.name().toLowerCase(Locale.ROOT));
         }
      }

      return names;
   }

   /**
    * The key a mod's icon is found under: its display name without formatting codes, in lower
    * case.
    */
   public static String iconKey(String name) {
      return stripCodes(name).toLowerCase(Locale.ROOT);
   }

   /**
    * The text without any formatting code; null stays null.
    */
   public static String stripCodes(String value) {
      return value == null ? null : CODE_PATTERN.matcher(value).replaceAll("");
   }
}
