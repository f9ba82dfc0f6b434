/*
 * Annotation type without members, using Java's default CLASS retention.
 */
package unnamed;

public @interface Placeholder3 {
}
