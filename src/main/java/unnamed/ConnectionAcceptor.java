/*
 * Accepts TCP clients on a background thread and keeps each socket with a PrintWriter to it, up to
 * a connection cap. Once the cap is reached, new clients get a refusal message and are closed. run
 * loops until the server socket is closed or accept throws. shutdown, also called from finalize,
 * closes every tracked socket and then the server socket, which makes a blocked accept fail and
 * ends the loop. The two vectors grow in step under the object lock.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

public final class ConnectionAcceptor extends Thread {

   private Vector sockets;
   private Vector writers;
   private int maxConnections;
   private ServerSocket serverSocket;


   public ConnectionAcceptor(ServerSocket serverSocket, int maxConnections) {
      this.sockets = new Vector();
      this.writers = new Vector();
      this.serverSocket = serverSocket;
      this.maxConnections = maxConnections;
   }

   public final void finalize() {
      this.shutdown();
   }

   /**
    * ClientContext sockets are closed under the same lock run() takes when adding them, so the list
    * cannot change while it is walked. Close failures are ignored so that one bad socket does not
    * stop the rest.
    */
   public final void shutdown() {
      synchronized(this) {
         Enumeration elements = this.sockets.elements();

         while(elements.hasMoreElements()) {
            try {
               ((Socket)elements.nextElement()).close();
            } catch (InterruptedIOException e) {
               Thread.currentThread().interrupt();
            } catch (IOException e) {
               ;
            } catch (RuntimeException e) {
               ;
            }
         }

      }

      try {
         // Closing the listener after the clients unblocks accept in run.
         this.serverSocket.close();
      } catch (InterruptedIOException e) {
         Thread.currentThread().interrupt();
      } catch (IOException e) {
         ;
      } catch (RuntimeException e) {
         ;
      }

   }

   public final void run() {
      while(!this.serverSocket.isClosed()) {
         Exception error;
         try {
            Socket socket = this.serverSocket.accept();
            PrintWriter writer = new PrintWriter(socket.getOutputStream());
            if(this.sockets.size() < this.maxConnections) {
               synchronized(this) {
                  this.sockets.addElement(socket);
                  this.writers.addElement(writer);
                  // The welcome message includes the new count, so the third client accepted sees
                  // 3.
                  writer.print(StringConstants2.constantStrings[766] + this.sockets.size() + StringConstants2.constantStrings[767]);
                  writer.flush();
               }
            } else {
               // Connection limit reached: send the refusal message and drop the client
               writer.print(StringConstants2.constantStrings[768]);
               writer.flush();
               socket.close();
            }
         } catch (Exception e) {
            error = e;
            // Restores the interrupt flag so code further up the thread can still see the
            // interruption.
            if(e instanceof InterruptedIOException || error instanceof InterruptedException) {
               Thread.currentThread().interrupt();
            }

            // A closed server socket means shutdown caused the failure, so nothing is logged.
            if(!this.serverSocket.isClosed()) {
               Logger3.log(StringConstants2.constantStrings[769], error);
            }
            // Any exception ends accepting for good, and no retry is made.
            break;
         }
      }

      // This close also runs when the loop ends on an accept error, so the port is released in
      // that case too.
      try {
         this.serverSocket.close();
      } catch (InterruptedIOException e) {
         Thread.currentThread().interrupt();
      } catch (IOException e) {
         ;
      }

   }
}
