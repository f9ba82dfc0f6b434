/*
 * Holds an untyped primary object and a FarmlandBlock, both private, with no methods.
 */
package unnamed;

public final class PrimaryAndSecondary {
	private Object primary;
	private FarmlandBlock secondary;
}
