/*
 * Builds a small structure piece: createPiece checks that a 7 by 4 by 9 box is allowed and does
 * not overlap other pieces, and the constructor picks two blocks at random. generate then moves
 * the box onto measured ground and lays a patterned base with rows of those two blocks. writeNbt
 * and readNbt keep both choices under the same pair of keys.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockPatternPiece extends AbstractTreeFeature {
    private Block3 primaryBlock;
    private Block3 secondaryBlock;

    /**
     * Returns null instead of a piece when canGoDeeper rejects the box or when it overlaps any
     * piece already in children.
     */
    public static BlockPatternPiece createPiece(GenerationState gen, List children, Random rand, int x, int y, int z, int biome, int tag) {
        BlockBox bounds = BlockBox.rotated(x, y, z, 0, 0, 0, 7, 4, 9, biome);
        return canGoDeeper(bounds) && StructureComponent.findIntersecting(children, bounds) == null
                ? new BlockPatternPiece(gen, tag, rand, bounds, biome) : null;
    }

    /**
     * nextInt(5) gives 0 to 4: 0 picks A, 1 picks B, and 2, 3 or 4 all fall to C, so C comes up
     * three times in five.
     */
    private static Block3 pickBlock(Random rand) {
        return switch (rand.nextInt(5)) {
            case 0 -> Blocks.blockOptionA;
            case 1 -> Blocks.blockOptionB;
            default -> Blocks.blockOptionC;
        };
    }

    @Override
    public final void writeNbt(NBTTagCompound nbt) {
        super.writeNbt(nbt);
        nbt.setInteger(ClientStrings.stringTable[468], Block3.blockRegistry.indexOf(secondaryBlock));
        nbt.setInteger(ClientStrings.stringTable[469], Block3.blockRegistry.indexOf(primaryBlock));
    }

    public BlockPatternPiece(GenerationState gen, int tag, Random rand, BlockBox bounds, int biome) {
        super(gen, tag);
        rotation = biome;
        boundingBox = bounds;
        // Draws secondaryBlock before primaryBlock, so the same Random state always yields the
        // same pair.
        secondaryBlock = pickBlock(rand);
        primaryBlock = pickBlock(rand);
    }

    @Override
    public final boolean generate(AbstractWorld world, Random rand, BlockBox bounds) {
        // A negative level means the ground has not been measured yet. If measuring still gives a
        // negative value, the piece places nothing but still returns true.
        if (averageGroundLevel < 0) {
            averageGroundLevel = getAverageGroundLevel(world, bounds);
            if (averageGroundLevel < 0) {
                return true;
            }
            // move the piece vertically so it sits on the measured ground level
            boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 4 - 1, 0);
        }

        // Local x runs 0 to 6 and z runs 0 to 8. This fill covers layers 1 to 4. The fills after
        // it lay the y=0 layer: wallBlock rows at x 1-2 and 4-5, a floorBlock ring on the edges,
        // and a roofBlock strip at x 3.
        fillBoxWithEdges(world, bounds, 0, 1, 0, 6, 4, 8, Blocks.fillBlock, Blocks.fillBlock, false);
        fillBoxWithEdges(world, bounds, 1, 0, 1, 2, 0, 7, Blocks.wallBlock, Blocks.wallBlock, false);
        fillBoxWithEdges(world, bounds, 4, 0, 1, 5, 0, 7, Blocks.wallBlock, Blocks.wallBlock, false);
        fillBoxWithEdges(world, bounds, 0, 0, 0, 0, 0, 8, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, bounds, 6, 0, 0, 6, 0, 8, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, bounds, 1, 0, 0, 5, 0, 0, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, bounds, 1, 0, 8, 5, 0, 8, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, bounds, 3, 0, 1, 3, 0, 7, Blocks.roofBlock, Blocks.roofBlock, false);

        // For z from 1 to 7, x 1 and 2 get secondaryBlock and x 4 and 5 get primaryBlock. Each
        // placement passes a random value from 2 to 7 drawn by randomIntRange.
        for (int i1 = 1; i1 <= 7; ++i1) {
            placeBlock(world, secondaryBlock, MathHelper.randomIntRange(rand, 2, 7), 1, 1, i1, bounds);
            placeBlock(world, secondaryBlock, MathHelper.randomIntRange(rand, 2, 7), 2, 1, i1, bounds);
            placeBlock(world, primaryBlock, MathHelper.randomIntRange(rand, 2, 7), 4, 1, i1, bounds);
            placeBlock(world, primaryBlock, MathHelper.randomIntRange(rand, 2, 7), 5, 1, i1, bounds);
        }

        // Runs over every one of the 7 by 9 columns, clearing from y 4 upward and running
        // pillarBlock down from y -1.
        for (int i1 = 0; i1 < 9; ++i1) {
            for (int i2 = 0; i2 < 7; ++i2) {
                clearUpwards(world, i2, 4, i1, bounds);
                fillDownwards(world, Blocks.pillarBlock, 0, i2, -1, i1, bounds);
            }
        }

        return true;
    }

    @Override
    public final void readNbt(NBTTagCompound nbt) {
        super.readNbt(nbt);
        secondaryBlock = Block3.getBlockById(nbt.getInt(ClientStrings.stringTable[468]));
        primaryBlock = Block3.getBlockById(nbt.getInt(ClientStrings.stringTable[469]));
    }

    /**
     * Leaves both blocks unset until readNbt assigns them.
     */
    public BlockPatternPiece() {
    }
}
