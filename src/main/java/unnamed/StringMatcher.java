/*
 * Matches text, describes itself and can return an unwrapped matcher.
 */
package unnamed;

public interface StringMatcher
{
    boolean matches(String text);

    String describe();

    @Override
    String toString();

    StringMatcher unwrap();
}
