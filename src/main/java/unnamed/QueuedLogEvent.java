package unnamed;
import java.io.Serializable;

/**
 * Holds log-related state in fields only; no methods are defined here.
 */
public final class QueuedLogEvent implements Marker2 {

	public QueuedLogger logger;

	private String message;

	private String category;

	private String source;

	private Feature feature;

	private TlsConfig config;

	private Object[] args;

	private Throwable error;

	private long timestamp;

	private Object holder;

	private Serializable persistable;
}
