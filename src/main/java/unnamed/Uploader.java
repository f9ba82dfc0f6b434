/*
 * Declares one method that takes a name and a byte array.
 */
package unnamed;

public interface Uploader
{
    void upload(String name, byte[] data);
}
