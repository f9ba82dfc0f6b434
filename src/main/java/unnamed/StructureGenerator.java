/*
 * Places a fixed number of structure chunks in rings around the origin, seeded by the world uid,
 * and tells whether a given chunk is one of them. Positions are computed on the first
 * isChunkLoaded call and cached in points. The constructors set spacing, point count and ring
 * size, optionally from a settings map, and collect the candidate biomes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class StructureGenerator extends ChunkSourceBase {
    private TemperatureCategory pattern;
    private int ringCount;
    private List entries;
    private boolean generated;
    private IntPair[] points;
    private GeneralUtils random2;
    private double spacing;

    @Override
    public final boolean isChunkLoaded(int x, int z) {
        if (!generated) {
            Random random;
            (random = new Random()).setSeed(world.worldInfo.getUid());
            double angle = random.nextDouble() * 3.141592653589793 * 2.0;
            int ring = 1;
            for (int index = 0; index < points.length; index++) {
                // Distance in chunks grows with the ring: with ring 1 and spacing 32 it is (1.25 +
                // r) * 32, so from 40 up to just under 72.
                double distance = (1.25 * ring + random.nextDouble()) * spacing * ring;
                int chunkX = (int) Math.round(Math.cos(angle) * distance);
                int chunkZ = (int) Math.round(Math.sin(angle) * distance);
                AbstractWorld currentWorld;
                BlockPos found;
                // The biome search is centred on the middle block of the chunk, and if it returns
                // a position, the point snaps to that position's chunk.
                if ((found = (currentWorld = world).worldSettings.biomeSource.pickBiomePosition((chunkX << 4) + 8, (chunkZ << 4) + 8, 112, entries, random)) != null) {
                    chunkX = found.x >> 4;
                    chunkZ = found.z >> 4;
                }
                points[index] = new IntPair(chunkX, chunkZ);
                // Advancing by 2π·ring/ringCount with ring 1 and ringCount 3 steps 120 degrees,
                // which spaces three points evenly.
                angle += 6.283185307179586 * ring / ringCount;
                // At this index the ring grows by 2 to 6 and ringCount by 1 or 2.
                if (index == ringCount) {
                    ring += 2 + random.nextInt(5);
                    ringCount += 1 + random.nextInt(2);
                }
            }
            generated = true;
        }
        IntPair[] pts;
        int length = (pts = points).length;
        for (int index = 0; index < length; index++) {
            IntPair chunk = pts[index];
            if (x == chunk.first && z == chunk.second)
                return true;
        }
        return false;
    }

    @Override
    public final String getProviderName() {
        return ClientStrings.stringTable[386];
    }

    @Override
    public final List getExtraChunks() {
        ArrayList list = new ArrayList();
        IntPair[] pts;
        int length = (pts = points).length;
        for (int i = 0; i < length; i++) {
            IntPair chunk;
            // Slots stay null until isChunkLoaded has generated them, and those are skipped. Each
            // kept point becomes its chunk's centre block at height 64.
            if ((chunk = pts[i]) != null) {
                final int blockX = (chunk.first << 4) + 8;
                list.add(new BlockPos(blockX, 64, (chunk.second << 4) + 8));
            }
        }
        return list;
    }

    public StructureGenerator(final Map map) {
        // this() sets the defaults first, and those current values are handed to the parsers for
        // each recognised key.
        this();
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Map.Entry setting;
            if ((setting = entry).getKey().equals(ClientStrings.stringTable[811])) {
                spacing = MathHelper.parseDoubleWithMin((String) setting.getValue(), spacing, 1.0);
            } else if (setting.getKey().equals(ClientStrings.stringTable[812])) {
                // This key resizes points by allocating a fresh, empty array of the parsed length.
                points = new IntPair[MathHelper.parseIntClamped((String) setting.getValue(), points.length, 1)];
            } else {
                if (!setting.getKey().equals(ClientStrings.stringTable[813])) {
                    continue;
                }
                ringCount = MathHelper.parseIntClamped((String) setting.getValue(), ringCount, 1);
            }
        }
    }

    public StructureGenerator() {
        points = new IntPair[3];
        spacing = 32.0;
        ringCount = 3;
        entries = new ArrayList();
        Biome[] biomes;
        int length = (biomes = Biome.getBiomeArray()).length;
        for (int i = 0; i < length; i++) {
            Biome biome;
            // Only biomes with a positive baseHeight become candidates; null slots are skipped.
            if ((biome = biomes[i]) != null && biome.baseHeight > 0.0f) {
                entries.add(biome);
            }
        }
    }

    @Override
    public final AbstractWorldFeature createChunk(int x, int z) {
        AbstractWorldFeature feature = new MazeGenerator(world, random, x, z);
        // retries until the first piece has a start set
        while (true) {
            MazeGenerator maze;
            // An empty child list also forces a new attempt with the same random source.
            if (!(maze = (MazeGenerator) feature).children.isEmpty()) {
                if (((StructureStartPiece) maze.children.get(0)).linkedPiece != null)
                    return feature;
            }
            feature = new MazeGenerator(world, random, x, z);
        }
    }
}
