/*
 * Builds a walled room holding one mob spawner as a structure piece. create computes a rotated 7
 * by 8 by 9 box with offsets -2, 0, 0 and returns null when hasWeightAbove rejects it or it
 * intersects a piece already in the list. generate fills air, stepped walls and floor blocks
 * within the given box, places the spawner once and extends wall columns downward; spawnerPlaced
 * is saved and restored under the same string key so a reloaded piece does not place it again.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SpawnerRoomPiece extends StructurePiece
{
    /**
     * Set only when the spawner block is placed; generate skips placement while it is true.
     */
    private boolean spawnerPlaced;
    
    public SpawnerRoomPiece(final int type, final Random random, final BlockBox blockBox, final int orientation) {
        super(type);
        this.rotation = orientation;
        this.boundingBox = blockBox;
    }
    
    @Override
    public final boolean generate(final AbstractWorld world, final Random random, final BlockBox blockBox) {
        // Coordinates are local to the piece; every fill also gets blockBox. Later fills overlap
        // earlier ones and overwrite them, so the wall fills must stay after this air
        // clearing fill.
        this.fillBoxWithEdges(world, blockBox, 0, 2, 0, 6, 7, 7, Blocks.air, Blocks.air, false);
        // Layers y 0-1 start at z 0, y 2 at z 1, y 3 at z 2 and y 4 at z 3, so each higher layer
        // begins one step further along z.
        this.fillBoxWithEdges(world, blockBox, 1, 0, 0, 5, 1, 7, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 1, 2, 1, 5, 2, 7, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 1, 3, 2, 5, 3, 7, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 1, 4, 3, 5, 4, 7, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 1, 2, 0, 1, 4, 2, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 5, 2, 0, 5, 4, 2, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 1, 5, 2, 1, 5, 3, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 5, 5, 2, 5, 5, 3, Blocks.wall, Blocks.wall, false);
        // At y 5 these three fills form a U: sides at x 0 and x 6 over z 3 to 8, joined along z 8.
        this.fillBoxWithEdges(world, blockBox, 0, 5, 3, 0, 5, 8, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 6, 5, 3, 6, 5, 8, Blocks.wall, Blocks.wall, false);
        this.fillBoxWithEdges(world, blockBox, 1, 5, 8, 5, 5, 8, Blocks.wall, Blocks.wall, false);
        this.placeBlock(world, Blocks.floor, 0, 1, 6, 3, blockBox);
        this.placeBlock(world, Blocks.floor, 0, 5, 6, 3, blockBox);
        this.fillBoxWithEdges(world, blockBox, 0, 6, 3, 0, 6, 8, Blocks.floor, Blocks.floor, false);
        this.fillBoxWithEdges(world, blockBox, 6, 6, 3, 6, 6, 8, Blocks.floor, Blocks.floor, false);
        this.fillBoxWithEdges(world, blockBox, 1, 6, 8, 5, 7, 8, Blocks.floor, Blocks.floor, false);
        this.fillBoxWithEdges(world, blockBox, 2, 8, 8, 4, 8, 8, Blocks.floor, Blocks.floor, false);
        // The local point (3, 5, 5) is converted with toWorldX and toWorldZ, which take both local
        // x and z. If it lies outside blockBox nothing is placed and the flag stays false, so a
        // later call whose box contains it can still place the spawner.
        if (!this.spawnerPlaced) {
            final int yWithOffset = this.toWorldY(5);
            final int xWithOffset = this.toWorldX(3, 5);
            final int zWithOffset = this.toWorldZ(3, 5);
            if (blockBox.contains(xWithOffset, yWithOffset, zWithOffset)) {
                this.spawnerPlaced = true;
                world.setBlockAndMeta(xWithOffset, yWithOffset, zWithOffset, Blocks.spawner, 0, 2);
                final ChunkDataTag chunkDataTag;
                // If no tile entity is found at that point, the entity name is left unset;
                // otherwise it is set to string table entry 515.
                if ((chunkDataTag = (ChunkDataTag)world.getTileEntity(xWithOffset, yWithOffset, zWithOffset)) != null) {
                    final ChunkDataTag chunkDataTag2 = chunkDataTag;
                    final MobSpawnerLogic handler = chunkDataTag.handler;
                    final String string = StringTable2.strings[515];
                    final MobSpawnerLogic handler2 = handler;
                    handler.entityName = string;
                }
            }
        }
        // Both loops include 6, covering a 7 by 7 grid of columns filled from local y -1 downward.
        for (int i = 0; i <= 6; ++i) {
            for (int j = 0; j <= 6; ++j) {
                this.fillDownwards(world, Blocks.wall, 0, i, -1, j, blockBox);
            }
        }
        return true;
    }
    
    @Override
    public final void writeNbt(final NBTTagCompound nbtCompound) {
        // The key written here must match the one readNbt reads.
        super.writeNbt(nbtCompound);
        nbtCompound.setBoolean(StringTable2.strings[514], this.spawnerPlaced);
    }
    
    public SpawnerRoomPiece() {
    }
    
    public static SpawnerRoomPiece create(final List list, final Random random, final int x, final int y, final int z, final int orientation, final int type) {
        BlockBox blockBox;
        return ((hasWeightAbove(blockBox = BlockBox.rotated(x, y, z, -2, 0, 0, 7, 8, 9, orientation)) && WorldGenLevel.findIntersecting(list, blockBox) == null) ? new SpawnerRoomPiece(type, random, blockBox, orientation) : null);
    }
    
    @Override
    public final void readNbt(final NBTTagCompound nbtCompound) {
        super.readNbt(nbtCompound);
        this.spawnerPlaced = nbtCompound.getBoolean(StringTable2.strings[514]);
    }
}
