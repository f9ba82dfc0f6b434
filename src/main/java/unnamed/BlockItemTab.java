package unnamed;

public final class BlockItemTab extends EventType {
  @Override
  public final Projectile getHandler() {
    // The tab's icon item is built from Blocks.tabIconBlock.
    return Projectile.fromSource(Blocks.tabIconBlock);
  }
  
  public BlockItemTab(int index, String label) {
    super(index, label);
  }
}
