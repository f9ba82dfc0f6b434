/*
 * Holds public enabled and visible flags and two scale factors, plus private references; reset
 * changes nothing.
 */
package unnamed;

public class DisplayState {

	public boolean enabled;
	private Holder holder;
	public boolean visible;
	private KeyBindingButton keyButton;
	public float scaleX;
	private MerchantContainer menu;
	public float scaleY;
	private ToStringTask task;

	public void reset() {}
}
