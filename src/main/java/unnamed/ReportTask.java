package unnamed;

import java.util.concurrent.Callable;

/**
 * Defers the block detail of a crash report until call(): the block's id and registry name.
 */
public final class ReportTask implements Callable {
  private int id;
  private Block3 block;

  public ReportTask(int id, Block3 block) {
    this.id = id;
    this.block = block;
  }

  @Override
  public final Object call() {
    return this.id + " " + Block3.blockRegistry.nameOf(this.block);
  }
}
