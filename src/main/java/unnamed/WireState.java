/*
 * Named entry built from an id and a slug; the constructor leaves its four own fields unset.
 */
package unnamed;

public final class WireState extends AbstractNamedEntry {
	private FormState formState;
	private ScreenCanvas screenCanvas;
	private Object sideCache;
	private int metadata;

	public WireState(String entryId, String slug) {
		super(entryId, slug);
	}
}
