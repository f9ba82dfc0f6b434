/*
 * Keeps an array of option settings and an index, both set by the constructor.
 */
package unnamed;

public final class ModelPartInfo {
	public OptionSetting[] settings;
	public int index;

	public ModelPartInfo(String name, OptionSetting[] slots, int index) {
		settings = slots;
		this.index = index;
	}

	private PacketVelocity velocity;
	private String name;
}
