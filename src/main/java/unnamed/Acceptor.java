/*
 * Callback interface whose implementations receive a PendingRequestQueue through accept.
 */
package unnamed;
import com.jagrosh.discordipc.entities.Callback;

public interface Acceptor
{
    public void accept(PendingRequestQueue queue);
}
