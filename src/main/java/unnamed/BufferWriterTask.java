/*
 * Runs on its own thread to drain a queue of byte buffers, writing and flushing each one to the
 * owner's output stream until the thread is interrupted. On interruption it writes whatever
 * remains queued, then restores the interrupt flag. run names the thread, hands any IOException to
 * the owner, and in every case closes the owner's socket and clears the owner's writer-thread
 * reference.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class BufferWriterTask implements Runnable {

   private WebSocketClientBase owner;
   private Object outputStream;
   private LanBroadcaster bufferQueue;
   private Object logger;
   private RenderState handler;
   private WebSocketClientBase parent;
   private TimedAnimation listener;

   /**
    * An IOException from close goes to the owner's onError instead of propagating, so run's
    * finally block still goes on to clear the writer thread.
    */
   private void closeStream() {
      try {
         if(WebSocketClientBase.getSocket(this.owner) != null) {
            WebSocketClientBase.getSocket(this.owner).close();
         }
      } catch (IOException e) {
         this.owner.onError(e);
      }

   }

   @Override
   public final void run() {
      // Appending the thread id gives each writer thread a distinct name.
      Thread.currentThread().setName(SocketStrings.strings[600] + Thread.currentThread().getId());

      try {
         this.pumpBuffers();
      } catch (IOException e) {
         WebSocketClientBase.reportError(this.owner, e);
      } finally {
         // Runs whether pumping stopped on an error or on interruption: the socket is closed
         // first, then the owner's writer-thread reference is cleared.
         this.closeStream();
         WebSocketClientBase.setWriterThread(this.owner, (Thread)null);
      }

   }

   private void pumpBuffers() throws IOException {
      try {
         while(!Thread.interrupted()) {
            ByteBuffer buffer = WebSocketClientBase.getWriterTask(this.owner).bufferQueue.take();
            // Bytes 0 up to limit() of the backing array are written, so a buffer's position is
            // ignored; flushing after each buffer sends it out at once.
            WebSocketClientBase.getOutputStream(this.owner).write(buffer.array(), 0, buffer.limit());
            WebSocketClientBase.getOutputStream(this.owner).flush();
         }

      } catch (InterruptedException e) {
         // flush whatever is still queued before giving up
         Iterator pending = WebSocketClientBase.getWriterTask(this.owner).bufferQueue.iterator();

         // Writes the buffers still queued when the interrupt arrived; an IOException here
         // propagates to run.
         while(pending.hasNext()) {
            ByteBuffer buffer = (ByteBuffer)pending.next();
            WebSocketClientBase.getOutputStream(this.owner).write(buffer.array(), 0, buffer.limit());
            WebSocketClientBase.getOutputStream(this.owner).flush();
         }

         // Catching InterruptedException cleared the interrupt flag, so it is set again for code
         // further up the thread.
         Thread.currentThread().interrupt();
      }
   }

   public BufferWriterTask(WebSocketClientBase owner, WebSocketClientBase parent) {
      this.owner = owner;
      this.parent = parent;
   }
}
