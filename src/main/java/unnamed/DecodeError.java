/*
 * An Error subclass adding no members, hence unchecked.
 */
package unnamed;

public class DecodeError extends Error {
}
