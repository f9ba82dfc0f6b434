/*
 * Holds a callback given at construction, a writer connection and a running flag, and shares one
 * class-wide log4j Logger. Callers read and write these through static accessors that take the
 * instance as their argument.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoggingContext {
	private NetConnection writer;
	private ComparisonPredicate buffer;
	private OptionsPanel reader;
	private EntityPair thread;
	private EnumTypeAdapterFactory connection;
	/**
	 * Declared volatile so that isRunning sees the latest write made from any thread.
	 */
	private volatile boolean running = false;
	private static Logger LOGGER = LogManager.getLogger();
	private ModelPartRenderer callback;

	public LoggingContext(final ModelPartRenderer callback) {
		this.callback = callback;
	}

	public static Logger getLogger() {
		return LoggingContext.LOGGER;
	}

	public static NetConnection getWriter(final LoggingContext loggingContext) {
		return loggingContext.writer;
	}

	/**
	 * Returns the value just assigned, so a caller can set the writer and use it in one
	 * expression.
	 */
	public static NetConnection setWriter(final LoggingContext loggingContext, final NetConnection writer) {
		return loggingContext.writer = writer;
	}

	public static boolean isRunning(final LoggingContext loggingContext) {
		return loggingContext.running;
	}

	public static ModelPartRenderer getCallback(final LoggingContext loggingContext) {
		return loggingContext.callback;
	}
}
