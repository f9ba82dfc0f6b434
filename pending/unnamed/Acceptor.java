package unnamed;

/**
 * Callback interface. Implementations receive a PendingRequestQueue to process.
 */
public interface Acceptor
{
    public void accept(PendingRequestQueue queue);
}
