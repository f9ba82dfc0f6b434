/*
 * Deferred task that returns the coordinate details for three stored ints. It passes them to
 * CrashReportCategory.getCoordinateInfo in the order first, second, third, as the constructor
 * receives them.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TaskCall implements Callable {
  private int secondValue;
  private int thirdValue;
  private int firstValue;

  public TaskCall(int firstValue, int secondValue, int thirdValue) {
    super();
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  public final Object call() {
    return CrashReportCategory.getCoordinateInfo(this.firstValue, this.secondValue, this.thirdValue);
  }
}
