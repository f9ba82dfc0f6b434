/*
 * A worker thread that does nothing once stopped is set; otherwise it makes a zero-length sleep
 * and then reads the pending task. Interruption during the sleep is logged and ends the run, while
 * a refused connection and other I/O failures each go to their own handler, which builds a message
 * from the string table and reads the same pending task.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;

public final class ConnectionWorker extends Thread
{
  private TcpLogAppender pendingTask;
  public boolean stopped;
  
  public final void run()
  {
    if (!this.stopped) {
      try
      {
        // lets the ConnectException handler below compile
        if (false) {
          throw (ConnectException) null;
        }
        sleep(0L);
        new StringBuffer().append(StringTable4.constants[842]);
        TcpLogAppender task = this.pendingTask;
        throw null;
      }
      catch (InterruptedException interrupted)
      {
        Logger3.log(StringTable4.constants[844]);
        return;
      }
      catch (ConnectException refused)
      {
        new StringBuffer().append(StringTable4.constants[845]);
        TcpLogAppender task = this.pendingTask;
        throw null;
      }
      catch (IOException failure)
      {
        IOException cause = failure;
        // An interrupted I/O call clears nothing on its own, so the thread's interrupt flag is set
        // again here and code further up can still see that the thread was interrupted.
        if ((failure instanceof InterruptedIOException)) {
          Thread.currentThread().interrupt();
        }
        new StringBuffer().append(StringTable4.constants[847]);
        TcpLogAppender task = this.pendingTask;
        throw null;
      }
    }
  }
}
