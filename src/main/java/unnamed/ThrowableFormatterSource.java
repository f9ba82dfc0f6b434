/*
 * Single-method interface that yields a ThrowableFormatter from createFormatter.
 */
package unnamed;

public interface ThrowableFormatterSource {

   ThrowableFormatter createFormatter();
}
