/*
 * Final class that holds one private Resolver reference and defines no methods.
 */
package unnamed;

public final class ConfigHolder7 {

	private Resolver resolver;

}
