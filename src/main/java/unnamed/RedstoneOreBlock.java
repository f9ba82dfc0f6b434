/*
 * Randomly ticking block that borrows Blocks.mossBlock for its bottom texture and its drops. On a
 * server-side tick it reverts to that base block when dark and covered, and in bright light it
 * converts nearby base blocks into itself. register must run before any icon lookup, since it
 * fills the icon fields that getPickBlock and getSubItem return.
 */
package unnamed;

import java.util.Random;

public final class RedstoneOreBlock extends Block3
{
    private IdleWanderTask soundType;
    private BlockStateValue topIcon;
    private WeightedRandomCollection blockTexture;
    /**
     * Side icon used instead of icon when the block above has leavesComponent or cobbleComponent
     * as its material.
     */
    private BlockStateValue litIcon;
    
    public RedstoneOreBlock() {
        super(Block.sandComponent2);
        this.ticksRandomly = true;
        this.interpolator = EventType.NONE;
    }
    
    @Override
    public final BlockStateValue getPickBlock(final BlockAccess world, final int n, final int n2, final int n3, final int n4) {
        // Side 1 always uses topIcon, and side 0 borrows the base block's side-0 icon at metadata
        // 0.
        if (n4 == 1) {
            return this.topIcon;
        }
        if (n4 == 0) {
            return Blocks.mossBlock.getSubItem(n4, 0);
        }
        // the side looks different while one of these materials lies on top
        final Block material;
        if ((material = world.getBlockStateAt(n, n2 + 1, n3).material) != Block.leavesComponent && material != Block.cobbleComponent) {
            return this.icon;
        }
        return this.litIcon;
    }
    
    @Override
    public final BlockStateValue getSubItem(final int n, final int n2) {
        if (n == 1) {
            return this.topIcon;
        }
        if (n == 0) {
            return Blocks.mossBlock.getSubItem(n, 0);
        }
        return this.icon;
    }
    
    @Override
    public final void randomDisplayTick(final AbstractWorld world, final int n, final int n2, final int n3, final Random random) {
        super.randomDisplayTick(world, n, n2, n3, random);
        // One display tick in ten, on average, spawns a particle just above the top face at a
        // random x and z inside the block.
        if (random.nextInt(10) == 0) {
            world.spawnParticle(ClientStrings.stringTable[943], n + random.nextFloat(), n2 + 1.1f, n3 + random.nextFloat(), 0.0, 0.0, 0.0);
        }
    }
    
    @Override
    public final Item getItemDropped(final int n, final Random random, final int n2) {
        // Drops whatever the base block drops for metadata 0, passing the random source and n2
        // through.
        return Blocks.mossBlock.getItemDropped(0, random, n2);
    }
    
    @Override
    public final void register(final KeyedLookup iconRegister) {
        // Side and top icons come from the description id plus a suffix, while litIcon uses a
        // fixed name. topIcon and litIcon stay null until this runs.
        this.icon = iconRegister.resolve(this.getDescriptionId() + Strings.stringTable[799]);
        this.topIcon = iconRegister.resolve(this.getDescriptionId() + Strings.stringTable[800]);
        this.litIcon = iconRegister.resolve(StringConstants2.constantStrings[518]);
    }
    
    @Override
    public final void updateTick(final AbstractWorld world, final int n, final int n2, final int n3, final Random random) {
        // Nothing happens while world.isRemote is set.
        if (world.isRemote) {
            return;
        }
        // turns back into the base block when dark and covered, spreads onto nearby base blocks when bright
        if (world.getLightLevel(n, n2 + 1, n3) < 4 && world.getBlockStateAt(n, n2 + 1, n3).lightOpacity > 2) {
            // For example, light 3 above with an opacity-3 block reverts, while light 3 under an
            // opacity-2 block stays and, being below 9, does nothing more.
            world.setBlock(n, n2, n3, Blocks.mossBlock);
            return;
        }
        // Light levels 4 to 8 above leave the block unchanged.
        if (world.getLightLevel(n, n2 + 1, n3) >= 9) {
            for (int i = 0; i < 4; ++i) {
                // Four tries per tick, at x and z offsets -1..1 and y offsets -3..1 from this
                // block.
                final int n4 = n + random.nextInt(3) - 1;
                final int n5 = n2 + random.nextInt(5) - 3;
                final int n6 = n3 + random.nextInt(3) - 1;
                final Block3 blockAt2 = world.getBlockStateAt(n4, n5 + 1, n6);
                // A target converts only if it is the base block at metadata 0, has light of at
                // least 4 above it, and the block above has opacity of 2 or less.
                if (world.getBlockStateAt(n4, n5, n6) == Blocks.mossBlock && world.getBlockMetadata(n4, n5, n6) == 0 && world.getLightLevel(n4, n5 + 1, n6) >= 4) {
                    if (blockAt2.lightOpacity <= 2) {
                        world.setBlock(n4, n5, n6, this);
                    }
                }
            }
        }
    }
}
