/*
 * Abstract base whose subclasses build a SampleStream in resolve, which may throw
 * ResolveException.
 */
package unnamed;

public abstract class BlockEntryHolder {
  private ColorMapLoader loader;
  private ReadOnlyIterator holder;

  public abstract SampleStream resolve() throws ResolveException;

}
