/*
 * Callback with one method, call, which may throw HexCodeException.
 */
package unnamed;

public interface ThrowingAction {
    void call() throws HexCodeException;
}
