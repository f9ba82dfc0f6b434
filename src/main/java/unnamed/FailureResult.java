/*
 * Groups an attempt count, a Throwable and two collaborators in private fields.
 */
package unnamed;

public final class FailureResult
{

	private int attempts;

	private Throwable error;

	private Cell listener;

	private Acceptor task;

}
