/*
 * Callback for two notifications: a changed image resource and a new integer power value.
 */
package unnamed;

public interface WireListener {
	void onWireChanged(ImageResource res);

	void onPowerChanged(int value);
}
