/*
 * Builds a small stone room, five by five and seven high in local coordinates, with a chest on a
 * one in three chance. createPiece checks placement and makes the piece, and generate writes
 * blocks clipped to the given box. The loot flag is saved and restored through NBT so a chest is
 * placed at most once.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureRoomPiece4 extends StructurePiece {
    private EntryListTag fillBlock;
    private Difficulty wallBlock;
    private Notification bounds;
    private boolean hasLoot;
    private PageListScreen pageScreen;

    public StructureRoomPiece4(int componentType, Random random, BlockBox box, int orientation) {
        super(componentType);
        this.rotation = orientation;
        this.boundingBox = box;
        // One in three: nextInt(3) yields 0, 1 or 2.
        this.hasLoot = random.nextInt(3) == 0;
    }

    @Override
    public final void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
        tag.setBoolean(StringTable3.literals[672], this.hasLoot);
    }

    @Override
    public final void populate(WorldGenLevel start, List list, Random random) {
        // The cast assumes start is a ScatterPlacement; any other WorldGenLevel throws
        // ClassCastException.
        placeLeft((ScatterPlacement) start, list, random, 0, 1, true);
    }

    public static StructureRoomPiece4 createPiece(List list, Random random, int x, int y, int z, int orientation, int componentType) {
        // The box starts one block left of (x, y, z) before rotation and spans 5 by 7 by 5; null
        // tells the caller nothing fits here.
        BlockBox box = BlockBox.rotated(x, y, z, -1, 0, 0, 5, 7, 5, orientation);
        if (!hasWeightAbove(box) || WorldGenLevel.findIntersecting(list, box) != null) {
            return null;
        }
        return new StructureRoomPiece4(componentType, random, box, orientation);
    }

    @Override
    public final void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
        this.hasLoot = tag.getBoolean(StringTable3.literals[672]);
    }

    public StructureRoomPiece4() {
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        Block3 floorBlock = Blocks.stone;
        fillBoxWithEdges(world, box, 0, 0, 0, 4, 1, 4, floorBlock, floorBlock, false);
        Block3 interiorBlock = Blocks.air;
        // Layers 2 to 5 are cleared before the walls and windows, which overwrite parts of them;
        // reversing the order would erase those.
        fillBoxWithEdges(world, box, 0, 2, 0, 4, 5, 4, interiorBlock, interiorBlock, false);
        Block3 sideWallBlock = Blocks.stone;
        fillBoxWithEdges(world, box, 4, 2, 0, 4, 5, 4, sideWallBlock, sideWallBlock, false);
        Block3 firstWindowBlock = Blocks.stairs;
        fillBoxWithEdges(world, box, 4, 3, 1, 4, 4, 1, firstWindowBlock, firstWindowBlock, false);
        Block3 secondWindowBlock = Blocks.stairs;
        fillBoxWithEdges(world, box, 4, 3, 3, 4, 4, 3, secondWindowBlock, secondWindowBlock, false);
        Block3 cornerBlock = Blocks.stone;
        fillBoxWithEdges(world, box, 0, 2, 0, 0, 5, 0, cornerBlock, cornerBlock, false);
        Block3 backWallBlock = Blocks.stone;
        fillBoxWithEdges(world, box, 0, 2, 4, 3, 5, 4, backWallBlock, backWallBlock, false);
        fillBoxWithEdges(world, box, 1, 3, 4, 1, 4, 4, Blocks.stairs, Blocks.stone, false);
        fillBoxWithEdges(world, box, 3, 3, 4, 3, 4, 4, Blocks.stairs, Blocks.stone, false);
        if (this.hasLoot) {
            int yWithOffset = toWorldY(2);
            // The chest goes in only when its world position is inside the current box; clearing
            // hasLoot stops a later call with another box from adding a second one. It gets 2 to 5
            // items.
            if (box.contains(toWorldX(3, 3), yWithOffset, toWorldZ(3, 3))) {
                this.hasLoot = false;
                generateChest(world, box, random, 3, 2, 3, chestLoot, 2 + random.nextInt(4));
            }
        }
        Block3 roofBlock = Blocks.stone;
        fillBoxWithEdges(world, box, 0, 6, 0, 4, 6, 4, roofBlock, roofBlock, false);
        // Stone under each of the 25 floor columns at local y = -1.
        for (int x = 0; x <= 4; x++) {
            for (int z = 0; z <= 4; z++) {
                placeBlock(world, Blocks.stone, 0, x, -1, z, box);
            }
        }
        return true;
    }
}
