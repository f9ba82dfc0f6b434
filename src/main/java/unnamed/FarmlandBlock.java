package unnamed;

import java.util.Random;

/**
 * Class representing a Farmland block.
 */
public final class FarmlandBlock extends Block3 {
    private BlockStateValue Object;
    private BlockStateValue SoundRegistry;
    private Object gameModeButton;
    private ModCountTracker StructureHolder;
    private SnapshotTask cloudListId;
    private EntryIterator2 IntValueHolder;

    public FarmlandBlock() {
        super(Block.mossComponent);
        this.ticksRandomly = true;
        // The top sits at 15/16 (0.9375) of a block, but getCollisionBoundingBox still returns the
        // full 1x1x1 cube.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.9375f, 1.0f);
        this.lightOpacity = 255;
    }

    /**
     * Registers the two top-face providers that getSubItem picks between by metadata.
     */
    @Override
    public final void register(KeyedLookup registry) {
        Object = registry.resolve(getDescriptionId() + StringTable.literals[644]);
        SoundRegistry = registry.resolve(getDescriptionId() + StringTable.literals[645]);
    }

    /**
     * Gets the bounding box of the block at the given location.
     */
    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld worldIn, int x, int y, int z) {
        return BoundingBox2.create(x, y, z, x + 1, y + 1, z + 1);
    }

    @Override
    public final BlockStateValue getSubItem(int blockstate, int state) {
        // Face 1 picks between the two providers by metadata: any value above 0 gets Object,
        // 0 gets SoundRegistry. Every other face is delegated to farmland with metadata 0.
        if (blockstate == 1) {
            if (state > 0) {
                return Object;
            }
            return SoundRegistry;
        }
        return Blocks.farmland.getSubItem(blockstate, 0);
    }

    @Override
    public final Item getItemDropped(int meta, Random rand, int forward) {
        // Metadata is ignored here: the drop is always asked of farmland with meta 0.
        return Blocks.farmland.getItemDropped(0, rand, forward);
    }

    @Override
    public final Item getItem(AbstractWorld world, int x, int y, int z) {
        return Item.fromSource(Blocks.farmland);
    }

    /**
     * Called when a neighboring block changes.
     */
    @Override
    public final void onNeighborBlockChange(AbstractWorld worldIn, int x, int y, int z, Block3 neighbor) {
        super.onNeighborBlockChange(worldIn, x, y, z, neighbor);
        Block aboveMaterial;
        Block3 above = worldIn.getBlockStateAt(x, y + 1, z);
        // A replaceable material above sends this position to setBlockAndUpdate with farmland, the
        // same call used when the block dries out.
        if ((aboveMaterial = above.material).isSolid()) {
            worldIn.setBlockAndUpdate(x, y, z, Blocks.farmland);
        }
    }

    @Override
    public final void onFallenUpon(AbstractWorld world, int x, int y, int z, Entity entity, float fallDistance) {
        // Runs only when world.isRemote is false. The chance is fallDistance - 0.5: at 1.0 it is
        // 50%, from 1.5 up it always passes, and at 0.5 or below it never does.
        if (!world.isRemote && world.rand.nextFloat() < fallDistance - 0.5F) {
            // Entities that are not AbstractCombatEntity only get through when the game rule at
            // StringTable2.literals[85] is true.
            if (!(entity instanceof AbstractCombatEntity) && !(world.worldInfo.getExtras()).isFlagSet(StringTable2.literals[85])) {
                return;
            }
            world.setBlockAndUpdate(x, y, z, Blocks.farmland);
        }
    }

    /**
     * Called on a random tick: sets the metadata to 7 when water is near, otherwise lowers it, and reverts the block
     * once it reaches 0 unless one of the listed plants stands above.
     */
    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        boolean nearWater = false;
        // Scans a 9x2x9 box (x±4, y..y+1, z±4, so 162 positions) and stops at the first
        // iceComponent material.
        waterSearch:
        for (int checkX = x - 4; checkX <= x + 4; ++checkX) {
            for (int checkY = y; checkY <= y + 1; ++checkY) {
                for (int checkZ = z - 4; checkZ <= z + 4; ++checkZ) {
                    if (world.getBlockStateAt(checkX, checkY, checkZ).material == Block.iceComponent) {
                        nearWater = true;
                        break waterSearch;
                    }
                }
            }
        }
        // Being near that material, or isRainingAt above, refills the metadata straight to 7.
        if (nearWater || world.isRainingAt(x, y + 1, z)) {
            world.setBlockMetadataWithFlags(x, y, z, 7, 2);
            return;
        }
        int meta;
        // Otherwise the metadata drops by one per call, so going from 7 to 0 takes seven such
        // ticks.
        if ((meta = world.getBlockMetadata(x, y, z)) > 0) {
            world.setBlockMetadataWithFlags(x, y, z, meta - 1, 2);
            return;
        }
        boolean plantAbove = false;
        // Both loop ranges hold a single value, so only the block directly above is checked.
        plantSearch:
        for (int checkX = x; checkX <= x; ++checkX) {
            for (int checkZ = z; checkZ <= z; ++checkZ) {
                Block3 above = world.getBlockStateAt(checkX, y + 1, checkZ);
                if (above == Blocks.plantA || above == Blocks.plantB || above == Blocks.plantC || above == Blocks.plantD || above == Blocks.plantE) {
                    plantAbove = true;
                    break plantSearch;
                }
            }
        }
        if (!plantAbove) {
            world.setBlockAndUpdate(x, y, z, Blocks.farmland);
        }
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }
}
