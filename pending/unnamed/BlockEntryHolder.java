package unnamed;

public abstract class BlockEntryHolder {
  private ColorMapLoader loader;
  private AbstractHolder holder;

  /**
   * Subclasses build the stream, and report failure as ResolveException.
   */
  public abstract SampleStream resolve() throws ResolveException;

}
