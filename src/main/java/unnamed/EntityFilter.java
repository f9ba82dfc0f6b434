/*
 * Two separate tests, match and exclusion, applied to an entity's BoundingBox2.
 */
package unnamed;

public interface EntityFilter {
	boolean matches(BoundingBox2 entityBox);

	boolean excludes(BoundingBox2 entityBox);
}
