/*
 * Adds no behaviour to FileEntry and only forwards a name, a kind and an argument array to its
 * constructor.
 */
package unnamed;

public final class WorldInfoHolder extends FileEntry {
	private QuadrupedModel model;
	private ToStringTask task;

	public WorldInfoHolder(String name, String kind, String[] args) {
		super(name, kind, args);
	}
}
