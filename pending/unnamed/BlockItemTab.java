package unnamed;

public final class BlockItemTab extends ItemTab {
  @Override
  public final BlockState2 getIconItem() {
    // The tab's icon item is built from Blocks.tabIconBlock.
    return BlockState2.fromBlock(Blocks.tabIconBlock);
  }
  
  public BlockItemTab(int index, String label) {
    super(index, label);
  }
}
