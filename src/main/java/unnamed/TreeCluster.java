/*
 * Collects a 4-connected region of TileMap cells that share the seed cell's leftBlock value and
 * picks a representative cell for it. floodFill grows nodes from the seed and records in boundary
 * each member that touches the grid border or a cell with a different value. computeCenter
 * averages the depth and topBlock coordinates of a collection, and findClosestNode snaps that
 * average to the nearest member, so the calls run as fill, average, snap. The enabled and reversed
 * flags live on the shared cells, and floodFill never clears enabled, so a later fill over the
 * same grid skips cells an earlier one claimed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class TreeCluster {

    /**
     * Holds the averaged coordinates after computeCenter and a real member's coordinates after
     * findClosestNode; depth is the first index of grid.cells and topBlock the second.
     */
    public int centerX;
    public int centerZ;
    public int targetLabel;
    public ArrayList<TextureBinding> nodes;
    public ArrayList<TextureBinding> boundary;
    public TileMap grid;

    public TreeCluster(TileMap grid, TextureBinding initialNode) {
        this.grid = grid;
        this.centerX = 0;
        this.centerZ = 0;
        // Every member must carry this value, taken from the seed.
        this.targetLabel = initialNode.leftBlock;
        this.nodes = new ArrayList<>();
        this.nodes.add(initialNode);
        this.boundary = new ArrayList<>();
    }

    /**
     * This is a breadth-first fill over the four grid neighbours. reversed marks a cell as queued
     * and enabled marks it as a member, so no cell is queued twice. The seed is removed from nodes
     * and re-added when it is dequeued.
     */
    public final void floodFill() {
        ArrayList<TextureBinding> queue = new ArrayList<>();
        queue.add(this.nodes.remove(0));
        while (queue.size() > 0) {
            TextureBinding current = queue.remove(0);
            // Cleared on dequeue, so a cell of another value, which is queued and then discarded,
            // can be queued again by a later fill.
            current.reversed = false;
            // Neighbours are queued whatever their value, and cells of another value are filtered
            // out here without becoming members.
            if (current.leftBlock != this.targetLabel) continue;
            this.nodes.add(current);
            current.enabled = true;
            boolean isEdge = false;
            // The border counts as an edge, so a member on the grid's outer row or column always
            // lands in boundary.
            if (current.depth < this.grid.width2 - 1) {
                TextureBinding neighbor = this.grid.cells[current.depth + 1][current.topBlock];
                if (!neighbor.enabled && !neighbor.reversed) {
                    queue.add(neighbor);
                    neighbor.reversed = true;
                }
                // A differing neighbour marks an edge even when it is already enabled or queued.
                if (neighbor.leftBlock != current.leftBlock) {
                    isEdge = true;
                }
            } else {
                isEdge = true;
            }
            if (current.depth > 0) {
                TextureBinding neighbor = this.grid.cells[current.depth - 1][current.topBlock];
                if (!neighbor.enabled && !neighbor.reversed) {
                    queue.add(neighbor);
                    neighbor.reversed = true;
                }
                if (neighbor.leftBlock != current.leftBlock) {
                    isEdge = true;
                }
            } else {
                isEdge = true;
            }
            if (current.topBlock < this.grid.height2 - 1) {
                TextureBinding neighbor = this.grid.cells[current.depth][current.topBlock + 1];
                if (!neighbor.enabled && !neighbor.reversed) {
                    queue.add(neighbor);
                    neighbor.reversed = true;
                }
                if (neighbor.leftBlock != current.leftBlock) {
                    isEdge = true;
                }
            } else {
                isEdge = true;
            }
            if (current.topBlock > 0) {
                TextureBinding neighbor = this.grid.cells[current.depth][current.topBlock - 1];
                if (!neighbor.enabled && !neighbor.reversed) {
                    queue.add(neighbor);
                    neighbor.reversed = true;
                }
                if (neighbor.leftBlock != current.leftBlock) {
                    isEdge = true;
                }
            } else {
                isEdge = true;
            }
            if (!isEdge) continue;
            // Boundary members have lastBinding reset to 0.
            current.lastBinding = 0;
            this.boundary.add(current);
        }
    }

    public final void computeCenter(Collection<TextureBinding> collection) {
        this.centerX = 0;
        this.centerZ = 0;
        for (TextureBinding textureBinding : collection) {
            this.centerX += textureBinding.depth;
            this.centerZ += textureBinding.topBlock;
        }
        // Integer division truncates, so depths 1, 2 and 4 average to 7 / 3 = 2; an empty
        // collection divides by zero and throws ArithmeticException.
        this.centerX /= collection.size();
        this.centerZ /= collection.size();
    }

    public final void findClosestNode(Collection<TextureBinding> collection) {
        // Squared distances are compared, starting from 512 * 256 = 131072; the strict less-than
        // keeps the first of equally near cells.
        int distance = 512 * 256;
        TextureBinding closestNode = null;
        for (TextureBinding textureBinding : collection) {
            TextureBinding current = textureBinding;
            int dist = (current.depth - this.centerX) * (current.depth - this.centerX) + (current.topBlock - this.centerZ) * (current.topBlock - this.centerZ);
            if (dist >= distance) continue;
            distance = dist;
            closestNode = current;
        }
        // An empty collection, or one where every distance is at least 131072, leaves closestNode
        // null, and this line then throws NullPointerException.
        this.centerX = closestNode.depth;
        this.centerZ = closestNode.topBlock;
    }
}
