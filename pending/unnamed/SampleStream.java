/*
 * Contract for a source of short samples read into caller buffers, with a decoder attached to it.
 */
package unnamed;
import paulscode.sound.Source;

public interface SampleStream {
   int available();

   void read(short[] buffer, int offset, int length) throws WrappedException;

   void flush();

   void close();

   void attach(AudioFrameDecoder decoder);
}
