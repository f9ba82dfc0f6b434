/*
 * Wraps a Writer through SafeFilterWriter, but writing a String only builds a string-table message
 * and throws, so the text is never written.
 */
package unnamed;

import java.io.Writer;

public final class StubWriter
  extends SafeFilterWriter
{
  public StubWriter(Writer out)
  {
    super(out);
  }

  public final void write(String text)
  {
    new StringBuffer().append(StringTable3.literals[742]);
    throw null;
  }
}
