/*
 * Chooses structure start chunks on a grid. The chunk plane is split into square cells, each cell
 * gets one seeded pseudo-random start chunk, and that chunk is kept only if the biome at its
 * centre is in validBiomes. The Map constructor can override the cell size from settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public final class RandomBiomeLayer extends ChunkSourceBase
{
	public List spawnEntries;
	private int margin;
	private int cellSize;
	private Object parent;

    private static List validBiomes = Arrays.asList(new Biome[] {Biome.biome2, Biome.biome17, Biome.biome21, Biome.biome22,
            Biome.biome6});

    private Object structureData;

    @Override
    public final String getProviderName()
    {
        return LiteralStrings.strings[714];
    }

    @Override
    public final boolean isChunkLoaded(int x, int z)
    {
        int originalX = x;
        int originalZ = z;

        // Shifting negative values makes the division round down. With cellSize 32, x = -1 becomes
        // -32 and falls in cell -1, not cell 0.
        if (x < 0)
        {
            x -= this.cellSize - 1;
        }

        if (z < 0)
        {
            z -= this.cellSize - 1;
        }

        int cellX = x / this.cellSize;
        int cellZ = z / this.cellSize;
        // Seeding from the cell coordinates gives the same pick for a cell on every call.
        Random rng = this.world.setRandomSeed(cellX, cellZ, 14357617);
        cellX *= this.cellSize;
        cellZ *= this.cellSize;
        // The offset is 0..cellSize-margin-1, which is 0..23 with the defaults, so the last margin
        // chunks of each cell are never chosen.
        cellX += rng.nextInt(this.cellSize - this.margin);
        cellZ += rng.nextInt(this.cellSize - this.margin);

        if (originalX == cellX && originalZ == cellZ)
        {
            // << 4 turns chunk coordinates into block coordinates, and + 8 samples the chunk's
            // middle block.
            Biome biome = this.world.worldSettings.biomeSource.getBiome((originalX << 4) + 8, (originalZ << 4) + 8);
            Iterator iterator = validBiomes.iterator();

            while (iterator.hasNext())
            {
                Biome biomeSlice = (Biome)iterator.next();

                if (biome == biomeSlice)
                {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final AbstractWorldFeature createChunk(int x, int z)
    {
        return new ChunkRegionStart(this.world, this.random, x, z);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public RandomBiomeLayer(Map map)
    {
        this();
        
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext())
        {
            Entry entry = (Entry)iterator.next();

            if (entry.getKey().equals(ClientStrings.stringTable[811]))
            {
                // nextInt in isChunkLoaded needs cellSize - margin to be positive, and margin + 1
                // is passed here together with the current size.
                this.cellSize = MathHelper.parseIntClamped((String)entry.getValue(), this.cellSize, this.margin + 1);
            }
        }
    }

    public RandomBiomeLayer()
    {
        super();
        this.margin = 8;
        this.cellSize = 32;
        this.spawnEntries = new ArrayList();
        this.spawnEntries.add(new ClassRef2(SpawnerMonster.class, 1, 1, 1));
    }
}
