/*
 * Stores a width-by-height map in which each cell holds sixteen int layers packed into one flat
 * array, and grows labelled regions over a cell grid. Each per-layer setter and getter forwards to
 * setValue or getCell with a fixed layer index, so all of them share one indexing rule.
 * updateRegions first expands each region step by step from its boundary. It then rebuilds, under
 * snapshotLock, the list of Counters that getSnapshots copies out under the same lock, so a reader
 * never sees that list half rebuilt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class TileMap
{
    public TileMap(int width, int height)
    {
        snapshotLock = new Object();
        snapshots = new ArrayList<>();
        width2 = width;
        height2 = height;
        // Sixteen ints per cell, so a 4 by 3 map allocates 192 ints; width times height times 16
        // must stay within int range.
        values = new int[(width * height) << 4];
    }

    public final void setCeiling(int x, int y, int value)
    {
        setValue(x, y, 4, value);
    }

    public final int getCell(int x, int y, int layer)
    {
        // Addition binds tighter than the shift, so this is (x + y * width2) * 16 + layer; x = 2,
        // y = 1, width2 = 4 and layer 3 give 99. An x past the row end lands in the next row, and
        // an index past the array throws ArrayIndexOutOfBoundsException.
        int index = (x + y * width2 << 4) + layer;
        return values[index];
    }

    public final int onMouseReleased(int x, int y)
    {
        // Reads layer 11 of the cell.
        return getCell(x, y, 11);
    }

    public final void setGrid(int x, int y, int value)
    {
        setValue(x, y, 2, value);
    }

    public final void setFloor(int x, int y, int value)
    {
        setValue(x, y, 10, value);
    }

    public final void setPath(int x, int y, int value)
    {
        setValue(x, y, 7, value);
    }

    public final void setBaseLayer(int x, int y, int value)
    {
        setValue(x, y, emptyLayer, value);
    }

    public final int onMouseMoved(int x, int y)
    {
        // Reads layer 10 of the cell.
        return getCell(x, y, 10);
    }

    public final void setMonster(int x, int y, int value)
    {
        setValue(x, y, 6, value);
    }

    public final void setHeight(int x, int y, int value)
    {
        setValue(x, y, 14, value);
    }

    /**
     * The copy is filled while holding snapshotLock, so it is never taken while updateRegions is
     * between clearing and refilling the list; callers may change the returned list without
     * touching the stored one.
     */
    public final ArrayList<Counters> getSnapshots()
    {
        ArrayList<Counters> copy = new ArrayList<>();

        synchronized (snapshotLock)
        {
            copy.addAll(snapshots);
            return copy;
        }
    }

    public final void setWater(int x, int y, int value)
    {
        setValue(x, y, waterLayer, value);
    }

    public final int getRoof(int x, int y)
    {
        return getCell(x, y, itemLayer);
    }

    public final int getLight(int x, int y)
    {
        return getCell(x, y, wallLayer);
    }

    public final void setGravity(int x, int y, int value)
    {
        setValue(x, y, 13, value);
    }

    public final int getMonster(int x, int y)
    {
        return getCell(x, y, 6);
    }

    public final void setDoor(int x, int y, int value)
    {
        setValue(x, y, 15, value);
    }

    /**
     * Regions with targetLabel -1 are skipped both in growth and in the snapshot rebuild; if
     * regions is null, growth is skipped and the snapshot list is simply left empty.
     */
    public final void updateRegions()
    {
        if (regions != null)
        {
            for (int level = 0; level < regions.size(); ++level)
            {
                TreeCluster nexus;
                if ((nexus = regions.get(level)).targetLabel != -1)
                {
                    nexus.computeCenter(nexus.nodes);
                    // number of growth steps allowed for this region
                    float maxSteps = (DisplayWindow.getInstance().fontRenderer2.getStringWidth(Biome.getBiomeArray()[nexus.targetLabel].name) + 8) / 16.0F * (nexus.grid.width2 / 32) / 2.0F;
                    // width2 / 32 is integer division, so a grid narrower than 32 allows no steps.
                    // Packet2 width 40 and width2 64 give (48 / 16) * 2 / 2 = 3 steps.
                    int step = 0;

                    // Stops when no frontier cells remain or the step count reaches maxSteps; with
                    // maxSteps 3, steps 1, 2 and 3 run.
                    while (nexus.boundary.size() > 0 && step < maxSteps)
                    {
                        ++step;
                        // Holds the old frontier, since nexus.boundary is replaced at the end of
                        // this step.
                        Collection<TextureBinding> frontier = nexus.boundary;
                        int unit = step;
                        TreeCluster tree = nexus;
                        ArrayList<TextureBinding> grown = new ArrayList<>();

                        // spread to unclaimed neighbours with the same label, marking them with the current step
                        for (TextureBinding cell : frontier)
                        {
                            // Keeps depth + 2 inside the first index of the grid's cells.
                            if (cell.depth < tree.grid.width2 - 2)
                            {
                                TextureBinding otherCell = tree.grid.cells[cell.depth + 1][cell.topBlock];
                                TextureBinding otherCell2 = tree.grid.cells[cell.depth + 2][cell.topBlock];
                                // When both cells along depth match the label and are unclaimed,
                                // both get the step number but only the farther one joins the next
                                // frontier; from depth 5, cells 6 and 7 are claimed and only 7 is
                                // added.
                                if (otherCell.leftBlock == cell.leftBlock && otherCell.lastBinding < 0 && otherCell2.leftBlock == cell.leftBlock && otherCell2.lastBinding < 0)
                                {
                                    otherCell.lastBinding = unit;
                                    otherCell2.lastBinding = unit;
                                    grown.add(otherCell2);
                                }
                                else if (otherCell.leftBlock == cell.leftBlock && otherCell.lastBinding < 0)
                                {
                                    otherCell.lastBinding = unit;
                                    grown.add(otherCell);
                                }
                                else if (otherCell2.leftBlock == cell.leftBlock && otherCell2.lastBinding < 0)
                                {
                                    // The far cell can be claimed even when the near one has
                                    // another label or is already claimed, so growth can skip over
                                    // a one-cell gap.
                                    otherCell2.lastBinding = unit;
                                    grown.add(otherCell2);
                                }
                            }

                            // Keeps depth - 2 at zero or above.
                            if (cell.depth > 1)
                            {
                                TextureBinding temp = tree.grid.cells[cell.depth - 1][cell.topBlock];
                                TextureBinding temp2 = tree.grid.cells[cell.depth - 2][cell.topBlock];
                                if (temp.leftBlock == cell.leftBlock && temp.lastBinding < 0 && temp2.leftBlock == cell.leftBlock && temp2.lastBinding < 0)
                                {
                                    temp.lastBinding = unit;
                                    temp2.lastBinding = unit;
                                    grown.add(temp2);
                                }
                                else if (temp.leftBlock == cell.leftBlock && temp.lastBinding < 0)
                                {
                                    temp.lastBinding = unit;
                                    grown.add(temp);
                                }
                                else if (temp2.leftBlock == cell.leftBlock && temp2.lastBinding < 0)
                                {
                                    temp2.lastBinding = unit;
                                    grown.add(temp2);
                                }
                            }

                            TextureBinding nextCell;
                            // Along the second index, growth moves only one cell, bounded by
                            // height2 - 1.
                            if (cell.topBlock < tree.grid.height2 - 1 && (nextCell = tree.grid.cells[cell.depth][cell.topBlock + 1]).leftBlock == cell.leftBlock && nextCell.lastBinding < 0)
                            {
                                nextCell.lastBinding = unit;
                                grown.add(nextCell);
                            }

                            TextureBinding previousCell;
                            // Same single-cell move toward index zero, claiming a cell only if it
                            // is unclaimed and has the same label.
                            if (cell.topBlock > 0 && (previousCell = tree.grid.cells[cell.depth][cell.topBlock - 1]).leftBlock == cell.leftBlock && previousCell.lastBinding < 0)
                            {
                                previousCell.lastBinding = unit;
                                grown.add(previousCell);
                            }
                        }

                        // Newly claimed cells become the frontier for the next step.
                        if (grown.size() > 0)
                        {
                            nexus.boundary = grown;
                        }
                        else
                        {
                            // Growth ended before the step limit: the center and closest node come
                            // from the last frontier, and the empty list then ends the loop and
                            // skips the block below.
                            tree.computeCenter(frontier);
                            tree.findClosestNode(frontier);
                            nexus.boundary = grown;
                        }
                    }

                    // Only reached when the step limit stopped growth while frontier cells were
                    // still left.
                    if (nexus.boundary.size() > 0)
                    {
                        // keep nodes that are unclaimed or were reached in the last step
                        ArrayList<TextureBinding> reached = new ArrayList<>();

                        for (TextureBinding node : nexus.nodes)
                        {
                            if (node.lastBinding >= 0 && node.lastBinding != step)
                            {
                                continue;
                            }

                            reached.add(node);
                        }

                        nexus.findClosestNode(reached);
                    }
                }
            }
        }

        // The whole clear-and-refill is done under the lock that getSnapshots also takes.
        synchronized (snapshotLock)
        {
            snapshots.clear();
            if (regions != null)
            {
                for (int level = 0; level < regions.size(); ++level)
                {
                    TreeCluster nexus;
                    if ((nexus = regions.get(level)).targetLabel != -1)
                    {
                        // Each Counters records the region's label, node count and the center
                        // coordinates left by the growth pass above.
                        Counters counters;
                        (counters = new Counters(this)).limit = nexus.targetLabel;
                        counters.offset = nexus.nodes.size();
                        counters.position = nexus.centerX;
                        counters.size = nexus.centerZ;
                        snapshots.add(counters);
                    }
                }
            }

        }
    }

    public final void setSnapshotFog(int x, int y, int value)
    {
        setValue(x, y, 12, value);
    }

    public final void setMap(int x, int y, int value)
    {
        setValue(x, y, 1, value);
    }

    public final void setItem(int x, int y, int value)
    {
        setValue(x, y, 5, value);
    }

    public final void setRoof(int x, int y, int value)
    {
        setValue(x, y, 9, value);
    }

    public final int getFog(int x, int y)
    {
        return getCell(x, y, 12);
    }

    public final int getHeight(int x, int y)
    {
        return getCell(x, y, 14);
    }

    public final int getPath(int x, int y)
    {
        return getCell(x, y, 7);
    }

    public final int getGravity(int x, int y)
    {
        return getCell(x, y, 13);
    }

    public final int getDoor(int x, int y)
    {
        return getCell(x, y, 15);
    }

    /**
     * Uses the same index formula as getCell, with no bounds check beyond the array's own.
     */
    private void setValue(int x, int y, int layer, int value)
    {
        int index = (x + y * width2 << 4) + layer;
        values[index] = value;
    }

    public final void setFogIndex(int x, int y, int value)
    {
        setValue(x, y, fogLayerIndex, value);
    }

    public final void setWall(int x, int y, int value)
    {
        setValue(x, y, wallLayer, value);
    }

    private Position sampleBuffer;
    public int[] values;

    public TextureBinding[][] cells;

    /**
     * Layer indices 0 to 15 within a cell's block of sixteen.
     */
    private static int emptyLayer = 0;
    private static int mapLayer = 1;
    private static int baseLayer = 2;
    private static int fogLayerIndex = 3;
    private static int ceilingLayer = 4;
    private static int objectLayer = 5;
    private static int monsterLayer = 6;
    private static int pathLayer = 7;
    private static int wallLayer = 8;
    private static int itemLayer = 9;
    private static int floorLayer = 10;
    private static int waterLayer = 11;
    private static int fogLayer = 12;
    private static int gravityLayer = 13;
    private static int heightLayer = 14;
    private static int doorLayer = 15;


    /**
     * Matches the stride of 16 that getCell and setValue get from the shift by 4.
     */
    private static int layerCount = 16;

    /**
     * Row stride for values, taken from the constructor width.
     */
    public int width2;
    public int height2;

    private ArrayList<Counters> snapshots;

    /**
     * Guards snapshots; both updateRegions and getSnapshots take it.
     */
    private Object snapshotLock;

    /**
     * Not set by the constructor; updateRegions treats null as having no regions.
     */
    public ArrayList<TreeCluster> regions;

    public Object lock = new Object();

    private TextValue tileSet;
    private Object history;
    private Object overlay;
}
