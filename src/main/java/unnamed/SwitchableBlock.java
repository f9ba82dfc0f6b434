/*
 * Models a block with lit and unlit variants, chosen by the constructor flag. On the server, both
 * placement and neighbor changes check for adjacent light. A lit block without it schedules an
 * update with delay 4. An unlit block with it is replaced by the sand block. The random display
 * tick turns a lit block that lacks light into the lamp block. Drops, picked items and created
 * stacks all give the lamp block, whichever variant this is.
 */
package unnamed;

import java.util.Random;

public final class SwitchableBlock extends Block3 {
    private boolean lit;
    private BlockPatchFeature tileEntityType;

    @Override
    public final ItemStack createStackedBlock(int i) {
        return new ItemStack(Blocks.lampBlock);
    }

    @Override
    public final Item getItem(AbstractWorld world, int i, int j, int k) {
        return Item.fromSource(Blocks.lampBlock);
    }

    public SwitchableBlock(boolean flag) {
        super(Block.waterComponent);
        this.lit = flag;
        if (flag) {
            // Only the lit variant emits light, at the full level of 1.0F.
            this.setLightLevel(1.0F);
        }

    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int i, int j, int k, Random random) {
        if (!world.isRemote && this.lit && !world.hasAdjacentLight(i, j, k)) {
            world.setBlockAndMeta(i, j, k, Blocks.lampBlock, 0, 2);
        }

    }

    @Override
    public final void onBlockAdded(AbstractWorld world, int i, int j, int k) {
        if (!world.isRemote) {
            if (this.lit && !world.hasAdjacentLight(i, j, k)) {
                world.scheduleBlockUpdate(i, j, k, this, 4);
            } else if (!this.lit && world.hasAdjacentLight(i, j, k)) {
                world.setBlockAndMeta(i, j, k, Blocks.sandBlock, 0, 2);
            }
        }

    }

    @Override
    public final Item getItemDropped(int i, Random random, int fortune) {
        return Item.fromSource(Blocks.lampBlock);
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int i, int j, int k, Block3 block) {
        if (!world.isRemote) {
            if (this.lit && !world.hasAdjacentLight(i, j, k)) {
                world.scheduleBlockUpdate(i, j, k, this, 4);
            } else if (!this.lit && world.hasAdjacentLight(i, j, k)) {
                world.setBlockAndMeta(i, j, k, Blocks.sandBlock, 0, 2);
            }
        }

    }
}
