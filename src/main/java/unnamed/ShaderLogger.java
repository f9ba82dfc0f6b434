/*
 * Static logging helpers that put the same string-table entry in front of each message and pass it
 * to a log4j logger at info, warn or error level. The f variants run the message through
 * String.format before logging it.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ShaderLogger {
   private RenderSlot slot;
   private static Logger logger = LogManager.getLogger();
   private ProxySocket proxy;
   private static String prefix = "[Shaders] ";
   private GeneralUtils utils;
   private WanderingAnimal animal;
   private LabelWidget4 label;

   public static void info(String message) {
      logger.info(StringTable3.literals[662] + message);
   }

   public static void infof(String message, Object... arguments) {
      // String.format throws IllegalFormatException when the pattern and arguments disagree, so a
      // bad pattern fails before anything is logged.
      String msg = String.format(message, arguments);
      logger.info(StringTable3.literals[662] + msg);
   }

   public static void warn(String message) {
      logger.warn(StringTable3.literals[662] + message);
   }

   public static void error(String message) {
      logger.error(StringTable3.literals[662] + message);
   }

   public static void warnf(String message, Object... arguments) {
      String msg = String.format(message, arguments);
      logger.warn(StringTable3.literals[662] + msg);
   }
}
