/*
 * Checked exception that carries only an integer error code.
 */
package unnamed;

public final class ErrorCodeException4 extends Exception {
   public int code;

   public ErrorCodeException4(int errorCode) {
      this.code = errorCode;
   }
}
