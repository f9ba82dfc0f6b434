package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Internal log of the bundled logging, network and reflection helpers: log writes at debug level,
 * warn and error at their own levels. A throwable, when given, is logged with its stack trace.
 */
public final class Logger3 {
    private static Logger logger = LogManager.getLogger();

    public static void log(String message) {
        logger.debug(message);
    }

    public static void log(String message, Throwable thrown) {
        logger.debug(message, thrown);
    }

    public static void warn(String message) {
        logger.warn(message);
    }

    public static void warn(String message, Throwable thrown) {
        logger.warn(message, thrown);
    }

    public static void error(String message, Throwable thrown) {
        logger.error(message, thrown);
    }
}
