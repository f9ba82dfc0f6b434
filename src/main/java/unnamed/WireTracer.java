/*
 * Works out and stores the shape of a connectable block from its neighbours, where a shape value
 * from 0 to 9 encodes a straight run, a slope rising one level, or a corner. The constructor reads
 * the stored shape and turns it into two expected neighbour positions in the node list. The update
 * method then probes the four horizontal neighbours, picks a new shape, writes it, and asks each
 * newly connected neighbour to link back. Neighbours are examined through fresh tracers built by
 * findSlopeTracer, whose node lists are first reconciled with the world by pruneNodes and then
 * tested with canExtend. Shared state lives in the world's block metadata, and each tracer
 * rebuilds its node list from it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WireTracer {
    private AbstractWorld world;
    /**
     * Positions this piece connects to. For slopes a position's y may differ from this.y by one,
     * but all matching in this class compares only x and z.
     */
    private List nodes;
    private Rect context;
    private PaneBlock4 level;
    public int x;
    public int y;
    public int z;
    /**
     * Set when the block here reports usesMetadata. Such blocks keep the value-8 metadata bit
     * alongside the shape, and linkNode and update never give them corner shapes 6 to 9.
     */
    private boolean conductive;
    private PlayerInteractionManager pathState;

    /**
     * Drops each node that has no connectable block at its level or one level above or below, or
     * whose block does not list this piece back. Kept nodes are rewritten to the found block's
     * actual height. After a removal the index is decremented so the element shifted into that
     * slot is checked next.
     */
    private void pruneNodes() {
        WireTracer tracer;
        for (int index = 0; index < this.nodes.size(); ++index) {
            if ((tracer = this.findSlopeTracer((BlockPos)this.nodes.get(index))) != null && tracer.containsNode(this)) {
                this.nodes.set(index, new BlockPos(tracer.x, tracer.y, tracer.z));
                continue;
            }

            this.nodes.remove(index--);
        }
    }

    /**
     * Returns true when a connectable block exists at the position or directly above or below it,
     * the same three heights findSlopeTracer searches.
     */
    public final boolean isConnectedAt(int x, int y, int z) {
        if (!PaneBlock4.canConnectAt(this.world, x, y, z) && !PaneBlock4.canConnectAt(this.world, x, y + 1, z) && !PaneBlock4.canConnectAt(this.world, x, y - 1, z)) return false;
        return true;
    }

    /**
     * Reports whether the neighbour here would accept a connection from this piece. Its nodes are
     * pruned against the world first, so stale entries don't count toward its limit of two.
     */
    private boolean propagateTo(int x, int y, int z) {
        WireTracer tracer;
        if ((tracer = this.findSlopeTracer(new BlockPos(x, y, z))) == null) {
            return false;
        }
        else {
            tracer.pruneNodes();
            return tracer.canExtend(this);
        }
    }

    // Fills the node list with the two positions a piece of the given shape connects to
    private void addNeighbors(int direction) {
        this.nodes.clear();
        // Any value outside 0 to 9 leaves the list empty. Shapes 2 to 5 raise one end by a level:
        // for example, shape 2 at (5,64,5) yields (4,64,5) and (6,65,5).
        if (direction == 0) {
            this.nodes.add(new BlockPos(this.x, this.y, this.z - 1));
            this.nodes.add(new BlockPos(this.x, this.y, this.z + 1));
        }
        else if (direction == 1) {
            this.nodes.add(new BlockPos(this.x - 1, this.y, this.z));
            this.nodes.add(new BlockPos(this.x + 1, this.y, this.z));
        }
        else if (direction == 2) {
            this.nodes.add(new BlockPos(this.x - 1, this.y, this.z));
            this.nodes.add(new BlockPos(this.x + 1, this.y + 1, this.z));
        }
        else if (direction == 3) {
            this.nodes.add(new BlockPos(this.x - 1, this.y + 1, this.z));
            this.nodes.add(new BlockPos(this.x + 1, this.y, this.z));
        }
        else if (direction == 4) {
            this.nodes.add(new BlockPos(this.x, this.y + 1, this.z - 1));
            this.nodes.add(new BlockPos(this.x, this.y, this.z + 1));
        }
        else if (direction == 5) {
            this.nodes.add(new BlockPos(this.x, this.y, this.z - 1));
            this.nodes.add(new BlockPos(this.x, this.y + 1, this.z + 1));
        }
        else if (direction == 6) {
            this.nodes.add(new BlockPos(this.x + 1, this.y, this.z));
            this.nodes.add(new BlockPos(this.x, this.y, this.z + 1));
        }
        else if (direction == 7) {
            this.nodes.add(new BlockPos(this.x - 1, this.y, this.z));
            this.nodes.add(new BlockPos(this.x, this.y, this.z + 1));
        }
        else if (direction == 8) {
            this.nodes.add(new BlockPos(this.x - 1, this.y, this.z));
            this.nodes.add(new BlockPos(this.x, this.y, this.z - 1));
        }
        else if (direction == 9) {
            this.nodes.add(new BlockPos(this.x + 1, this.y, this.z));
            this.nodes.add(new BlockPos(this.x, this.y, this.z - 1));
        }
    }

    /**
     * Adds the other piece as a node and recomputes this block's shape from all horizontal nodes,
     * without rebuilding the node list. A west or east node overrides north or south to give shape
     * 1. A corner then replaces it when exactly two perpendicular nodes exist on a non-conductive
     * piece. Finally, a connectable block one level up at an end turns a straight shape into a
     * slope.
     */
    private void linkNode(WireTracer other) {
        this.nodes.add(new BlockPos(other.x, other.y, other.z));
        boolean north = this.hasNodeAt(this.x, this.z - 1);
        boolean south = this.hasNodeAt(this.x, this.z + 1);
        boolean west = this.hasNodeAt(this.x - 1, this.z);
        boolean east = this.hasNodeAt(this.x + 1, this.z);
        int type = -1;
        if (north || south) {
            type = 0;
        }

        if (west || east) {
            type = 1;
        }

        if (!this.conductive) {
            if (south && east && !north && !west) type = 6;
            if (south && west && !north && !east) type = 7;
            if (north && west && !south && !east) type = 8;
            if (north && east && !south && !west) type = 9;
        }

        if (type == 0) {
            // The south test runs second, so when both ends have a raised block, shape 5 wins over
            // 4.
            if (PaneBlock4.canConnectAt(this.world, this.x, this.y + 1, this.z - 1)) {
                type = 4;
            }

            if (PaneBlock4.canConnectAt(this.world, this.x, this.y + 1, this.z + 1)) {
                type = 5;
            }
        }

        if (type == 1) {
            // West is tested last, so shape 3 wins over 2 when both ends are raised.
            if (PaneBlock4.canConnectAt(this.world, this.x + 1, this.y + 1, this.z)) {
                type = 2;
            }

            if (PaneBlock4.canConnectAt(this.world, this.x - 1, this.y + 1, this.z)) {
                type = 3;
            }
        }

        // No horizontal nodes leaves -1, which falls back to the north-south shape 0.
        if (type < 0) {
            type = 0;
        }

        int meta = type;
        if (this.conductive) {
            // keep bit 8 of the stored metadata, replace the shape bits
            meta = this.world.getBlockMetadata(this.x, this.y, this.z) & 8 | type;
        }

        this.world.setBlockMetadataWithFlags(this.x, this.y, this.z, meta, 3);
    }

    /**
     * Recomputes this piece's shape from which of the four neighbours accept it, stores it, and
     * tells the new neighbours. Straight and corner shapes are chosen when the pattern is
     * unambiguous, and three or four accepting neighbours go to the fallback below. forceUpdate
     * writes and notifies even when the stored metadata already matches.
     */
    public final void update(boolean preferNorthWest, boolean forceUpdate) {
        boolean north = this.propagateTo(this.x, this.y, this.z - 1);
        boolean south = this.propagateTo(this.x, this.y, this.z + 1);
        boolean west = this.propagateTo(this.x - 1, this.y, this.z);
        boolean east = this.propagateTo(this.x + 1, this.y, this.z);
        int type = -1;
        if ((north || south) && !west && !east) {
            type = 0;
        }

        if ((west || east) && !north && !south) {
            type = 1;
        }

        if (!this.conductive) {
            if (south && east && !north && !west) type = 6;
            if (south && west && !north && !east) type = 7;
            if (north && west && !south && !east) type = 8;
            if (north && east && !south && !west) type = 9;
        }

        // With three or four accepting neighbours, west or east wins over north or south, and on a
        // non-conductive piece a corner overrides that. Each later match replaces an earlier one,
        // so the last test listed has priority.
        if (type == -1) {
            if (north || south) {
                type = 0;
            }

            if (west || east) {
                type = 1;
            }

            if (!this.conductive) {
                // the flag decides which corner wins when several are possible
                if (preferNorthWest) {
                    // Tests run south-east, south-west, north-east, then north-west, so north-west
                    // wins. With north, south and west accepting, this branch ends on 8 while the
                    // other ends on 7; with all four, 8 versus 6.
                    if (south && east) {
                        type = 6;
                    }

                    if (west && south) {
                        type = 7;
                    }

                    if (east && north) {
                        type = 9;
                    }

                    if (north && west) {
                        type = 8;
                    }
                }
                else {
                    if (north && west) {
                        type = 8;
                    }

                    if (east && north) {
                        type = 9;
                    }

                    if (west && south) {
                        type = 7;
                    }

                    if (south && east) {
                        type = 6;
                    }
                }
            }
        }

        if (type == 0) {
            if (PaneBlock4.canConnectAt(this.world, this.x, this.y + 1, this.z - 1)) {
                type = 4;
            }

            if (PaneBlock4.canConnectAt(this.world, this.x, this.y + 1, this.z + 1)) {
                type = 5;
            }
        }

        if (type == 1) {
            if (PaneBlock4.canConnectAt(this.world, this.x + 1, this.y + 1, this.z)) {
                type = 2;
            }

            if (PaneBlock4.canConnectAt(this.world, this.x - 1, this.y + 1, this.z)) {
                type = 3;
            }
        }

        if (type < 0) {
            type = 0;
        }

        // The node list is rebuilt from the final shape before the write, so the loop below walks
        // the two positions this shape points at.
        this.addNeighbors(type);
        int meta = type;
        if (this.conductive) {
            meta = this.world.getBlockMetadata(this.x, this.y, this.z) & 8 | type;
        }

        // When the stored value already matches and forceUpdate is false, nothing is written and
        // no neighbour is touched.
        if (forceUpdate || this.world.getBlockMetadata(this.x, this.y, this.z) != meta) {
            this.world.setBlockMetadataWithFlags(this.x, this.y, this.z, meta, 3);

            for (int index = 0; index < this.nodes.size(); ++index) {
                WireTracer tracer = this.findSlopeTracer((BlockPos)this.nodes.get(index));
                if (tracer != null) {
                    tracer.pruneNodes();
                    if (tracer.canExtend(this)) {
                        // Each neighbour that still has room, or already lists this piece,
                        // reshapes itself toward this piece through linkNode.
                        tracer.linkNode(this);
                    }
                }
            }
        }

    }

    /**
     * The block here is cast to PaneBlock4 without a check. Its stored metadata is read as the
     * shape, with the value-8 bit cleared for conductive blocks; for example, a stored 9 on a
     * conductive block becomes shape 1.
     */
    public WireTracer(PaneBlock4 level, AbstractWorld world, int x, int y, int z) {
        this.level = level;
        this.nodes = new ArrayList();
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        Block3 block = world.getBlockStateAt(x, y, z);
        int meta = world.getBlockMetadata(x, y, z);
        if (((PaneBlock4)block).usesMetadata) {
            this.conductive = true;
            meta &= -9;
        }
        else {
            this.conductive = false;
        }

        this.addNeighbors(meta);
    }

    /**
     * Matches on x and z only, so a node one level up or down in the same column still counts.
     */
    private boolean hasNodeAt(int x, int z) {
        for (int index = 0; index < this.nodes.size(); ++index) {
            BlockPos pos;
            if ((pos = (BlockPos)this.nodes.get(index)).x == x && pos.z == z) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same x and z test with the other tracer's coordinates, so a neighbour on a slope
     * one level off is still recognised as linked back.
     */
    private boolean containsNode(WireTracer other) {
        for (int index = 0; index < this.nodes.size(); ++index) {
            BlockPos pos;
            if ((pos = (BlockPos)this.nodes.get(index)).x == other.x && pos.z == other.z) {
                return true;
            }
        }

        return false;
    }

    // Looks for a connectable block at the position or one level above or below it
    private WireTracer findSlopeTracer(BlockPos pos) {
        // Same level is tried first, then one above, then one below, so a block at the same height
        // is chosen over a slope. Each hit builds a new tracer that reads its own shape from the
        // world.
        if (PaneBlock4.canConnectAt(this.world, pos.x, pos.y, pos.z)) {
            PaneBlock4 wireLevel = this.level;
            return new WireTracer(wireLevel, this.world, pos.x, pos.y, pos.z);
        }
        else if (PaneBlock4.canConnectAt(this.world, pos.x, pos.y + 1, pos.z)) {
            PaneBlock4 wireLevel = this.level;
            return new WireTracer(wireLevel, this.world, pos.x, pos.y + 1, pos.z);
        }
        else if (PaneBlock4.canConnectAt(this.world, pos.x, pos.y - 1, pos.z)) {
            PaneBlock4 wireLevel = this.level;
            return new WireTracer(wireLevel, this.world, pos.x, pos.y - 1, pos.z);
        }
        else {
            return null;
        }
    }

    /**
     * Refuses only when this piece already has two nodes and the other is not one of them. With
     * fewer than two nodes, or when already linked, it accepts.
     */
    private boolean canExtend(WireTracer other) {
        if (!this.containsNode(other) && this.nodes.size() == 2) {
            return false;
        }
        else return true;
    }
}
