/*
 * Upload callback that ignores every finished upload, its data and any error.
 */
package unnamed;

public final class NoOpUploadListener implements UploadCallback {
    @Override
    public final void fileUploadFinished(String name, byte[] data, Throwable error) {
    }
}
