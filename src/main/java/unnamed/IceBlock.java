/*
 * Runs a slippery block (slipperiness 0.98) that drops a count of 0, renders in pass 1, and ticks
 * randomly to melt in light. Breaking and melting both check isHellWorld first, and there they
 * only call notifyBlockChange. Elsewhere breaking may leave flowing water, while melting drops
 * items and leaves air.
 */
package unnamed;

import java.util.Random;

public final class IceBlock extends NamedBlock {

    private Block3 burnOddsTable;
    private Object fireSpreadTable;
    private Object encouragementTable;

    @Override
    public final boolean shouldSideBeRendered(BlockAccess iba, int x,
            int y, int z, int face) {
        // Asks the parent about face 1 - face instead of face.
        return super.shouldSideBeRendered(iba, x, y, z, 1 - face);
    }

    public IceBlock() {
        super(Strings.table[390], Block.snowComponent, false);
        this.slipperiness = 0.98F;
        this.ticksRandomly = true;
        this.interpolator = EventType.NONE;
    }

    @Override
    public final int getMobilityFlag() {
        return 0;
    }

    @Override
    public final int quantityDropped(Random rand) {
        return 0;
    }

    @Override
    public final int getRenderPass() {
        return 1;
    }

    @Override
    public final void harvestBlock(AbstractWorld world, AbstractCombatEntity player, final int x,
            final int y, final int z, int meta) {
        player.addStat(ResourceRegistry.cachedEntries[Block3.getIdFromBlock(this)],
                1);
        player.addFoodExhaustion(0.025F);
        // With a full cube and EnchantmentHelper.isEnchantable true, the block drops itself as a
        // stack and no water is placed.
        if (this.isFullCube() && EnchantmentHelper.isEnchantable(player)) {
            ItemStack currentItem = createStackedBlock(meta);

            if (currentItem != null) {
                dropItemStack(world, x, y, z, currentItem);
            }
            return;
        }

        final boolean fireFlammable = world.worldSettings.isHellWorld();

        if (fireFlammable) {
            world.notifyBlockChange(x, y, z);
            return;
        }

        dropBlockAsItem(world, x, y, z, meta,
                EnchantmentHelper.getMaxLevel(player));
        Block3 blockBelow = world.getBlockStateAt(x, y - 1, z);
        Block materialBelow = blockBelow.material;

        // Replaced by water only when the block below is solid or liquid.
        if (materialBelow.isSolid() || materialBelow.isTransparent()) {
            world.setBlock(x, y, z, Blocks.flowing_water);
        }
        
    }

    @Override
    public final void updateTick(AbstractWorld world, final int x, final int y,
            final int z, Random gen) {
        final int light = world.getSavedLightValue(LightType.BLOCK, x, y, z);
        
        // Melts when block light exceeds 11 minus lightOpacity; with a lightOpacity of 3, light of
        // 9 or more melts it.
        if (light > 11 - this.lightOpacity) {
            final boolean fireFlammable = world.worldSettings.isHellWorld();
        
            if (fireFlammable) {
                world.notifyBlockChange(x, y, z);
                return;
            }
            
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlock(x, y, z, Blocks.air);
        }
    }
}
