/*
 * Builds a 14-wide, 15-deep room that is one storey or two, lined with rows of blocks and holding
 * one or two loot chests. tryCreate picks the bounding box and the constructor derives
 * hasUpperFloor from its height. readNbt and writeNbt keep that flag under one shared key, and
 * generate reads it to choose the fill height, the upper-floor layout and the second chest.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPiece2 extends StructureComponent {

    private BookNavigationPanel layout;
    private ClassNameCallable decorSet;
    private ElapsedTimeFormat palette;

    /**
     * Four loot entries shared by every chest this class fills; each chest appends one extra
     * shuffled entry to them.
     */
    private static Distributor[] VARIANTS = new Distributor[]{new Distributor(DropTypes.FIRST, 0, 1, 3, 20), new Distributor(DropTypes.SECOND, 0, 2, 7, 20), new Distributor(DropTypes.THIRD, 0, 1, 1, 1), new Distributor(DropTypes.FOURTH, 0, 1, 1, 1)};
    private boolean hasUpperFloor;

    public RoomPiece2() {
    }

    @Override
    public final void readNbt(NBTTagCompound nbt) {
        super.readNbt(nbt);
        // Uses the same key as writeNbt, so a saved piece reloads with the same storey count.
        this.hasUpperFloor = nbt.getBoolean(StringConstants.stringTable[125]);
    }

    public RoomPiece2(int type, Random random, BlockBox box, int orientation) {
        super(type);
        this.rotation = orientation;
        this.terrain = randomTerrainType(random);
        this.boundingBox = box;
        // tryCreate makes boxes 11 or 6 high, so a tall box sets the flag and a short one clears
        // it.
        this.hasUpperFloor = box.sizeY() > 6;
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        // Places nothing and reports failure when isAdjacentToSolid is true.
        if (this.isAdjacentToSolid(world, box)) {
            return false;
        }
        // Sets the clearing height, not a depth: the fill below spans y 0..depth-1, so y 0..10 for
        // two storeys or 0..5 for one, over x 0..13 and z 0..14.
        int depth = 11;
        if (!this.hasUpperFloor) {
            depth = 6;
        }
        this.randomlyRareFillWithBlocks(world, box, 0, 0, 0, 13, depth - 1, 14, true, random, StructurePieces.getInstance());
        this.buildStructure(world, box, this.terrain, 4, 1, 0);
        Block3 audioDevice2 = Blocks.cellMap;
        // Scatters blocks at a probability of 0.07 over x 2..11, y 1..4, z 1..13.
        this.fillRandomBlocks(world, box, random, 0.07F, 2, 1, 1, 11, 4, 13, audioDevice2, audioDevice2, false);
        // Runs along z from 1 to 13. Where (z-1)%4 is 0, that is z = 1, 5, 9 and 13, the side
        // columns at x=1 and x=12 are wall with edge blocks at y=3. At every other z they are
        // bottom blocks. Each column is repeated at y 6..9 when there is an upper floor.
        for (int coordinates = 1; coordinates <= 13; ++coordinates) {
            if ((coordinates - 1) % 4 == 0) {
                Block3 audioDevice = Blocks.wall;
                this.fillBoxWithEdges(world, box, 1, 1, coordinates, 1, 4, coordinates, audioDevice, audioDevice, false);
                Block3 audioDevice3 = Blocks.wall;
                this.fillBoxWithEdges(world, box, 12, 1, coordinates, 12, 4, coordinates, audioDevice3, audioDevice3, false);
                this.placeBlock(world, Blocks.edge, 0, 2, 3, coordinates, box);
                this.placeBlock(world, Blocks.edge, 0, 11, 3, coordinates, box);
                if (this.hasUpperFloor) {
                    Block3 audioDevice4 = Blocks.wall;
                    this.fillBoxWithEdges(world, box, 1, 6, coordinates, 1, 9, coordinates, audioDevice4, audioDevice4, false);
                    Block3 audioDevice5 = Blocks.wall;
                    this.fillBoxWithEdges(world, box, 12, 6, coordinates, 12, 9, coordinates, audioDevice5, audioDevice5, false);
                }
                continue;
            }
            Block3 audioDevice6 = Blocks.bottom;
            this.fillBoxWithEdges(world, box, 1, 1, coordinates, 1, 4, coordinates, audioDevice6, audioDevice6, false);
            Block3 audioDevice7 = Blocks.bottom;
            this.fillBoxWithEdges(world, box, 12, 1, coordinates, 12, 4, coordinates, audioDevice7, audioDevice7, false);
            if (!this.hasUpperFloor) continue;
            Block3 audioDevice8 = Blocks.bottom;
            this.fillBoxWithEdges(world, box, 1, 6, coordinates, 1, 9, coordinates, audioDevice8, audioDevice8, false);
            Block3 audioDevice9 = Blocks.bottom;
            this.fillBoxWithEdges(world, box, 12, 6, coordinates, 12, 9, coordinates, audioDevice9, audioDevice9, false);
        }
        // Runs z = 3, 5, 7, 9, 11 and places three two-wide rows of bottom blocks, 3 high, at x
        // 3-4, 6-7 and 9-10.
        for (int coordinates = 3; coordinates < 12; coordinates += 2) {
            Block3 audioDevice = Blocks.bottom;
            this.fillBoxWithEdges(world, box, 3, 1, coordinates, 4, 3, coordinates, audioDevice, audioDevice, false);
            Block3 audioDevice10 = Blocks.bottom;
            this.fillBoxWithEdges(world, box, 6, 1, coordinates, 7, 3, coordinates, audioDevice10, audioDevice10, false);
            Block3 audioDevice11 = Blocks.bottom;
            this.fillBoxWithEdges(world, box, 9, 1, coordinates, 10, 3, coordinates, audioDevice11, audioDevice11, false);
        }
        // Builds the upper floor as a wall ring at y=5 that leaves an opening over x 4..9, z
        // 3..11. The three single blocks at (9,11), (8,11) and (9,10) fill one corner of it. A
        // frame rail at y=6 then follows the opening's edge.
        if (this.hasUpperFloor) {
            Block3 audioDevice = Blocks.wall;
            this.fillBoxWithEdges(world, box, 1, 5, 1, 3, 5, 13, audioDevice, audioDevice, false);
            Block3 audioDevice12 = Blocks.wall;
            this.fillBoxWithEdges(world, box, 10, 5, 1, 12, 5, 13, audioDevice12, audioDevice12, false);
            Block3 audioDevice13 = Blocks.wall;
            this.fillBoxWithEdges(world, box, 4, 5, 1, 9, 5, 2, audioDevice13, audioDevice13, false);
            Block3 audioDevice14 = Blocks.wall;
            this.fillBoxWithEdges(world, box, 4, 5, 12, 9, 5, 13, audioDevice14, audioDevice14, false);
            this.placeBlock(world, Blocks.wall, 0, 9, 5, 11, box);
            this.placeBlock(world, Blocks.wall, 0, 8, 5, 11, box);
            this.placeBlock(world, Blocks.wall, 0, 9, 5, 10, box);
            Block3 audioDevice15 = Blocks.frame;
            this.fillBoxWithEdges(world, box, 3, 6, 2, 3, 6, 12, audioDevice15, audioDevice15, false);
            Block3 audioDevice16 = Blocks.frame;
            this.fillBoxWithEdges(world, box, 10, 6, 2, 10, 6, 10, audioDevice16, audioDevice16, false);
            Block3 audioDevice17 = Blocks.frame;
            this.fillBoxWithEdges(world, box, 4, 6, 2, 9, 6, 2, audioDevice17, audioDevice17, false);
            Block3 audioDevice18 = Blocks.frame;
            this.fillBoxWithEdges(world, box, 4, 6, 12, 8, 6, 12, audioDevice18, audioDevice18, false);
            this.placeBlock(world, Blocks.frame, 0, 9, 6, 11, box);
            this.placeBlock(world, Blocks.frame, 0, 8, 6, 11, box);
            this.placeBlock(world, Blocks.frame, 0, 9, 6, 10, box);
            // Computes n once and reuses it for the whole seven-block pillar at x=10, z=13, y
            // 1..7.
            int n = this.getMetadataWithOffset(Blocks.pillar, 3);
            this.placeBlock(world, Blocks.pillar, n, 10, 1, 13, box);
            this.placeBlock(world, Blocks.pillar, n, 10, 2, 13, box);
            this.placeBlock(world, Blocks.pillar, n, 10, 3, 13, box);
            this.placeBlock(world, Blocks.pillar, n, 10, 4, 13, box);
            this.placeBlock(world, Blocks.pillar, n, 10, 5, 13, box);
            this.placeBlock(world, Blocks.pillar, n, 10, 6, 13, box);
            this.placeBlock(world, Blocks.pillar, n, 10, 7, 13, box);
            // Builds a frame cluster around x 5..8, y 7..9, z 6..8, then tops part of it with edge
            // blocks at y=8.
            this.placeBlock(world, Blocks.frame, 0, 6, 9, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 7, 9, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 6, 8, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 7, 8, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 6, 7, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 7, 7, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 5, 7, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 8, 7, 7, box);
            this.placeBlock(world, Blocks.frame, 0, 6, 7, 6, box);
            this.placeBlock(world, Blocks.frame, 0, 6, 7, 8, box);
            this.placeBlock(world, Blocks.frame, 0, 7, 7, 6, box);
            this.placeBlock(world, Blocks.frame, 0, 7, 7, 8, box);
            this.placeBlock(world, Blocks.edge, 0, 5, 8, 7, box);
            this.placeBlock(world, Blocks.edge, 0, 8, 8, 7, box);
            this.placeBlock(world, Blocks.edge, 0, 6, 8, 6, box);
            this.placeBlock(world, Blocks.edge, 0, 6, 8, 8, box);
            this.placeBlock(world, Blocks.edge, 0, 7, 8, 6, box);
            this.placeBlock(world, Blocks.edge, 0, 7, 8, 8, box);
        }
        // Fills the lower chest at (3,3,5). The count 1 + nextInt(4) ranges from 1 to 4.
        this.generateChest(world, box, random, 3, 3, 5, Distributor.concat(VARIANTS, (Distributor[])new Distributor[]{TaggedStackItem.createShuffledStack(random, 1, 5, 2)}), 1 + random.nextInt(4));
        if (this.hasUpperFloor) {
            // Places a top block directly above the upper chest at (12,8,1).
            this.placeBlock(world, Blocks.top, 0, 12, 9, 1, box);
            this.generateChest(world, box, random, 12, 8, 1, Distributor.concat(VARIANTS, (Distributor[])new Distributor[]{TaggedStackItem.createShuffledStack(random, 1, 5, 2)}), 1 + random.nextInt(4));
        }
        return true;
    }

    /**
     * Tries a tall 14×11×15 box first, offset by (-4,-1,0) from x,y,z and rotated by orientation.
     * It accepts the box if isDeep holds and nothing in list intersects it. Only if that fails
     * does the assignment inside the condition swap in a 14×6×15 box for the same test. It returns
     * null when neither box fits.
     */
    public static RoomPiece2 tryCreate(List list, Random random, int x, int y, int z, int orientation, int type) {
        BlockBox boundingBox = BlockBox.rotated(x, y, z, -4, -1, 0, 14, 11, 15, orientation);
        if (RoomPiece2.isDeep(boundingBox) && WorldGenLevel.findIntersecting(list, boundingBox) == null || RoomPiece2.isDeep(boundingBox = BlockBox.rotated(x, y, z, -4, -1, 0, 14, 6, 15, orientation)) && WorldGenLevel.findIntersecting(list, boundingBox) == null) {
            return new RoomPiece2(type, random, boundingBox, orientation);
        }
        return null;
    }

    @Override
    public final void writeNbt(NBTTagCompound nbt) {
        super.writeNbt(nbt);
        // Must use the same key as readNbt.
        nbt.setBoolean(StringConstants.stringTable[125], this.hasUpperFloor);
    }
}
