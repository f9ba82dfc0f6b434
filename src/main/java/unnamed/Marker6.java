/*
 * Declares an empty annotation type with no elements and default class retention.
 */
package unnamed;

public @interface Marker6 {
}
