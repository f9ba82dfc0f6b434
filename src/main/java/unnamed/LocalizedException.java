/*
 * Exception that carries a message and format arguments; the no-argument constructor supplies a
 * string table message with no arguments.
 */
package unnamed;

public final class LocalizedException extends MessageArgsException {

   public LocalizedException(String message, Object ... args) {
      super(message, args);
   }

   public LocalizedException() {
      this(ClientStringTable.table[427]);
   }
}
