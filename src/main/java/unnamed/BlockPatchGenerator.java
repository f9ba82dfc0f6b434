package unnamed;

import java.util.Random;

public final class BlockPatchGenerator extends StructureGenerator2
{
    private BlockPatchGenerator patchGenerator;
    private PathNavigator navigator;
    private Object context;
    
    @Override
    public final boolean generate(final AbstractWorld world, final Random random, int x, final int y, int z) {
        // Makes twenty scatter attempts, each offset by -3 to 3 on x and z while y stays fixed.
        // The method returns true even when nothing was placed.
        for (int attempt = 0; attempt < 20; attempt++) {
            final int posX = x + random.nextInt(4) - random.nextInt(4);
            final int posY = y;
            final int posZ = z + random.nextInt(4) - random.nextInt(4);
            // needs an empty spot with water beside the block below it
            if (world.isAirBlock(posX, y, posZ)
                    && (world.getBlock(posX - 1, y - 1, posZ).material == Block.iceComponent
                    || world.getBlock(posX + 1, y - 1, posZ).material == Block.iceComponent
                    || world.getBlock(posX, y - 1, posZ - 1).material == Block.iceComponent
                    || world.getBlock(posX, y - 1, posZ + 1).material == Block.iceComponent)) {
                // nextInt(nextInt(3) + 1) yields 0 to 2, so the column is 2 to 4 blocks tall. Each
                // block is placed only where reeds can stay.
                for (int height = 2 + random.nextInt(random.nextInt(3) + 1), dy = 0; dy < height; ++dy) {
                    if (Blocks.reeds.canBlockStay(world, posX, posY + dy, posZ)) {
                        world.setBlock(posX, posY + dy, posZ, Blocks.reeds, 0, 2);
                    }
                }
            }
        }
        return true;
    }
}
