package unnamed;

/**
 * Exposes a node's connected and closed flags, its name, status and parent.
 */
public interface StatusHolder
{
	boolean isConnected();
	String getName();
	ClassWrapper getStatus();
	boolean isClosed();
	StatusHolder getParent();
}
