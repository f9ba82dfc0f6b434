/*
 * A chunk that holds nothing. Block reads give air with metadata 0, light reads give 0, opacity is
 * 255 everywhere, and it always reports itself empty. Entity, tile-entity, lighting and lifecycle
 * calls do nothing. Only its coordinates and its per-chunk random seed carry data. Writes store
 * nothing, yet setBlockState reports success while setBlockMetadata reports failure, so callers
 * see different outcomes from the two.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class SeededRandomLayer extends Chunk {
    private PositionFinder worldSource;
    private TempDirectory chunkSource;
    private DistanceComparator biomeSource;
    private GeneratorPair noiseSource;

    @Override
    public final void setLightFor(LightType block, int x, int y, int z, int w) {

    }

    @Override
    public final void addEntity(Entity entity) {

    }

    @Override
    public final void addTileEntityAt(int x, int y, int z, WorldTileEntity container) {

    }

    @Override
    public final boolean isAboveHeightMap(int x, int y, int z) {
        return false;
    }

    @Override
    public final void onLoad() {

    }

    @Override
    public final Random getRandomForChunk(long seed) {
        // The seed argument is ignored. The generator is seeded from the world uid and the chunk
        // coordinates, and because + binds tighter than ^, the XOR applies to the whole sum. Each
        // product is computed in int before the cast to long, so large coordinates can wrap first.
        // Example: chunkX 1, chunkZ 0 gives (uid + 4987142 + 5947611) ^ 0x3ad8025f.
        return new Random(this.worldObj.worldInfo.getUid() + (long) (this.chunkX * this.chunkX * 4987142) + (long) (this.chunkX * 5947611) + (long) (this.chunkZ * this.chunkZ) * 4392871L + (long) (this.chunkZ * 389711) ^ 0x3ad8025fL);
    }

    @Override
    public final void addTileEntity(WorldTileEntity container) {

    }

    @Override
    public final boolean needsUpdate(boolean flag) {
        return false;
    }

    @Override
    public final int getLightOpacity(int x, int y, int z) {
        return 255;
    }

    @Override
    public final boolean isEmptyBetween(int x, int z) {
        // Every column counts as empty, whatever coordinates are given.
        return true;
    }

    @Override
    public final void getEntitiesExcluding(Entity entity, BoundingBox2 bounds, List results, EntitySelector selector) {

    }

    @Override
    public final boolean setBlockMetadata(int x, int y, int z, int w) {
        // Reports failure because no metadata is kept.
        return false;
    }

    @Override
    public final boolean isChunkAt(int x, int z) {
        // True only for this chunk's own coordinates, which the constructor passes to Chunk.
        return x == this.chunkX && z == this.chunkZ;
    }

    @Override
    public final void getEntitiesOfClass(Class type, BoundingBox2 bounds, List results, EntitySelector selector) {

    }

    @Override
    public final int getLightSubtracted(int x, int y, int z, int w) {
        return 0;
    }

    @Override
    public final boolean isEmptyChunk() {
        return true;
    }

    @Override
    public final void removeEntity(Entity entity) {

    }

    @Override
    public final WorldTileEntity getTileEntity(int x, int y, int z) {
        return null;
    }

    @Override
    public final Block3 getBlockState(int x, int y, int z) {
        return Blocks.air;
    }

    @Override
    public final int getBlockMetadata(int x, int y, int z) {
        return 0;
    }

    @Override
    public final void removeEntityAt(Entity entity, int i) {

    }

    public SeededRandomLayer(AbstractWorld world, int x, int z) {
        super(world, x, z);
    }

    @Override
    public final void generateSkylightMap() {

    }

    @Override
    public final void removeTileEntity(int x, int y, int z) {

    }

    @Override
    public final void generateHeightMap() {

    }

    @Override
    public final int getHeightMapValue(int x, int y) {
        return 0;
    }

    @Override
    public final void onUnload() {

    }

    @Override
    public final void markDirty() {

    }

    @Override
    public final int getLightFor(LightType block, int x, int y, int z) {
        return 0;
    }

    @Override
    public final boolean setBlockState(int x, int y, int z, Block3 block, int meta) {
        // Reports success even though nothing is stored, so a later getBlockState at the same spot
        // still returns air.
        return true;
    }
}
