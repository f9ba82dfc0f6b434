/*
 * Interface fields are implicitly static, so all implementers share one TypeMatcher.
 */
package unnamed;

public interface Hoverable extends Marker3 {
	EntitySelector matcher = new TypeMatcher();
}
