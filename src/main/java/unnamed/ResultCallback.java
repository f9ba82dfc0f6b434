/*
 * Declares a callback that receives a name and value as an input result.
 */
package unnamed;

public interface ResultCallback extends ResourceLoader2 {

	void onInputResult(String name, String value);
}
