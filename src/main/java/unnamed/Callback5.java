/*
 * Declares one no-argument callback method, onAction, for implementers.
 */
package unnamed;

public interface Callback5 {

	public void onAction();
	
}
