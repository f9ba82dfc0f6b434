/*
 * Holds five character constants as public, reassignable static fields shared across the program.
 */
package unnamed;

/** Shared character constants. */
public final class SpecialCharacters {
	public static Character ampersand = '&';

	public static Character apostrophe = '\'';

	/**
	 * Assigned in the static block, which runs before any outside access to this class.
	 */
	public static Character quote;

	public static Character lessThan;

	public static Character greaterThan;

	static {
		Character.valueOf('!');
		Character.valueOf('=');
		greaterThan = '>';
		lessThan = '<';
		Character.valueOf('?');
		quote = '"';
		Character.valueOf('/');
	}
}
