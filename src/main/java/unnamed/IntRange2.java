/*
 * Holds a start, an end and a cursor; the constructor sets the bounds and resets the cursor to
 * zero.
 */
package unnamed;

public final class IntRange2
{
  public int end;
  private TextStyle kind;
  private ModelRenderer owner;
  public int start = 0;
  public int cursor;
  
  public IntRange2(int start, int end)
  {
    this.end = 0;
    this.cursor = 0;
    this.start = start;
    this.end = end;
  }
}
