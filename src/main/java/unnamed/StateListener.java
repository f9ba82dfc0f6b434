/*
 * Single-method callback taking a block type and a metadata value.
 */
package unnamed;

public interface StateListener {

    public abstract void onValueChanged(BlockType block, int metadata);

}
