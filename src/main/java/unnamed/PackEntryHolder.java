/*
 * Event handler whose process method does nothing and whose toString always throws a
 * NullPointerException.
 */
package unnamed;

public final class PackEntryHolder extends WorldEventHandler
{
	private WirePowerDecay decay;
	private SkullRenderer skullRenderer;
	private int count;
    private BanListCommand target;
    
    public final void process(PendingRequestQueue queue)
    {
    }
    
    public final String toString()
    {
    	StringBuffer buffer = new StringBuffer();
    	
    	throw new NullPointerException();
    }
}
