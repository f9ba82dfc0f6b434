/*
 * Builds a small room piece. createPiece places an oriented box and rejects it if the box overlaps
 * an existing piece. generate fills the lower layer, interior, wall faces, openings and top layer,
 * and may add a chest. Whether the chest is still pending is kept in a flag that is written to and
 * read from NBT.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructurePieceRoom extends StructurePiece
{

    private boolean hasSpecialRoom;
    
    public StructurePieceRoom()
    {
    }

    @Override
    public final void populate(
        WorldGenLevel worldgenlevel,
        List list,
        Random random)
    {
        // The level passed in must be a ScatterPlacement, or the cast throws.
        placeNext((ScatterPlacement) worldgenlevel, list, random, 0, 1, true);
    }

    public static StructurePieceRoom createPiece(List list, Random random, int i, int j, int k, int l, int i1)
    {
        // Passes a local offset of -1,0,0, sizes 5,7,5 and the orientation l. These sizes match
        // the 0..4, 0..6, 0..4 local ranges used in generate.
        BlockBox boundingbox2 = BlockBox.rotated(i, j, k, -1, 0, 0, 5, 7, 5, l);
        // Yields null instead of a piece when the box fails hasWeightAbove or intersects any piece
        // already in the list, so callers must handle null.
        if (hasWeightAbove(boundingbox2) && WorldGenLevel.findIntersecting(list, boundingbox2) == null)
        {
            return new StructurePieceRoom(i1, random, boundingbox2, l);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final boolean generate(AbstractWorld world3, Random random, BlockBox boundingbox2)
    {
        Block3 wall = Blocks.wall;
        // Fills bottom-up: y 0 to 1 with wall, then y 2 to 5 with the floor block. The boxes that
        // follow overwrite parts of this fill, so their order matters.
        fillBoxWithEdges(world3, boundingbox2, 0, 0, 0, 4, 1, 4, wall, wall, false);
        Block3 floor = Blocks.floor;
        fillBoxWithEdges(world3, boundingbox2, 0, 2, 0, 4, 5, 4, floor, floor, false);
        Block3 wall1 = Blocks.wall;
        // The wall faces at x=0, at the x=4,z=0 edge and at z=4 must come after the interior fill
        // to replace it.
        fillBoxWithEdges(world3, boundingbox2, 0, 2, 0, 0, 5, 4, wall1, wall1, false);

        Block3 oobBlock1 = Blocks.roof;
        // Places two 1 by 2 patches of roof block at z 1 and z 3 on the x=0 face, after that face
        // is built.
        fillBoxWithEdges(world3, boundingbox2, 0, 3, 1, 0, 4, 1, oobBlock1, oobBlock1, false);
        Block3 oobBlock2 = Blocks.roof;
        fillBoxWithEdges(world3, boundingbox2, 0, 3, 3, 0, 4, 3, oobBlock2, oobBlock2, false);

        Block3 wall2 = Blocks.wall;
        fillBoxWithEdges(world3, boundingbox2, 4, 2, 0, 4, 5, 0, wall2, wall2, false);
        Block3 wall3 = Blocks.wall;
        fillBoxWithEdges(world3, boundingbox2, 1, 2, 4, 4, 5, 4, wall3, wall3, false);
        // Repeats the two-patch pattern at x 1 and x 3 on the z=4 face, passing roof and wall as
        // the two block arguments.
        fillBoxWithEdges(world3, boundingbox2, 1, 3, 4, 1, 4, 4, Blocks.roof, Blocks.wall, false);
        fillBoxWithEdges(world3, boundingbox2, 3, 3, 4, 3, 4, 4, Blocks.roof, Blocks.wall, false);

        if (hasSpecialRoom)
        {
            // The chest spot is local 1,2,3. It is used only if, converted to world coordinates,
            // it lies inside boundingbox2.
            int chestY = toWorldY(2);
            if (boundingbox2.contains(toWorldX(1, 3), chestY, toWorldZ(1, 3)))
            {
                // Clearing the flag first means a later generate call will not place a second
                // chest. The loot count is 2 + nextInt(4), so 2 to 5.
                hasSpecialRoom = false;
                generateChest(world3, boundingbox2, random, 1, 2, 3, chestLoot, 2 + random.nextInt(4));
            }
        }

        Block3 oobBlock3 = Blocks.wall;
        // Sets the top layer y=6 to wall, then the loop places the same block at y=-1 under each
        // of the 25 columns.
        fillBoxWithEdges(world3, boundingbox2, 0, 6, 0, 4, 6, 4, oobBlock3, oobBlock3, false);
        for (int x = 0; x <= 4; x++)
        {
            for (int z = 0; z <= 4; z++)
            {
                placeBlock(world3, oobBlock3, 0, x, -1, z, boundingbox2);
            }
        }

        return true;
    }

    public StructurePieceRoom(int i, Random random, BlockBox boundingbox2, int j)
    {
        super(i);
        rotation = j;
        boundingBox = boundingbox2;
        // nextInt(3) is 0 for one of its three outcomes, so about one room in three gets a chest.
        hasSpecialRoom = random.nextInt(3) == 0;
    }

    @Override
    public final void readNbt(NBTTagCompound nbttagcompound)
    {
        super.readNbt(nbttagcompound);
        // The flag is read and written under the same key, so a reloaded room still knows whether
        // its chest is pending.
        hasSpecialRoom = nbttagcompound.getBoolean(StringTable3.literals[672]);
    }

    @Override
    public final void writeNbt(NBTTagCompound nbttagcompound)
    {
        super.writeNbt(nbttagcompound);
        nbttagcompound.setBoolean(StringTable3.literals[672], hasSpecialRoom);
    }
}
