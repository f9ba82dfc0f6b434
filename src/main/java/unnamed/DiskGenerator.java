package unnamed;

import java.util.Random;

// Class responsible for generating disk structures in the world
public final class DiskGenerator extends StructureGenerator2 {
    
    // Fields (some unused)
    private int radius; // Maximum radius of the disk.
    private Object spacing;
    private DisplayListChunk sourceBlock;
    private BackgroundServerPinger targetBlock;
    private Block3 fillBlock = Blocks.diskBlock; // The block that the disk is made of.

    // Constructor to initialize the disk with a specified radius.
    public DiskGenerator(int size) {
        this.radius = size;
    }

    // Method to generate a disk on the world at the specified location.
    @Override
    public final boolean generate(AbstractWorld world, Random rand, int x, int y, int z) {
        // Get the block state at the starting position (x, y, z)
        Block3 blockState = world.getBlockStateAt(x, y, z);
        
        // Exit early unless the block's material is iceComponent.
        if (blockState.material != Block.iceComponent) {
            // Nothing is changed unless the starting block's material is iceComponent.
            return false;
        } else {
            // Random radius from 2 up to below the maximum radius.
            int randomRadius = rand.nextInt(this.radius - 2) + 2;

            // Loops to generate the disk in a circular shape
            for (int offsetX = x - randomRadius; offsetX <= x + randomRadius; ++offsetX) {
                for (int offsetZ = z - randomRadius; offsetZ <= z + randomRadius; ++offsetZ) {
                    int dx = offsetX - x;
                    int dz = offsetZ - z;

                    // Check if the current (offsetX, offsetZ) is within the circular radius
                    if (dx * dx + dz * dz <= randomRadius * randomRadius) {
                        // Covers three layers, from one below y to one above.
                        for (int offsetY = y - 1; offsetY <= y + 1; ++offsetY) {
                            // Get the block at the current position
                            Block3 currentBlock = world.getBlockStateAt(offsetX, offsetY, offsetZ);

                            // Check if the block is one of the allowed types for replacement
                            if (currentBlock == Blocks.replaceableBlock || currentBlock == Blocks.diskBlock) {
                                // Replace the block with the fillBlock
                                world.setBlockAndMeta(offsetX, offsetY, offsetZ, this.fillBlock, 0, 2);
                            }
                        }
                    }
                }
            }

            // Returns true even when no block matched.
            return true;
        }
    }
}
