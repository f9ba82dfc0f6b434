/*
 * Picks the chunks where a structure starts. The chunk grid is split into square regions of
 * chunkSize chunks, and each region gets one candidate chunk from a random generator seeded by the
 * region coordinates, so the same world always gives the same choice. A candidate passes only if
 * the biome source finds the block at its centre in one of the spawnEntries biomes. An options map
 * can override seed and chunkSize, and createChunk passes seed on to StructureStart3.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

public final class SpawnChunkGenerator extends ChunkSourceBase {
   private int seed;
   private int chunkSize = 32;
   public static List spawnEntries;
   private int margin = 8;
   private Object index;
   private Layout layout;

   public SpawnChunkGenerator(Map options) {
      this();
      Iterator iterator = options.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if(entry.getKey().equals(StringConstants.stringTable[858])) {
            this.seed = MathHelper.parseIntClamped((String)entry.getValue(), this.seed, 0);
         } else if(entry.getKey().equals(ClientStrings.stringTable[811])) {
            // The lower bound of margin + 1 keeps chunkSize - margin, the bound given to nextInt,
            // at 1 or more.
            this.chunkSize = MathHelper.parseIntClamped((String)entry.getValue(), this.chunkSize, this.margin + 1);
         }
      }

   }

   public SpawnChunkGenerator() {
   }

   @Override
   public final boolean isChunkLoaded(int chunkX, int chunkZ) {
      int originalX = chunkX;
      int originalZ = chunkZ;
      // This turns division into floor division for negatives: with chunkSize 32, chunk -1 becomes
      // -32, and -32 / 32 gives region -1 instead of 0.
      if(chunkX < 0) {
         chunkX -= this.chunkSize - 1;
      }

      if(chunkZ < 0) {
         chunkZ -= this.chunkSize - 1;
      }

      int regionX = chunkX / this.chunkSize;
      int regionZ = chunkZ / this.chunkSize;
      Random random = this.world.setRandomSeed(regionX, regionZ, 10387312);
      regionX *= this.chunkSize;
      regionZ *= this.chunkSize;
      // The offset falls in [0, chunkSize - margin), which is 0 to 23 with the defaults, so a
      // candidate never lies within the last margin chunks of its region.
      regionX += random.nextInt(this.chunkSize - this.margin);
      regionZ += random.nextInt(this.chunkSize - this.margin);
      // (chunk << 4) + 8 is the block coordinate of the chunk's centre, and the radius 0 checks
      // only that point.
      return originalX == regionX && originalZ == regionZ?this.world.worldSettings.biomeSource.areBiomesIn((originalX << 4) + 8, (originalZ << 4) + 8, 0, spawnEntries):false;
   }

   @Override
   public final AbstractWorldFeature createChunk(int chunkX, int chunkZ) {
      return new StructureStart3(this.world, this.random, chunkX, chunkZ, this.seed);
   }

   static {
      spawnEntries = Arrays.asList(new Biome[]{Biome.biome1, Biome.biome2, Biome.biome35});
   }

   @Override
   public final String getProviderName() {
      return StringConstants2.constantStrings[1023];
   }
}
