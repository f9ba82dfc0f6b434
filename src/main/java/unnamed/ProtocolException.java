/*
 * Checked exception with no message or cause, which callers must declare or catch.
 */
package unnamed;

public final class ProtocolException extends Exception {
   public ProtocolException() {
   }
}
