/*
 * Checked exception carrying an integer error code; each constructor passes its message or cause
 * to Exception and stores the code.
 */
package unnamed;

public class ErrorCodeException3 extends Exception {

    public int errorCode;

    public ErrorCodeException3(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public ErrorCodeException3(int errorCode, String s) {
        super(s);
        this.errorCode = errorCode;
    }

    public ErrorCodeException3(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

}
