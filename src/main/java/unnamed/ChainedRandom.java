/*
 * Builds pseudo-random layers that each read from an upstream delegate and choose values with a
 * generator seeded per grid position. setSeed must run before any sampling. It follows the
 * delegate links and seeds each layer from the world seed and the salt that the constructor
 * derived. mix then sets a state for one (x, z) position, and every nextInt or pick reads that
 * state and advances it. createChain wires one fixed pipeline and returns it seeded, beside
 * helpers for majority votes and biome compatibility.
 */
package unnamed;

public abstract class ChainedRandom {
   /**
    * Per-position generator state, reset by mix and advanced by each nextInt.
    */
   private long state;
   /**
    * Layer seed written by setSeed; mix and nextInt both read it.
    */
   private long seed;
   /**
    * Upstream layer; setSeed recurses into it, and null ends the recursion.
    */
   public ChainedRandom delegate;
   private long salt;

   // Derives the per-position state from the layer seed and the two coordinates.
   public final void mix(long x, long z) {
      // Starting from seed rather than the old state makes the same seed and (x, z) always give
      // the same draws, whatever was drawn before.
      this.state = this.seed;
      this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
      this.state += x;
      this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
      this.state += z;
      this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
      this.state += x;
      this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
      this.state += z;
   }

   public final int nextInt(int bound) {
      int result;
      // Uses bits from 24 upward; Java's remainder keeps the dividend's sign, so a negative one is
      // shifted into range, e.g. -3 with bound 4 becomes 1. A bound of zero throws
      // ArithmeticException.
      if((result = (int)((this.state >> 24) % (long)bound)) < 0) {
         result += bound;
      }

      // Advancing after the read gives the next call a fresh value, and adding seed keeps the
      // sequence tied to this layer.
      this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
      this.state += this.seed;
      return result;
   }

   public ChainedRandom(long layerSalt) {
      // Depends only on layerSalt, so layers built with the same salt number, such as the two
      // SmoothLayers with 2, get equal salts.
      this.salt = layerSalt;
      this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
      this.salt += layerSalt;
      this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
      this.salt += layerSalt;
      this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
      this.salt += layerSalt;
   }

   // Seeds this layer and, recursively, the layer it reads from.
   public void setSeed(long worldSeed) {
      this.seed = worldSeed;
      // The delegate is seeded before this layer scrambles its own seed, so each layer down the
      // links starts from the raw worldSeed.
      if(this.delegate != null) {
         this.delegate.setSeed(worldSeed);
      }

      this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
      this.seed += this.salt;
      this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
      this.seed += this.salt;
      this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
      this.seed += this.salt;
   }

   public abstract int[] getAreaValues(int x, int z, int width, int height);

   public int majority(int a, int b, int c, int d) {
      // Returns a value that appears three times, or a value held by exactly two arguments while
      // the other two differ, e.g. (5,7,7,9) gives 7. All-distinct inputs and two-two ties such as
      // (5,5,7,7) fall through to a random pick.
      return b == c && c == d?b:(a == b && a == c?a:(a == b && a == d?a:(a == c && a == d?a:(a == b && c != d?a:(a == c && b != d?a:(a == d && b != c?a:(b == c && a != d?b:(b == d && a != c?b:(c == d && a != b?c:this.pick(new int[]{a, b, c, d}))))))))));
   }

   public static boolean isSentinel(int biomeId) {
      return biomeId == Biome.biome0.biomeId || biomeId == Biome.biome10.biomeId || biomeId == Biome.biome24.biomeId;
   }

   public final int pick(int... choices) {
      // Consumes one draw from the current state, so mix must come first; an empty array throws in
      // nextInt.
      return choices[this.nextInt(choices.length)];
   }

   public static boolean isCompatible(int first, int second) {
      // Equal ids match without any lookup, even when no biome has that id.
      if(first == second) {
         return true;
      } else if(first != Biome.biome38.biomeId && first != Biome.biome39.biomeId) {
         try {
            // An id with no registered biome is never compatible with a different id.
            if(Biome.getBiomeById(first) != null && Biome.getBiomeById(second) != null) {
               return Biome.getBiomeById(first).isSameBiome(Biome.getBiomeById(second));
            } else {
               return false;
            }
         } catch (Throwable t) {
            // Any failure during lookup is wrapped in a crash report that records both ids and is
            // rethrown as GeneratorException.
            CrashReport report = CrashReport.reportAndWrap(t, StringTable5.strings[247]);
            String title = StringTable5.strings[248];
            CrashReportCategory category = report.pushFrameSkipping(title, 1);
            category.addCrashSection(StringTable5.strings[249], Integer.valueOf(first));
            category.addCrashSection(StringTable5.strings[250], Integer.valueOf(second));
            category.addCrashSectionCallable(StringTable5.strings[251], new IndexStringCallable(first));
            category.addCrashSectionCallable(StringTable5.strings[252], new IndexStringCallable(second));
            throw new GeneratorException(report);
         }
      } else {
         // The two paired biomes are only compatible with each other.
         return second == Biome.biome38.biomeId || second == Biome.biome39.biomeId;
      }
   }

   public static ChainedRandom[] createChain(long worldSeed, ModeType mode) {
      // Layers are built bottom-up, and each constructor takes its salt and its upstream layer.
      RandomMaskLayer mask = new RandomMaskLayer(1L);
      SeededNoise noise = new SeededNoise(2000L, mask);
      SmoothLayer smooth = new SmoothLayer(1L, noise);
      ZoomLayer zoom = new ZoomLayer(2001L, smooth);
      SmoothLayer smooth2 = new SmoothLayer(2L, zoom);
      SmoothLayer smooth50 = new SmoothLayer(50L, smooth2);
      SmoothLayer smooth70 = new SmoothLayer(70L, smooth50);
      IslandGenLayer islandGen = new IslandGenLayer(2L, smooth70);
      IslandLayer island = new IslandLayer(2L, islandGen);
      SmoothLayer smooth3 = new SmoothLayer(3L, island);
      // Three edge passes differ only in salt and in the sampler they are given.
      BiomeEdgeLayer edgePrimary = new BiomeEdgeLayer(2L, smooth3, BaseNoiseSampler.PRIMARY);
      BiomeEdgeLayer edgeSecondary = new BiomeEdgeLayer(2L, edgePrimary, BaseNoiseSampler.SECONDARY);
      BiomeEdgeLayer edgeTertiary = new BiomeEdgeLayer(3L, edgeSecondary, BaseNoiseSampler.TERTIARY);
      ZoomLayer zoom2002 = new ZoomLayer(2002L, edgeTertiary);
      ZoomLayer zoom2003 = new ZoomLayer(2003L, zoom2002);
      SmoothLayer smooth4 = new SmoothLayer(4L, zoom2003);
      RareBiomeLayer zoom5 = new RareBiomeLayer(5L, smooth4);
      IslandRemovalLayer islandRemoval = new IslandRemovalLayer(4L, zoom5);
      // base feeds two branches: the biome branch and the random-id branch.
      ChainedRandom base = ZoomLayer.createLayers(1000L, islandRemoval, 0);
      int zoomCount = 4;
      // EXTRA adds two extra zooms in the loop below and in the deep id branch.
      if(mode == ModeType.EXTRA) {
         zoomCount = 6;
      }

      ChainedRandom baseZoomed = ZoomLayer.createLayers(1000L, base, 0);
      RandomIdLayer randomIds = new RandomIdLayer(100L, baseZoomed);
      ChainedRandom biomes = ZoomLayer.createLayers(1000L, new BiomeGenLayer(200L, base, mode), 2);
      BiomeEdgeLayer2 biomeEdges = new BiomeEdgeLayer2(1000L, biomes);
      ChainedRandom idsZoomed = ZoomLayer.createLayers(1000L, randomIds, 2);
      BiomeMixLayer mixed = new BiomeMixLayer(1000L, biomeEdges, idsZoomed);
      // The id branch is stacked twice, first with 2 and then with zoomCount.
      ChainedRandom idsDeep = ZoomLayer.createLayers(1000L, ZoomLayer.createLayers(1000L, randomIds, 2), zoomCount);
      FuzzyZoomLayer fuzzy = new FuzzyZoomLayer(1L, idsDeep);
      EdgeSmoothFilter idsSmoothed = new EdgeSmoothFilter(1000L, fuzzy);
      ChainedRandom chain = new MapSmoothLayer(1001L, mixed);

      // Each pass adds a ZoomLayer salted 1000+i, with a SmoothLayer after the first and a
      // CellTransformLayer after the second; with 4 the salts run 1000 to 1003.
      for(int i = 0; i < zoomCount; ++i) {
         chain = new ZoomLayer((long)(i + 1000), chain);
         if(i == 0) {
            chain = new SmoothLayer(3L, chain);
         }

         if(i == 1) {
            chain = new CellTransformLayer(1000L, chain);
         }
      }

      EdgeSmoothFilter chainSmoothed = new EdgeSmoothFilter(1000L, chain);
      ChainedRandom blended = new DualLayerBlend(100L, chainSmoothed, idsSmoothed);
      VoronoiZoom voronoi = new VoronoiZoom(10L, blended);
      // Both the blended output and the VoronoiZoom over it are seeded, and the result holds
      // blended at indices 0 and 2 and voronoi at 1.
      blended.setSeed(worldSeed);
      voronoi.setSeed(worldSeed);
      return new ChainedRandom[]{blended, voronoi, blended};
   }
}
