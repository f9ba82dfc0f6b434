/*
 * Unchecked exception, built either empty or wrapping a cause.
 */
package unnamed;

public class ModelException extends RuntimeException
{
  public ModelException(Throwable p1)
  {
    super(p1);
  }

  public ModelException()
  {
  }
}
