/*
 * Builds one structure room in a rotated box whose local coordinates run 0..10, 0..7 and 0..15.
 * The room gets randomly filled regions, small fluid strips, wall posts, a three-step stair and a
 * ring of twelve end portal frame blocks. It also places one block whose tile entity gets an
 * entity name. hasPlacedLoot is written and read through NBT, so that block is placed at most once
 * even when generate runs for several clipping boxes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PortalRoomPiece extends StructureComponent {

    private RandomIdLayer bounds;
    private boolean hasPlacedLoot;

    /**
     * Stores the rotation and box; componentType goes to the superclass.
     */
    public PortalRoomPiece(int componentType, Random random, BlockBox box, int direction) {
        super(componentType);
        this.rotation = direction;
        this.boundingBox = box;
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        // Fill the room
        this.randomlyRareFillWithBlocks(world, box, 0, 0, 0, 10, 7, 15, false, random, StructurePieces.getInstance());
        this.buildStructure(world, box, TerrainType.defaultType, 4, 1, 0);
        // Rows at height 6 along both long walls and both short ends, one block in from the
        // outside.
        this.randomlyRareFillWithBlocks(world, box, 1, 6, 1, 1, 6, 14, false, random, StructurePieces.getInstance());
        this.randomlyRareFillWithBlocks(world, box, 9, 6, 1, 9, 6, 14, false, random, StructurePieces.getInstance());
        this.randomlyRareFillWithBlocks(world, box, 2, 6, 1, 8, 6, 2, false, random, StructurePieces.getInstance());
        this.randomlyRareFillWithBlocks(world, box, 2, 6, 14, 8, 6, 14, false, random, StructurePieces.getInstance());
        // Two small patches by the front corners, each later given a 1x1x3 fluid strip inside.
        this.randomlyRareFillWithBlocks(world, box, 1, 1, 1, 2, 1, 4, false, random, StructurePieces.getInstance());
        this.randomlyRareFillWithBlocks(world, box, 8, 1, 1, 9, 1, 4, false, random, StructurePieces.getInstance());
        BlockFluid fluid = Blocks.fluid;
        this.fillBoxWithEdges(world, box, 1, 1, 1, 1, 1, 3, fluid, fluid, false);
        fluid = Blocks.fluid;
        this.fillBoxWithEdges(world, box, 9, 1, 1, 9, 1, 3, fluid, fluid, false);
        // Base under the portal ring; the fluid block from x 4..6, z 9..11 is set inside it.
        this.randomlyRareFillWithBlocks(world, box, 3, 1, 8, 7, 1, 12, false, random, StructurePieces.getInstance());
        fluid = Blocks.fluid;
        this.fillBoxWithEdges(world, box, 4, 1, 9, 6, 1, 11, fluid, fluid, false);

        // Wall posts two blocks tall (y 3..4) at every odd z from 3 to 13 on both side walls.
        for(int wallZ = 3; wallZ < 14; wallZ += 2) {
            this.fillBoxWithEdges(world, box, 0, 3, wallZ, 0, 4, wallZ, Blocks.wall, Blocks.wall, false);
            this.fillBoxWithEdges(world, box, 10, 3, wallZ, 10, 4, wallZ, Blocks.wall, Blocks.wall, false);
        }

        // Posts along the back wall at x 2, 4, 6 and 8.
        for(int wallX = 2; wallX < 9; wallX += 2) {
            this.fillBoxWithEdges(world, box, wallX, 3, 15, wallX, 4, 15, Blocks.wall, Blocks.wall, false);
        }

        // Stair metadata is facing 3 adjusted by getMetadataWithOffset for this piece's rotation.
        int stairMeta = this.getMetadataWithOffset(Blocks.stairBlock, 3);
        // Three solid steps rising by one in y and z; the loop below puts stairs in front of each
        // (z 4, 5, 6).
        this.randomlyRareFillWithBlocks(world, box, 4, 1, 5, 6, 1, 7, false, random, StructurePieces.getInstance());
        this.randomlyRareFillWithBlocks(world, box, 4, 2, 6, 6, 2, 7, false, random, StructurePieces.getInstance());
        this.randomlyRareFillWithBlocks(world, box, 4, 3, 7, 6, 3, 7, false, random, StructurePieces.getInstance());

        for(int stairX = 4; stairX <= 6; ++stairX) {
            this.placeBlock(world, Blocks.stairBlock, stairMeta, stairX, 1, 4, box);
            this.placeBlock(world, Blocks.stairBlock, stairMeta, stairX, 2, 5, box);
            this.placeBlock(world, Blocks.stairBlock, stairMeta, stairX, 3, 6, box);
        }

        // Defaults apply to rotation 2 and any value not listed: front 2, back 0, left 3, right 1;
        // rotation 0 swaps front and back, and rotations 1 and 3 also change the sides to 0 and 2.
        int frontMeta = 2;
        int backMeta = 0;
        int leftMeta = 3;
        int rightMeta = 1;
        switch(this.rotation) {
            case 0:
                frontMeta = 0;
                backMeta = 2;
                break;
            case 1:
                frontMeta = 1;
                backMeta = 3;
                leftMeta = 0;
                rightMeta = 2;
                break;
            case 3:
                frontMeta = 3;
                backMeta = 1;
                leftMeta = 0;
                rightMeta = 2;
                break;
            default:
                break;
        }

        // Three frames on each side of the 3x3 gap at x 4..6, z 9..11, height 3; each gets 4 added
        // to its metadata about one time in ten, e.g. 2 becomes 6.
        this.placeBlock(world, Blocks.endPortalFrame, frontMeta + (random.nextFloat() > 0.9F ? 4 : 0), 4, 3, 8, box);
        this.placeBlock(world, Blocks.endPortalFrame, frontMeta + (random.nextFloat() > 0.9F ? 4 : 0), 5, 3, 8, box);
        this.placeBlock(world, Blocks.endPortalFrame, frontMeta + (random.nextFloat() > 0.9F ? 4 : 0), 6, 3, 8, box);
        this.placeBlock(world, Blocks.endPortalFrame, backMeta + (random.nextFloat() > 0.9F ? 4 : 0), 4, 3, 12, box);
        this.placeBlock(world, Blocks.endPortalFrame, backMeta + (random.nextFloat() > 0.9F ? 4 : 0), 5, 3, 12, box);
        this.placeBlock(world, Blocks.endPortalFrame, backMeta + (random.nextFloat() > 0.9F ? 4 : 0), 6, 3, 12, box);
        this.placeBlock(world, Blocks.endPortalFrame, leftMeta + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 9, box);
        this.placeBlock(world, Blocks.endPortalFrame, leftMeta + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 10, box);
        this.placeBlock(world, Blocks.endPortalFrame, leftMeta + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 11, box);
        this.placeBlock(world, Blocks.endPortalFrame, rightMeta + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 9, box);
        this.placeBlock(world, Blocks.endPortalFrame, rightMeta + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 10, box);
        this.placeBlock(world, Blocks.endPortalFrame, rightMeta + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 11, box);

        // The block at local (5, 3, 6) is placed only when the current box contains it; otherwise
        // the flag stays false and a later call with another box tries again.
        if(!this.hasPlacedLoot) {
            int y = this.toWorldY(3);
            int x = this.toWorldX(5, 6);
            int z = this.toWorldZ(5, 6);
            if(box.contains(x, y, z)) {
                this.hasPlacedLoot = true;
                world.setBlockAndMeta(x, y, z, Blocks.doorBlock, 0, 2);
                ChunkDataTag spawner;
                // Only a non-null tile entity at that spot gets its handler's entity name set.
                if((spawner = (ChunkDataTag)world.getTileEntity(x, y, z)) != null) {
                    MobSpawnerLogic logic = spawner.handler;
                    String entityName = LiteralStrings.strings[330];
                    logic.entityName = entityName;
                }
            }
        }

        return true;
    }

    /**
     * The box is offset by (-4, -1, 0) from the given point and rotated; the piece is returned
     * only if isDeep passes and no piece in the list overlaps it, else null.
     */
    public static PortalRoomPiece create(List pieces, Random random, int x, int y, int z, int direction, int componentType) {
        BlockBox box;
        return isDeep(box = BlockBox.rotated(x, y, z, -4, -1, 0, 11, 8, 16, direction)) && WorldGenLevel.findIntersecting(pieces, box) == null ? new PortalRoomPiece(componentType, random, box, direction) : null;
    }

    @Override
    public final void writeNbt(NBTTagCompound nbt) {
        super.writeNbt(nbt);

        // readNbt reads the same key, so the flag survives saving and loading.
        nbt.setBoolean(StringTable2.strings[514], this.hasPlacedLoot);
    }

    @Override
    public final void readNbt(NBTTagCompound nbt) {
        super.readNbt(nbt);

        this.hasPlacedLoot = nbt.getBoolean(StringTable2.strings[514]);
    }

    @Override
    public final void populate(WorldGenLevel start, List list, Random random) {
        // Records this piece on the start piece when one is given.
        if (start != null) {
            ((StructureStartPiece) start).linkedPiece = this;
        }
    }

    /**
     * Leaves rotation, box and hasPlacedLoot at their defaults until readNbt or other code sets
     * them.
     */
    public PortalRoomPiece() {
    }
}
