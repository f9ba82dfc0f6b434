/*
 * An interface with no members, so implementing it adds no methods.
 */
package unnamed;

public interface Marker7 {
	
}
