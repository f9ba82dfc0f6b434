/*
 * Supplies an Item built from Blocks.tabIconBlock as this entry's handler.
 */
package unnamed;

public final class BlockItemTab extends EventType {
  @Override
  public final Item getHandler() {
    return Item.fromSource(Blocks.tabIconBlock);
  }
  
  public BlockItemTab(int index, String label) {
    super(index, label);
  }
}
