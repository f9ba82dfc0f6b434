/*
 * Block that drops when the block under it is replaceable and, when clicked or activated, places
 * itself at a random nearby position whose material is hollowComponent. Placement and neighbor
 * changes schedule an update 5 ticks later. In that update, updateTick either spawns a falling
 * entity or moves the block straight down. teleport edits the world on the server and draws a
 * particle trail on the client.
 */
package unnamed;

import java.util.Random;

public final class TeleportingBlock extends Block3
{
    private Object spreadTarget;
    private EmptySlotLayout spreadRate;
    
    
    private TextStyle pillarStyle;
    private ColorPickerScreen mobility;
    @Override
    public final void updateTick(final AbstractWorld worldObj, final int x, final int i, final int y, final Random random) {
        // Here i is the vertical coordinate and y the third axis, and nothing happens unless the
        // block below is replaceable.
        if (TunnelBlock.isBlockReplaceable(worldObj, x, i - 1, y) && i >= 0) {
            // With generation disabled, or with part of the 32-block box around the block
            // unloaded, the drop is applied at once instead of through an entity.
            if (TunnelBlock.generationDisabled || !worldObj.isAreaLoaded(x - 32, i - 32, y - 32, x + 32, i + 32, y + 32)) {
                worldObj.notifyBlockChange(x, i, y);
                int i2;
                // Scans down to the lowest spot with a replaceable block below it. For example,
                // from i=10 with 9, 8 and 7 replaceable and 6 not, i2 stops at 7.
                for (i2 = i; TunnelBlock.isBlockReplaceable(worldObj, x, i2 - 1, y) && i2 > 0; --i2) {}
                // A scan that reaches 0 places nothing.
                if (i2 > 0) {
                    worldObj.setBlock(x, i2, y, this, 0, 2);
                }
            } else {
                worldObj.addEntity(new FallingBlock(worldObj, (float)x + 0.5f, (float)i + 0.5f, (float)y + 0.5f, this));
            }
        }
    }
    
    public TeleportingBlock() {
        super(Block.lavaComponent);
        // Insets the box by 1/16 on each horizontal side while keeping full height.
        this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 1.0f, 0.9375f);
    }
    
    @Override
    public final void onBlockClicked(final AbstractWorld worldObj, final int x, final int y, final int z, final AbstractCombatEntity entity) {
        this.teleport(worldObj, x, y, z);
    }
    
    @Override
    public final boolean onBlockActivated(final AbstractWorld worldObj, final int x, final int y, final int z, final AbstractCombatEntity entity, final int side, final float hitX, final float hitY, final float hitZ) {
        this.teleport(worldObj, x, y, z);
        return true;
    }
    
    private void teleport(final AbstractWorld worldObj, final int x, final int y, final int z) {
        if (worldObj.getBlockStateAt(x, y, z) == this) {
            // Makes up to 1000 random tries. Offsets are nextInt(16)-nextInt(16), so -15..15
            // horizontally and -7..7 vertically.
            for (int j = 0; j < 1000; ++j) {
                final int k = x + worldObj.rand.nextInt(16) - worldObj.rand.nextInt(16);
                final int m = y + worldObj.rand.nextInt(8) - worldObj.rand.nextInt(8);
                final int n = z + worldObj.rand.nextInt(16) - worldObj.rand.nextInt(16);
                if (worldObj.getBlockStateAt(k, m, n).material == Block.hollowComponent) {
                    // The server places a copy with the same metadata and stops. The client draws
                    // the trail instead, and on either side the first match ends the search.
                    if (!worldObj.isRemote) {
                        worldObj.setBlock(k, m, n, this, worldObj.getBlockMetadata(x, y, z), 2);
                        worldObj.notifyBlockChange(x, y, z);
                        break;
                    }
                    for (int particle = 0; particle < 128; ++particle) {
                        final double double1 = worldObj.rand.nextDouble();
                        final float g = (worldObj.rand.nextFloat() - 0.5f) * 0.2f;
                        final float h = (worldObj.rand.nextFloat() - 0.5f) * 0.2f;
                        final float i = (worldObj.rand.nextFloat() - 0.5f) * 0.2f;
                        // Factor double1 in [0,1) puts each particle on the line from the new spot
                        // back toward the original. Horizontal jitter is centered on the block,
                        // and vertical jitter is not.
                        double g1 = k + (x - k) * double1 + (worldObj.rand.nextDouble() - 0.5) + 0.5;
                        double h2 = m + (y - m) * double1 + worldObj.rand.nextDouble() - 0.5;
                        double i2 = n + (z - n) * double1 + (worldObj.rand.nextDouble() - 0.5) + 0.5;
                        worldObj.spawnParticle(Strings.constantStrings[401], g1, h2, i2, (double)g, (double)h, (double)i);
                    }
                    break;
                }
            }
        }
    }
    
    @Override
    public final Item getItem(final AbstractWorld worldObj, final int x, final int y, final int z) {
        return Item.fromId(0);
    }
    
    @Override
    public final int getRenderType() {
        return 27;
    }
    
    @Override
    public final boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public final boolean isFullCube() {
        return false;
    }
    
    @Override
    public final boolean shouldSideBeRendered(final BlockAccess blockaccess, final int i, final int j, final int k, final int l) {
        return true;
    }
    
    @Override
    public final int tickRate(final AbstractWorld world) {
        return 5;
    }
    
    @Override
    public final void onNeighborBlockChange(final AbstractWorld worldObj, final int x, final int y, final int z, final Block3 neighbor) {
        // Uses the same 5 as tickRate, so updateTick rechecks support after a neighbor change.
        worldObj.scheduleBlockUpdate(x, y, z, this, 5);
    }
    
    @Override
    public final void onBlockAdded(final AbstractWorld worldObj, final int x, final int y, final int z) {
        worldObj.scheduleBlockUpdate(x, y, z, this, 5);
    }
}
