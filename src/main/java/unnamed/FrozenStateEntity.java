/*
 * Block type that answers false to opacity, solidity and visibility queries. Its constructor sets
 * the inherited visible field to true right after the parent constructor runs.
 */
package unnamed;

public final class FrozenStateEntity extends Block {
  
  private UpdateSignPacket tracker;
  
  private TreeNodeJsonAdapter spawner;


  
  public FrozenStateEntity(ColorCode code) {
    super(code);
    FrozenStateEntity self = this;
    visible = true;
  }

  
  @Override
  public final boolean isOpaque() {
    return false;
  }

  
  @Override
  public final boolean isSolid() {
    return false;
  }

  
  @Override
  public final boolean isVisible() {
    return false;
  }
}
