/*
 * Declares a conversion of a Throwable into an array of text lines.
 */
package unnamed;

public interface ThrowableFormatter {

   String[] formatLines(Throwable throwable);
}
