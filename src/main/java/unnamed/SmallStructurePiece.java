/*
 * Builds a small walled structure piece, created at height 64 with size arguments 7, 5 and 9, and
 * spawns a SpawnerMonster in it once. generate first levels the piece to the ground, then lays
 * walls, corner foundation columns, single blocks and a ring of trim, and extends the corner
 * foundations downward. The placed flag, saved and loaded through NBT under one key, keeps the
 * spawn from repeating across calls and reloads.
 */
package unnamed;

import java.util.Random;

public class SmallStructurePiece extends StructurePiece3 {

    /**
     * Set once the monster is spawned; it survives save and load so the spawn is not repeated.
     */
    private boolean placed;
    private FolderRepository pieceState;
    private ListParser pieceLayout;

    public SmallStructurePiece() {
    }

    public SmallStructurePiece(Random random, int x, int z) {
        super(random, x, 64, z, 7, 5, 9);
    }

    @Override
    public final void writeNbt(NBTTagCompound nbttagcompound) {
        super.writeNbt(nbttagcompound);
        // Written and read under the same key, so readNbt restores what writeNbt stored.
        nbttagcompound.setBoolean(LiteralStrings.strings[335], placed);
    }

    @Override
    public final void readNbt(NBTTagCompound nbttagcompound) {
        super.readNbt(nbttagcompound);
        placed = nbttagcompound.getBoolean(LiteralStrings.strings[335]);
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        // If the ground level cannot be computed, nothing is placed and false is returned.
        if (!computeGroundLevel(world, box, 0)) {
            return false;
        }
        fillBoxWithEdgesMeta(world, box, 1, 1, 1, 5, 1, 7, Blocks.wallBlock, 1, Blocks.wallBlock, 1, false);
        fillBoxWithEdgesMeta(world, box, 1, 4, 2, 5, 4, 7, Blocks.wallBlock, 1, Blocks.wallBlock, 1, false);
        fillBoxWithEdgesMeta(world, box, 2, 1, 0, 4, 1, 0, Blocks.wallBlock, 1, Blocks.wallBlock, 1, false);
        fillBoxWithEdgesMeta(world, box, 2, 2, 2, 3, 3, 2, Blocks.wallBlock, 1, Blocks.wallBlock, 1, false);
        fillBoxWithEdgesMeta(world, box, 1, 2, 3, 1, 3, 6, Blocks.wallBlock, 1, Blocks.wallBlock, 1, false);
        fillBoxWithEdgesMeta(world, box, 5, 2, 3, 5, 3, 6, Blocks.wallBlock, 1, Blocks.wallBlock, 1, false);
        fillBoxWithEdgesMeta(world, box, 2, 2, 7, 4, 3, 7, Blocks.wallBlock, 1, Blocks.wallBlock, 1, false);
        Block3 foundation = Blocks.foundationBlock;
        // Four foundation columns at local x 1 and 5, z 2 and 7, rising from y 0 up to y 3.
        fillBoxWithEdges(world, box, 1, 0, 2, 1, 3, 2, foundation, foundation, false);
        Block3 foundation1 = Blocks.foundationBlock;
        fillBoxWithEdges(world, box, 5, 0, 2, 5, 3, 2, foundation1, foundation1, false);
        Block3 foundation2 = Blocks.foundationBlock;
        fillBoxWithEdges(world, box, 1, 0, 7, 1, 3, 7, foundation2, foundation2, false);
        Block3 foundation3 = Blocks.foundationBlock;
        fillBoxWithEdges(world, box, 5, 0, 7, 5, 3, 7, foundation3, foundation3, false);
        placeBlock(world, Blocks.pillarBlock, 0, 2, 3, 2, box);
        placeBlock(world, Blocks.pillarBlock, 0, 3, 3, 7, box);
        placeBlock(world, Blocks.windowBlock, 0, 1, 3, 4, box);
        placeBlock(world, Blocks.windowBlock, 0, 5, 3, 4, box);
        placeBlock(world, Blocks.windowBlock, 0, 5, 3, 5, box);
        placeBlock(world, Blocks.doorBlock, 7, 1, 3, 5, box);
        placeBlock(world, Blocks.upperBlock, 0, 3, 2, 6, box);
        placeBlock(world, Blocks.lowerBlock, 0, 4, 2, 6, box);
        placeBlock(world, Blocks.pillarBlock, 0, 1, 2, 1, box);
        placeBlock(world, Blocks.pillarBlock, 0, 5, 2, 1, box);
        // Each side's trim gets its own metadata from getMetadataWithOffset, so the four runs can
        // be oriented differently.
        int frontMeta = getMetadataWithOffset(Blocks.metaSource, 3);
        int rightMeta = getMetadataWithOffset(Blocks.metaSource, 1);
        int leftMeta = getMetadataWithOffset(Blocks.metaSource, 0);
        int backMeta = getMetadataWithOffset(Blocks.metaSource, 2);
        Block3 trim = Blocks.trimBlock;
        // The trim rings the y 4 layer at x 1 to 5, z 2 to 7: x 0 to 6 along z 1 and z 8, and z 2
        // to 7 along x 0 and x 6.
        fillBoxWithEdgesMeta(world, box, 0, 4, 1, 6, 4, 1, trim, frontMeta, trim, frontMeta, false);
        Block3 trim1 = Blocks.trimBlock;
        fillBoxWithEdgesMeta(world, box, 0, 4, 2, 0, 4, 7, trim1, leftMeta, trim1, leftMeta, false);
        Block3 trim2 = Blocks.trimBlock;
        fillBoxWithEdgesMeta(world, box, 6, 4, 2, 6, 4, 7, trim2, rightMeta, trim2, rightMeta, false);
        Block3 trim3 = Blocks.trimBlock;
        fillBoxWithEdgesMeta(world, box, 0, 4, 8, 6, 4, 8, trim3, backMeta, trim3, backMeta, false);
        for (int z = 2; z <= 7; z += 5) {
            for (int x = 1; x <= 5; x += 4) {
                // The loops visit (1,2), (5,2), (1,7) and (5,7), the same corners as the
                // foundation columns, filling downward from y -1.
                fillDownwards(world, Blocks.foundationBlock, 0, x, -1, z, box);
            }
        }

        // the entity is spawned only once per piece
        if (!placed) {
            int spawnX = toWorldX(2, 5);
            int spawnY = toWorldY(2);
            int spawnZ = toWorldZ(2, 5);
            // A call whose box excludes the spawn point leaves placed false, so a later call whose
            // box contains it can still spawn.
            if (box.contains(spawnX, spawnY, spawnZ)) {
                placed = true;
                SpawnerMonster spawner;
                (spawner = new SpawnerMonster(world)).setLocationAndAngles((double) spawnX + 0.5D, spawnY, (double) spawnZ + 0.5D, 0.0F, 0.0F);
                spawner.onInitialSpawn((SpawnData)null);
                world.addEntity(spawner);
            }
        }
        return true;
    }
}
