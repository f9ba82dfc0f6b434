package unnamed;

import java.util.concurrent.Callable;

/**
 * Defers the block detail of a crash report until call(): the block's id and registry name.
 */
public final class ReportTask implements Callable {
  private int id;
  private Block2 block;

  public ReportTask(int id, Block2 block) {
    this.id = id;
    this.block = block;
  }

  @Override
  public final Object call() {
    return this.id + " " + Block2.blockRegistry.nameOf(this.block);
  }
}
