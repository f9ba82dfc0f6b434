/*
 * Unchecked exception carrying only a message; the entry argument is not stored.
 */
package unnamed;

public final class LoadException2 extends RuntimeException
{
    public LoadException2(final ScoredChunkEntry entry, final String message) {
        super(message);
    }
}
