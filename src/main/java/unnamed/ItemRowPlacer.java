/*
 * Item that, when a server-side click lands on a block's top face, places two parts of the ladder
 * block, cast to BedBlock, on the air above. The first part takes the player's facing as meta. The
 * second goes one step further along that facing with meta facing+8. A successful placement
 * consumes one item.
 */
package unnamed;

public final class ItemRowPlacer extends Item {

    private Object linkedData;
    private Object linkedState;
    private ItemRowPlacer linkedEntry;

    public ItemRowPlacer() {
        this.parent = EventType.ALERT;
    }

    /**
     * Places the block on top of the clicked face and a second part one step
     * further along the player's facing (meta + 8).
     */
    @Override
    public final boolean checkSweep(ItemStack stack, AbstractCombatEntity player,
                                    AbstractWorld world, int x, int y, int z, int side,
                                    float hitX, float hitY, float hitZ) {
        // The client reports success without touching the world, and only side 1, the top face, is
        // accepted.
        if (world.isRemote) {
            return true;
        } else if (side != 1) {
            return false;
        } else {
            y++;
            BedBlock block = (BedBlock) Blocks.ladder;
            // Yaw is split into quarter turns; for example yaw 90 gives floor(1.5)=1, so facing 1
            // and offsetX is -1.
            int facing = MathHelper.floorDouble(player.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
            int offsetX = 0;
            int offsetZ = 0;
            if (facing == 0) {
                offsetZ = 1;
            }
            if (facing == 1) {
                offsetX = -1;
            }
            if (facing == 2) {
                offsetZ = -1;
            }
            if (facing == 3) {
                offsetX++;
            }
            if (player.canMountEntity(stack) && player.canMountEntity(stack)) {
                // Both target cells must be air and must rest on solid blocks below, or nothing is
                // placed.
                if (world.isAirAt(x, y, z) && world.isAirAt(x + offsetX, y, z + offsetZ)) {
                    if (!AbstractWorld.isBlockSolid(world, x, y - 1, z)
                            || !AbstractWorld.isBlockSolid(world, x + offsetX, y - 1, z + offsetZ)) {
                        return false;
                    } else {
                        world.setBlockAndMeta(x, y, z, block, facing, 3);
                        // The second part is set only when the first placement actually took.
                        if (world.getBlockStateAt(x, y, z) == block) {
                            world.setBlockAndMeta(x + offsetX, y, z + offsetZ, block, facing + 8, 3);
                        }
                        stack.count--;
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
