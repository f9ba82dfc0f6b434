/*
 * Holds one private Holder reference and has no methods.
 */
package unnamed;

public final class OverlaySettings {
	private Holder settings;
}
