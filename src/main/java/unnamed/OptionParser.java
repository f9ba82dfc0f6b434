package unnamed;

/**
 * Reads the blend mode of a sky layer from its settings. The mode is the number SkyRenderer
 * switches on, 0 to 8. A missing value gives 1, the layer's default, and a value that is not one
 * of those numbers is logged and gives 1 as well.
 */
public final class OptionParser {

   public static int parseOption(String value) {
      if (value == null) {
         return 1;
      }
      int mode = Config.parseIntOrDefault(value.trim(), -1);
      if (mode < 0 || mode > 8) {
         Config.logWarning("OptionParser.text.0" + value);
         return 1;
      }
      return mode;
   }
}
