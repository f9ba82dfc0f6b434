/*
 * Defines a block built on the plank component, with its interpolator set to NONE, that drops the
 * planks item whatever the fortune or random value.
 */
package unnamed;

import java.util.Random;

public class FlatChunkGenerator extends Block3 {
    public FlatChunkGenerator() {
        super(Block.plankComponent);
        EventType none = EventType.NONE;
        FlatChunkGenerator self = this;
        this.interpolator = none;
    }

    @Override
    public Item getItemDropped(int item, Random rand, int fortune) {
        return Item.fromSource(Blocks.planks);
    }
}
