/*
 * A single-method interface mapping a string to a string, so a lambda can implement it.
 */
package unnamed;

public interface StringFormatter {
    String formatString(String s);
}
