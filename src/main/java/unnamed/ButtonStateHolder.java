/*
 * Always reports ready, while resolving a name for any record throws rather than returning.
 */
package unnamed;

public final class ButtonStateHolder extends StateHolderBase
{
    private StringBuffer buffer;
    
    private BoundingBox2 state;
    
    private EntityAiWanderToRandomSpot textures;
    
    public final boolean isReady() {
        return true;
    }

	public final String resolveName(Object record) {
		throw null;
	}
}
