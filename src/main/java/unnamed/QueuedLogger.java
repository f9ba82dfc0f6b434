/*
 * Logger facade that routes every logging call through getLogger. A delegate, once assigned from
 * outside, receives all calls. Until then, calls go to NullLogger when queued is true, or
 * otherwise to a QueueLogger created on first use over the given queue. Equality and hashing use
 * only the logger name. logEvent hands events to the delegate reflectively, and only after
 * isEnabled has found a matching method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

public final class QueuedLogger implements Logger2 {

	private QueueLogger queueLogger;
	private Method handleMethod;
	private String loggerName;
	private Queue<QueuedLogEvent> queue;
	private boolean queued;
	private ServerConnector connector;
	private Boolean methodAvailable;
	/**
	 * Volatile so that an assignment from another thread is seen by later getLogger calls.
	 */
	public volatile Logger2 delegate;

	@Override
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		else if(obj != null && this.getClass() == obj.getClass()) {
			final QueuedLogger other = (QueuedLogger)obj;
			// Compares names only, matching hashCode.
			return this.loggerName.equals(other.loggerName);
		}
		else {
			return false;
		}
	}

	@Override
	public final void info(String message) {
		this.getLogger().info(message);
	}

	@Override
	public final int hashCode() {
		return this.loggerName.hashCode();
	}

	@Override
	public final void trace(String message) {
		this.getLogger().trace(message);
	}

	/**
	 * Built lazily and kept, so all fallback calls share one QueueLogger bound to this instance
	 * and the queue.
	 */
	private Logger2 getQueueLogger() {
		if(this.queueLogger == null) {
			this.queueLogger = new QueueLogger(this, this.queue);
		}
		return this.queueLogger;
	}

	@Override
	public final void debug(String message, Object params) {
		this.getLogger().debug(message, params);
	}

	@Override
	public final void trace(String message, Throwable t) {
		this.getLogger().trace(message, t);
	}

	@Override
	public final void debug(String message, Object p0, Object p1) {
		this.getLogger().debug(message, p0, p1);
	}

	@Override
	public final boolean isTraceEnabled() {
		return this.getLogger().isTraceEnabled();
	}

	@Override
	public final void error(String message) {
		this.getLogger().error(message);
	}

	@Override
	public final void warn(String message, Throwable t) {
		this.getLogger().warn(message, t);
	}

	/**
	 * The lookup runs once and its result is cached in methodAvailable, so a delegate swapped in
	 * later is not checked again. delegate must be non-null on the first call. The method looked
	 * up is the one named by union.literals[326] that takes a QueuedLogEvent.
	 */
	public final boolean isEnabled() {
		if(this.methodAvailable != null) {
			return this.methodAvailable.booleanValue();
		}
		else {
			try {
				this.handleMethod = this.delegate.getClass().getMethod(union.literals[326], new Class[] {QueuedLogEvent.class});
				this.methodAvailable = Boolean.valueOf(true);
			}
			catch(NoSuchMethodException e) {
				this.methodAvailable = Boolean.valueOf(false);
			}

			return this.methodAvailable.booleanValue();
		}
	}

	@Override
	public final void error(String message, Throwable t) {
		this.getLogger().error(message, t);
	}

	@Override
	public final void warn(String message) {
		this.getLogger().warn(message);
	}

	public QueuedLogger(String loggerName, Queue<QueuedLogEvent> queue, boolean queued) {
		this.loggerName = loggerName;
		this.queue = queue;
		this.queued = queued;
	}

	private Logger2 getLogger() {
		if(this.delegate != null) {
			return this.delegate;
		}
		else {
			// A true queued flag drops messages into NullLogger, while false buffers them through
			// the queue logger.
			return this.queued ? NullLogger.INSTANCE : this.getQueueLogger();
		}
	}

	/**
	 * Passes the event to the delegate's event method, if the delegate has one;
	 * failures of the reflective call are ignored.
	 *
	 * @param logevent The QueuedLogEvent.
	 */
	public final void logEvent(QueuedLogEvent logevent) {
		// handleMethod is set only when isEnabled returns true, so invoke never runs with a
		// missing method.
		if(this.isEnabled()) {
			try {
				this.handleMethod.invoke(this.delegate, new Object[] {logevent});
			}
			catch(IllegalAccessException e) {
			}
			catch(IllegalArgumentException e) {
			}
			catch(InvocationTargetException e) {
			}
		}
	}

	@Override
	public final String getName3() {
		return this.loggerName;
	}
}
