/*
 * Notified when a file upload ends, with its name, bytes and error.
 */
package unnamed;

public interface UploadCallback {

   void fileUploadFinished(String fileName, byte[] fileData, Throwable error);
}
