/*
 * Named entry whose constructor only forwards both strings to the superclass; its four fields are
 * not set here.
 */
package unnamed;

public final class ConfigHolder3 extends AbstractNamedEntry {

	private HumanoidModel8 model;
	private BlockBreakTask task;
	private PageListScreen screen;
	private String label;

	public ConfigHolder3(String entryId, String slug) {
		super(entryId, slug);
	}
}
