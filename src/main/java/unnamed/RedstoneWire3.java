/*
 * A directional block whose metadata holds a direction in the low three bits and a powered flag in
 * bit 8. On a neighbour change it looks for power, either from adjacent light or by walking chains
 * of powered copies of itself in both directions. It then sets or clears the flag and notifies the
 * blocks around it. The flag also decides which of two icons is shown.
 */
package unnamed;

public final class RedstoneWire3 extends PaneBlock4 {

    @Override
    public final void onPostNeighborChange(AbstractWorld world, int x, int y, int z, int meta, int facing, Block3 neighbor) {
        // Power comes from this block's own surroundings first. Otherwise it comes from a chain in
        // either direction, starting at depth 0.
        boolean hasSignal = world.hasAdjacentLight(x, y, z)
                || checkConnect(world, x, y, z, meta, true, 0)
                || checkConnect(world, x, y, z, meta, false, 0);
        int stateChanged = 0;
        if (hasSignal && (meta & 8) == 0) {
            // The metadata written is the facing argument with bit 8 added or removed. Flag 3 is
            // passed to setBlockMetadataWithFlags.
            world.setBlockMetadataWithFlags(x, y, z, facing | 8, 3);
            stateChanged = 1;
        } else if (!hasSignal && (meta & 8) != 0) {
            world.setBlockMetadataWithFlags(x, y, z, facing, 3);
            stateChanged = 1;
        }
        if (stateChanged != 0) {
            world.notifyNeighborBlocks(x, y - 1, z, this);
            // Facings 2 to 5 are the ones checkConnect treats as slopes, so for these the block
            // above is notified as well.
            if (facing == 2 || facing == 3 || facing == 4 || facing == 5) {
                world.notifyNeighborBlocks(x, y + 1, z, this);
            }
        }
    }

    @Override
    public final BlockStateValue getSubItem(int side, int meta) {
        if ((meta & 8) == 0) return icon;
        return valueProvider;
    }

    private boolean checkConnect(AbstractWorld world, int x, int y, int z, int direction, boolean firstCheck, int depth) {
        // Depth 8 limits how far the chain walk can go.
        if (depth >= 8) return false;
        // baseDir ends as the axis, 0 for Z and 1 for X. Slopes 2 and 3 become 1, and slopes 4 and
        // 5 become 0.
        int baseDir = direction & 7;
        // When the step climbs a slope, only the raised block is checked. Otherwise the block one
        // level below is also tried, for a neighbour on a downward slope. Example: direction 2
        // with firstCheck false checks only (x+1, y+1, z).
        int isSlopeStartHeight = 1;
        switch (baseDir) {
            case 0:
                if (firstCheck) {
                    z++;
                } else {
                    z--;
                }

                break;
            case 1:
                if (firstCheck) {
                    x--;
                } else {
                    x++;
                }

                break;
            case 2:
                if (firstCheck) {
                    x--;
                } else {
                    x++;
                    y++;
                    isSlopeStartHeight = 0;
                }

                baseDir = 1;
                break;
            case 3:
                if (firstCheck) {
                    x--;
                    y++;
                    isSlopeStartHeight = 0;
                } else {
                    x++;
                }

                baseDir = 1;
                break;
            case 4:
                if (firstCheck) {
                    z++;
                } else {
                    z--;
                    y++;
                    isSlopeStartHeight = 0;
                }

                baseDir = 0;
                break;
            case 5:
                if (firstCheck) {
                    z++;
                    y++;
                    isSlopeStartHeight = 0;
                } else {
                    z--;
                }

                baseDir = 0;
        }
        return canConnect(world, x, y, z, firstCheck, depth, baseDir)
                || isSlopeStartHeight != 0 && canConnect(world, x, y - 1, z, firstCheck, depth, baseDir);
    }

    @Override
    public final void register(KeyedLookup map) {
        super.register(map);
        // This must run after super.register. The second value is resolved from the description id
        // plus a suffix, and getSubItem returns it while bit 8 is set.
        valueProvider = map.resolve(getDescriptionId() + StringConstants2.constantStrings[299]);
    }

    /**
     * A neighbour continues the chain only if it is this same block, lies on a matching axis and
     * is itself powered. A powered neighbour next to light ends the search with true. Otherwise
     * the walk goes on from that neighbour one level deeper.
     */
    private boolean canConnect(AbstractWorld world, int x, int y, int z, boolean firstCheck, int depth, int baseDir) {
        Block3 block;
        if ((block = world.getBlockStateAt(x, y, z)) == this) {
            int meta = world.getBlockMetadata(x, y, z);
            int currentDir = meta & 7;
            // On the X axis, Z directions and Z slopes (0, 4, 5) are rejected. On the Z axis, X
            // directions and X slopes (1, 2, 3) are rejected.
            if (baseDir == 1 && (currentDir == 0 || currentDir == 4 || currentDir == 5)) return false;
            if (baseDir == 0 && (currentDir == 1 || currentDir == 2 || currentDir == 3)) return false;
            if ((meta & 8) != 0) {
                if (world.hasAdjacentLight(x, y, z)) return true;
                return checkConnect(world, x, y, z, meta, firstCheck, depth + 1);
            }
        }

        return false;
    }

    public RedstoneWire3() {
        super(true);
    }

    private ChunkProvider2 chunkProvider;
    private TokenType tokenType;
    private TextureBinding textureBinding;
    private BlockStateValue valueProvider;
}
