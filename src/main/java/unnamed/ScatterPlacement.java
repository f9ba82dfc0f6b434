/*
 * A WatchtowerPiece whose random constructor fills two lists: pendingTiles from the registry's
 * spawn groups and spareTiles from its creature groups, with each group's weight set to 0 before
 * it is added. The NBT methods only pass through to the superclass, so neither list is written or
 * read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScatterPlacement extends WatchtowerPiece {
    public ArrayList extraTiles = new ArrayList();
    public List pendingTiles;
    private Object bootstrap;
    private GeneralUtils utils;
    public TypeMapping placedTiles;
    private ArrayEntryProvider entryProvider;
    public List spareTiles;

    @Override
    public final void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
    }

    public ScatterPlacement(Random random, int chunkX, int chunkZ) {
        super(random, chunkX, chunkZ);
        this.pendingTiles = new ArrayList();
        TypeMapping[] groups;
        int count = (groups = MobSpawnRegistry.getSpawnGroups()).length;

        int index;
        TypeMapping group;
        for(index = 0; index < count; ++index) {
            group = groups[index];
            group.weight = 0;
            this.pendingTiles.add(group);
        }

        this.spareTiles = new ArrayList();
        count = (groups = MobSpawnRegistry.getCreatureGroups()).length;

        for(index = 0; index < count; ++index) {
            group = groups[index];
            group.weight = 0;
            this.spareTiles.add(group);
        }

    }

    /**
     * Only extraTiles gets a list here; pendingTiles, spareTiles and placedTiles stay null.
     */
    public ScatterPlacement() {
    }

    @Override
    public final void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
    }
}
