/*
 * Checked exception that carries a message and, optionally, an underlying cause.
 */
package unnamed;

public final class ScriptException extends Exception {
   public ScriptException(String message, Throwable cause) {
      super(message, cause);
   }

   public ScriptException(String message) {
      super(message);
   }
}
