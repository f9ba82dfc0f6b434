/*
 * Exception with an optional cause stored separately. When a cause was given, printing the stack
 * trace prints the cause's trace in place of this exception's own.
 */
package unnamed;

import java.io.PrintStream;

public class WrappedException extends Exception {
   private Throwable cause;


   @Override
   public void printStackTrace(PrintStream stream) {
      if(this.cause == null) {
         super.printStackTrace(stream);
      } else {
         this.cause.printStackTrace(stream);
      }
   }

   public WrappedException(String message) {
      super(message);
   }

   public WrappedException() {}

   public WrappedException(String message, Throwable cause) {
      super(message);
      this.cause = cause;
   }

   @Override
   public void printStackTrace() {
      // Routes to the PrintStream overload, so the cause substitution also applies here.
      this.printStackTrace(System.err);
   }
}
