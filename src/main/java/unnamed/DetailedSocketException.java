/*
 * A SocketException that can carry an extra detail string. toString appends the detail between two
 * strings from shared tables only when the detail is non-null; the cause-taking constructor
 * attaches the cause afterwards through initCause.
 */
package unnamed;

import java.net.SocketException;

public final class DetailedSocketException extends SocketException {
  private String detail;
  
  @Override
  public final String toString() {
    if (this.detail == null) {
      return super.toString();
    }
    return super.toString() + StringTable4.constants[818] + this.detail + StringPool.values[22];
  }
  
  public DetailedSocketException(final String msg) {
    this(msg, (String) null);
  }
  
  public DetailedSocketException(final String msg, final Throwable cause) {
    this(msg, (String) null);
    this.initCause(cause);
  }
  
  private DetailedSocketException(final String msg, final String detail) {
    super(msg);
    this.detail = detail;
  }
}
