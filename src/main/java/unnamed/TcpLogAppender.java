/*
 * Log appender holding connection settings: host, address, port, an object stream and a retry
 * count, with static defaults of port 4560 and a 30000 connect timeout. append ignores null
 * records and otherwise throws a NullPointerException through throw null. close does the same
 * after setting its closed flag.
 */
package unnamed;

import java.io.ObjectOutputStream;
import java.net.InetAddress;

public final class TcpLogAppender extends AbstractLoader {
  private boolean closed;
  public int port;
  public ObjectOutputStream outputStream;
  public int retryCount;
  private static int minBackoff = 1;
  private String host;
  private int bufferSize;
  private static int connectTimeout = 30000;
  private TimeCommand layout;
  private ConnectionWorker encoder;
  public InetAddress address;
  public ConnectionWorker socket;
  private String name;
  private ReflectiveInstanceFactory filter;
  private static String localPrefix = "_log4j_obj_tcpconnect_appender.local.";
  private static int defaultPort = 4560;
  private boolean started;


  
  public final void append(LogRecord record) {
    if (record == null) {
      return;
    }
    throw null;
  }

  
  /**
   * closed is set before the throw, so a second call returns quietly.
   */
  public final void close() {
    if (closed) {
      return;
    }
    closed = true;
    throw null;
  }
}
