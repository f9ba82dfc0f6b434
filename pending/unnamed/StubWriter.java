package unnamed;

public final class StubWriter
  extends SafeFilterWriter
{
  /**
   * Every call ends in a NullPointerException before anything is written.
   */
  public final void write(String text)
  {
    new StringBuffer().append(StringTable3.literals[742]);
    throw null;
  }
}
