/*
 * Holds the shared base for biomes and a registry of 256 slots indexed by id, which each
 * constructor fills as it runs. The static initializer builds biomes 0 to 39 through chained
 * setters for map colour, name, temperature, rainfall and terrain height, asks some of them for
 * id+128 mutations, then gathers ids below 128 into allBiomes minus four and creates the noise
 * holders. Afterwards each instance serves generation: buildTopBlocks rewrites a chunk column from
 * the top down into surface, filler and bedrock layers, getTemperatureAt cools the stored
 * temperature with height using temperatureNoise, and the colour and spawn-list lookups read the
 * stored climate values.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.jagrosh.discordipc.exceptions.NoDiscordClientException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Biome {
   private static Logger LOGGER = LogManager.getLogger();
   /**
    * Registry indexed by biome id, filled by the constructor; slots 128 to 255 hold mutations made
    * by createMutation, and any unregistered slot stays null.
    */
   private static Biome[] biomeArray = new Biome[256];
   /**
    * Filled at the end of static initialization with every registered biome whose id is below 128,
    * except biome8, biome9, biome10 and biome20.
    */
   public static Set allBiomes = Sets.newHashSet();
   public static ClusterFeature clusterFeature;
   /**
    * Stays null until the last lines of the static block, so getTemperatureAt must not be called
    * above y 64 before class initialization has finished.
    */
   private static Holder temperatureNoise;
   public static Holder foliageNoise;
   /**
    * The constructor copies this pair into baseHeight and heightVariation, so a biome that never
    * calls setHeight(Vec2) keeps 0.1 and 0.2.
    */
   private static Vec2 shallowHeight = new Vec2(0.1F, 0.2F);
   private static Vec2 oceanHeight = new Vec2(-0.5F, 0.0F);
   private static Vec2 deepOceanHeight = new Vec2(-1.0F, 0.1F);
   private static Vec2 deepestHeight = new Vec2(-1.8F, 0.1F);
   public static Vec2 riverHeight = new Vec2(0.125F, 0.05F);
   private static Vec2 plainsHeight = new Vec2(0.2F, 0.2F);
   public static Vec2 hillHeight = new Vec2(0.45F, 0.3F);
   private static Vec2 mountainHeight = new Vec2(1.5F, 0.025F);
   private static Vec2 defaultHeight = new Vec2(1.0F, 0.5F);
   private static Vec2 shoreHeight = new Vec2(0.0F, 0.025F);
   private static Vec2 swampHeight = new Vec2(0.1F, 0.8F);
   private static Vec2 lowlandHeight = new Vec2(0.2F, 0.3F);
   private static Vec2 lakeHeight = new Vec2(-0.2F, 0.1F);
   /**
    * Assigned once in the static block, in id order; biome0 also serves as the fallback returned
    * by getBiomeById for ids outside the array.
    */
   public static Biome biome0;
   public static Biome biome1;
   public static Biome biome2;
   public static Biome biome3;
   public static Biome biome4;
   public static Biome biome5;
   public static Biome biome6;
   public static Biome biome7;
   public static Biome biome8;
   public static Biome biome9;
   public static Biome biome10;
   public static Biome biome11;
   public static Biome biome12;
   public static Biome biome13;
   public static Biome biome14;
   public static Biome biome15;
   public static Biome biome16;
   public static Biome biome17;
   public static Biome biome18;
   public static Biome biome19;
   public static Biome biome20;
   public static Biome biome21;
   public static Biome biome22;
   public static Biome biome23;
   public static Biome biome24;
   public static Biome biome25;
   public static Biome biome26;
   public static Biome biome27;
   public static Biome biome28;
   public static Biome biome29;
   public static Biome biome30;
   public static Biome biome31;
   public static Biome biome32;
   public static Biome biome33;
   public static Biome biome34;
   public static Biome biome35;
   public static Biome biome36;
   public static Biome biome37;
   public static Biome biome38;
   public static Biome biome39;
   private TrackingTask trackingTask;
   private Object entityTemplate;
   private NoDiscordClientException lastError;
   private GlState reservedState;
   /**
    * Starts as whatever setColor stored; resetGrassColor overwrites it after colour setup.
    */
   public int grassColor;
   public String name;
   public int biomeId;
   public int colorValue;
   /**
    * buildTopBlocks places topBlock on the surface and fillerBlock in the layers below it, with
    * surfaceMeta written into the metas array beside the surface block.
    */
   public Block3 topBlock = Blocks.dirt;
   public int surfaceMeta = 0;
   public Block3 fillerBlock = Blocks.grass;
   public int skyColor;
   /**
    * Set only through setHeight(Vec2), from its scaleX and scaleY.
    */
   public float baseHeight;
   public float heightVariation;
   /**
    * Read by getTemperatureAt, the colour lookups and getTemperatureCategory; set, together with
    * rainfall, by setHeight(float, float).
    */
   public float temperature;
   public float rainfall;
   public int waterColor;
   public List monsterSpawns;
   public List creatureSpawns;
   public List waterSpawns;
   public List ambientSpawns;
   /**
    * canSnow returns false whenever this is set, whatever precipitation holds.
    */
   public boolean frozen;
   public boolean precipitation = true;
   public BigTreeGenerator treeGenerator;
   public SpawnConfig caveCarver;
   public BiomeDecorator biomeDecorator;
   public ChunkDecorator chunkDecorator;

   /**
    * Registers this instance in biomeArray before the constructor finishes, so an id outside 0 to
    * 255 throws ArrayIndexOutOfBoundsException, and a repeated id replaces the earlier biome in
    * its slot. The four spawn lists start with the same default entries for every biome, and
    * subclasses can add to them or clear them afterwards.
    */
   public Biome(int biomeId) {
      this.skyColor = 5169201;
      this.baseHeight = shallowHeight.scaleX;
      this.heightVariation = shallowHeight.scaleY;
      this.temperature = 0.5F;
      this.rainfall = 0.5F;
      this.waterColor = 16777215;
      this.monsterSpawns = new ArrayList();
      this.creatureSpawns = new ArrayList();
      this.waterSpawns = new ArrayList();
      this.ambientSpawns = new ArrayList();
      this.treeGenerator = new BigTreeGenerator(false);
      this.caveCarver = new SpawnConfig(false);
      this.biomeDecorator = new BiomeDecorator();
      this.biomeId = biomeId;
      // Registration runs before chunkDecorator and the spawn lists are filled, so the object in
      // the registry is still being built at this point.
      biomeArray[biomeId] = this;
      this.chunkDecorator = new ChunkDecorator();
      this.creatureSpawns.add(new ClassRef2(SheepEntity.class, 12, 4, 4));
      this.creatureSpawns.add(new ClassRef2(SittableAnimal.class, 10, 4, 4));
      this.creatureSpawns.add(new ClassRef2(WanderingAnimal.class, 10, 4, 4));
      this.creatureSpawns.add(new ClassRef2(MobEntity.class, 8, 4, 4));
      this.monsterSpawns.add(new ClassRef2(WanderingMob2.class, 100, 4, 4));
      this.monsterSpawns.add(new ClassRef2(ZombieEntity.class, 100, 4, 4));
      this.monsterSpawns.add(new ClassRef2(AggressiveMob.class, 100, 4, 4));
      this.monsterSpawns.add(new ClassRef2(Creeper.class, 100, 4, 4));
      this.monsterSpawns.add(new ClassRef2(Slime.class, 100, 4, 4));
      this.monsterSpawns.add(new ClassRef2(AirborneMob.class, 10, 1, 4));
      this.monsterSpawns.add(new ClassRef2(SpawnerMonster.class, 5, 1, 1));
      this.waterSpawns.add(new ClassRef2(ChickenEntity.class, 10, 4, 4));
      this.ambientSpawns.add(new ClassRef2(SeasonalFlyer.class, 10, 8, 8));

   }

   /**
    * Runs last in the chain for biome30 and biome31, replacing the grass colour that withColor
    * stored; the int argument is not read.
    */
   private Biome resetGrassColor(int i) {
      this.grassColor = 16777215;
      return this;
   }

   /**
    * With z set, the colour is halved for grass. The mask clears the lowest bit of every channel,
    * so the right shift cannot carry a bit from one channel into the one below. colorValue always
    * keeps the colour as passed.
    */
   public Biome setColor(int color, boolean z) {
      this.colorValue = color;
      if (z) {
         // halve each RGB channel
         this.grassColor = (color & 16711422) >> 1;
      } else {
         this.grassColor = color;
      }

      return this;
   }

   /**
    * Despite its name, this stores f as temperature and the second argument as rainfall. It
    * rejects any f strictly between 0.1 and 0.2, while 0.1 and 0.2 themselves pass, which is why
    * the static block uses temperatures such as 0.05, 0.0 and 0.25 but none inside that gap.
    */
   public final Biome setHeight(float f, float variation) {
      if (f > 0.1F && f < 0.2F) {
         throw new IllegalArgumentException(StringConstants2.constantStrings[960]);
      } else {
         this.temperature = f;
         this.rainfall = variation;
         return this;
      }
   }

   /**
    * Copies only the vector's two values into the terrain height fields, so any later change to
    * the Vec2 does not reach this biome.
    */
   public final Biome setHeight(Vec2 vec) {
      this.baseHeight = vec.scaleX;
      this.heightVariation = vec.scaleY;
      return this;
   }

   /**
    * Same as setColor(color, false), so grassColor equals the map colour until something else
    * overwrites it.
    */
   public final Biome withColor(int color) {
      this.setColor(color, false);
      return this;
   }

   /**
    * An id inside 0 to 255 returns its slot, which may be null if nothing was registered there;
    * for example id 200 gives null unless a mutation filled it, while id 300 or -1 logs a warning
    * and returns biome0.
    */
   public static Biome getBiomeById(int id) {
      if (id >= 0 && id < biomeArray.length) {
         return biomeArray[id];
      } else {
         LOGGER.warn(StringConstants2.constantStrings[961] + id + StringConstants2.constantStrings[962]);
         return biome0;
      }
   }

   public float getBaseChance() {
      return 0.1F;
   }

   public void decorate(AbstractWorld world, Random random, int x, int z) {
      this.chunkDecorator.generate(world, random, this, x, z);
   }

   /**
    * Both inputs are clamped before the lookup, so a biome built with temperature 2.0 looks up as
    * 1.0, and one at -0.5 looks up as 0.0.
    */
   public int getGrassColorAt(int x, int y, int z) {
      double temperature = MathHelper.clampFloat(this.getTemperatureAt(x, y, z), 0.0F, 1.0F);
      return LightLookup.lookup(temperature, MathHelper.clampFloat(this.rainfall, 0.0F, 1.0F));
   }

   public int getFoliageColorAt(int x, int y, int z) {
      double temperature = MathHelper.clampFloat(this.getTemperatureAt(x, y, z), 0.0F, 1.0F);
      return ColorLookup.lookup(temperature, MathHelper.clampFloat(this.rainfall, 0.0F, 1.0F));
   }

   /**
    * True only when the biome is not frozen and precipitation is on; any other combination returns
    * false.
    */
   public final boolean canSnow() {
      if (!this.frozen && this.precipitation) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * The default surface pass ignores world and delegates to buildTopBlocks; subclasses can
    * override it to choose other blocks first.
    */
   public void buildSurface(AbstractWorld world, Random random, Block3[] blocks, byte[] metas, int x, int z, double v) {
      this.buildTopBlocks(random, blocks, metas, x, z, v);
   }

   /**
    * Walks one column of a chunk from y 255 down to 0. The column is picked from the low four bits
    * of x and z, and the index (localZ*16+localX)*height+y assumes blocks holds 256 columns of
    * height entries each. Working copies of the surface blocks persist across air gaps in the same
    * column, so a switch to stone below y 56-depth stays in force until a later first-stone hit
    * between y 59 and 64 restores the biome's own blocks.
    */
   public final void buildTopBlocks(Random random, Block3[] blocks, byte[] metas, int x, int z, double v) {
      Block3 topBlock = this.topBlock;
      byte surfaceMeta = (byte) this.surfaceMeta;
      Block3 fillerBlock = this.fillerBlock;
      // remaining filler layers below the surface; -1 while above the first stone
      int stoneCount = -1;
      // BlockStateValue depth from the noise value v. For example, v = 0 gives 3 (plus under 0.25) and v =
      // -9 gives 0, and a depth of 0 or less means bare stone with no top block.
      int depth = (int) (v / 3.0D + 3.0D + random.nextDouble() * 0.25D);
      int localX = x & 15;
      int localZ = z & 15;
      int height = blocks.length / 256;

      for (int y = 255; y >= 0; --y) {
         int index = (localZ << 4 | localX) * height + y;
         // Each y draws a new random value from 0 to 4, so y 0 is always bedrock, y 1 is bedrock
         // four times in five, and so on up to y 4 at one chance in five.
         if (y <= 0 + random.nextInt(5)) {
            blocks[index] = Blocks.bedrock;
         } else {
            Block3 block = blocks[index];
            // A null or hollow-material block resets stoneCount to -1, so the next stone below an
            // air or liquid gap starts a new surface.
            if (block != null && block.material != Block.hollowComponent) {
               if (block == Blocks.stone) {
                  // First stone under a gap; for example with depth 3 and first stone at y 64, the
                  // biome's blocks are restored, the top block goes at 64, and y 63 to 61 get
                  // filler.
                  if (stoneCount == -1) {
                     if (depth <= 0) {
                        topBlock = null;
                        surfaceMeta = 0;
                        fillerBlock = Blocks.stone;
                     } else if (y >= 59 && y <= 64) {
                        topBlock = this.topBlock;
                        surfaceMeta = (byte) this.surfaceMeta;
                        fillerBlock = this.fillerBlock;
                     }

                     // Below y 63 with no solid top block, the surface turns to sand where
                     // getTemperatureAt is under 0.15 and to gravel otherwise.
                     if (y < 63 && (topBlock == null || topBlock.material == Block.hollowComponent)) {
                        if (this.getTemperatureAt(x, y, z) < 0.15F) {
                           topBlock = Blocks.sand;
                           surfaceMeta = 0;
                        } else {
                           topBlock = Blocks.gravel;
                           surfaceMeta = 0;
                        }
                     }

                     stoneCount = depth;
                     if (y >= 62) {
                        blocks[index] = topBlock;
                        metas[index] = surfaceMeta;
                     } else if (y < 56 - depth) {
                        topBlock = null;
                        fillerBlock = Blocks.stone;
                        blocks[index] = Blocks.deepStone;
                     } else {
                        blocks[index] = fillerBlock;
                     }
                  } else if (stoneCount > 0) {
                     --stoneCount;
                     blocks[index] = fillerBlock;
                     // Once a sandstone filler run is used up, a second run of hardSand follows:
                     // nextInt(4) plus how far y lies above 63, so at y 70 it adds 7 to 10 more
                     // layers.
                     if (stoneCount == 0 && fillerBlock == Blocks.sandstone) {
                        stoneCount = random.nextInt(4) + Math.max(0, y - 63);
                        fillerBlock = Blocks.hardSand;
                     }
                  }
               }
            } else {
               stoneCount = -1;
            }
         }
      }

   }

   /**
    * Each call makes a new OreClusterFeature with the same arguments; subclasses can override it
    * to return another feature.
    */
   public StructureGenerator2 createOreFeature(Random random) {
      return new OreClusterFeature(Blocks.tallgrass, 1);
   }

   /**
    * The new biome is given this biome's id plus 128 and a reference to this one. The static block
    * ignores the returned value and reaches the mutations only through their registry slots.
    */
   public Biome createMutation() {
      return new DelegatingBiome(this.biomeId + 128, this);
   }

   public static Biome[] getBiomeArray() {
      return biomeArray;
   }

   /**
    * At or below y 64 the stored temperature is returned unchanged. Above it, temperature drops by
    * 0.05 for every 30 blocks, shifted by noise sampled at x/8, z/8 and scaled by 4; for example
    * temperature 0.5 at y 94 with noise 0 gives 0.5 - 30*0.05/30 = 0.45.
    */
   public final float getTemperatureAt(int x, int y, int z) {
      if (y > 64) {
         float noise = (float) temperatureNoise.lookup((double) x / 8.0D, (double) z / 8.0D) * 4.0F;
         return this.temperature - (noise + (float) y - 64.0F) * 0.05F / 30.0F;
      } else {
         return this.temperature;
      }
   }

   /**
    * About two calls in three pick the first name of presetKeys, the rest the first of presetLabels. The int arguments are not read.
    */
   public String pickName(Random random, int i, int i1, int i2) {
      return random.nextInt(3) > 0 ? PresetOptionList.presetKeys[0] : PresetOptionList.presetLabels[0];
   }

   public Class getBiomeClass() {
      return this.getClass();
   }

   /**
    * True for the same instance or any biome of the same runtime class as reported by
    * getBiomeClass; null gives false.
    */
   public boolean isSameBiome(Biome biome) {
      if (biome != this && (biome == null || this.getBiomeClass() != biome.getBiomeClass())) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Any CreatureType other than the four handled here, including null, yields null, so callers
    * must check the result.
    */
   public final List getSpawnList(CreatureType type) {
      return type == CreatureType.MONSTER ? this.monsterSpawns : (type == CreatureType.CREATURE ? this.creatureSpawns : (type == CreatureType.WATER_CREATURE ? this.waterSpawns : (type == CreatureType.AMBIENT ? this.ambientSpawns : null)));
   }

   /**
    * Cold below 0.2, medium below 1.0, hot from 1.0 up; for example 0.95 is medium, 2.0 is hot and
    * -0.5 is cold.
    */
   public TemperatureCategory getTemperatureCategory() {
      return this.temperature < 0.2 ? TemperatureCategory.COLD : (this.temperature < 1.0 ? TemperatureCategory.MEDIUM : TemperatureCategory.HOT);
   }

   public int getTemperatureColor(float f) {
      // The input is divided by 3 and clamped to -1 to 1, so any f of 3 or more gives the same
      // colour; f = 3 gives hue 0.5722 and saturation 0.6 at full brightness.
      float scaled = f / 3.0F;
      if (scaled < -1.0F) {
         scaled = -1.0F;
      }

      if (scaled > 1.0F) {
         scaled = 1.0F;
      }

      return Color.getHSBColor(0.62222224F - scaled * 0.05F, 0.5F + scaled * 0.1F, 1.0F).getRGB();
   }

   /**
    * Returns caveCarver one call in ten, treeGenerator otherwise; both are fixed per biome, so
    * each call returns a shared instance, not a new one.
    */
   public AbstractCrop pickWeightedEntry(Random random) {
      if (random.nextInt(10) == 0) {
         return this.caveCarver;
      }
      return this.treeGenerator;
   }

   static {
      // Every entry follows the same order: construct with its id, which registers it, set the
      // colour, the name and any flags, then apply setHeight. A float pair passes through
      // setHeight(float, float) as temperature and rainfall, and a Vec2 passes through
      // setHeight(Vec2) as terrain height.
      Biome biome = new ClearableGenerator(0).withColor(112);
      biome.name = StringConstants2.constantStrings[963];
      biome0 = biome.setHeight(deepOceanHeight);
      biome = new OverworldBiome(1).withColor(9286496);
      biome.name = StringConstants2.constantStrings[964];
      biome1 = biome;
      biome = new RareStructureGenerator(2).withColor(16421912);
      biome.name = StringConstants.stringTable[276];
      biome.precipitation = false;
      // Temperature 2.0 and rainfall 0.0, with terrain taken from riverHeight; the colour lookups
      // clamp this temperature to 1.0.
      biome2 = biome.setHeight(2.0F, 0.0F).setHeight(riverHeight);
      biome = new SurfacePlantGenerator(3, false).withColor(6316128);
      biome.name = StringConstants2.constantStrings[965];
      biome3 = biome.setHeight(defaultHeight).setHeight(0.2F, 0.3F);
      biome = new VariantBiome(4, 0).withColor(353825);
      biome.name = StringConstants2.constantStrings[966];
      biome4 = biome;
      biome = new ForestBiome3(5, 0).withColor(747097);
      biome.name = StringConstants2.constantStrings[967];
      biome.skyColor = 5159473;
      biome5 = biome.setHeight(0.25F, 0.8F).setHeight(plainsHeight);
      biome = new SwampBiome2(6).withColor(522674);
      biome.name = StringConstants2.constantStrings[968];
      biome.skyColor = 9154376;
      biome6 = biome.setHeight(lakeHeight).setHeight(0.8F, 0.9F);
      biome = new BoundedCache(7).withColor(255);
      biome.name = StringConstants2.constantStrings[969];
      biome7 = biome.setHeight(oceanHeight);
      biome = new SpawnRegistry(8).withColor(16711680);
      biome.name = StringConstants2.constantStrings[970];
      biome.precipitation = false;
      biome8 = biome.setHeight(2.0F, 0.0F);
      biome = new ChunkFeatureGenerator(9).withColor(8421631);
      biome.name = StringConstants.stringTable[820];
      biome.precipitation = false;
      biome9 = biome;
      biome = new ClearableGenerator(10).withColor(9474208);
      biome.name = StringConstants2.constantStrings[971];
      biome.frozen = true;
      biome10 = biome.setHeight(deepOceanHeight).setHeight(0.0F, 0.5F);
      biome = new BoundedCache(11).withColor(10526975);
      biome.name = StringConstants2.constantStrings[972];
      biome.frozen = true;
      biome11 = biome.setHeight(oceanHeight).setHeight(0.0F, 0.5F);
      biome = new SnowyBiome(12, false).withColor(16777215);
      biome.name = StringConstants2.constantStrings[973];
      biome.frozen = true;
      biome12 = biome.setHeight(0.0F, 0.5F).setHeight(riverHeight);
      biome = new SnowyBiome(13, false).withColor(10526880);
      biome.name = StringConstants2.constantStrings[974];
      biome.frozen = true;
      biome13 = biome.setHeight(hillHeight).setHeight(0.0F, 0.5F);
      biome = new TypeDefaults(14).withColor(16711935);
      biome.name = StringConstants2.constantStrings[975];
      biome14 = biome.setHeight(0.9F, 1.0F).setHeight(lowlandHeight);
      biome = new TypeDefaults(15).withColor(10486015);
      biome.name = StringConstants2.constantStrings[976];
      biome15 = biome.setHeight(0.9F, 1.0F).setHeight(shoreHeight);
      biome = new RiverBiome(16).withColor(16440917);
      biome.name = StringConstants2.constantStrings[977];
      biome16 = biome.setHeight(0.8F, 0.4F).setHeight(shoreHeight);
      biome = new RareStructureGenerator(17).withColor(13786898);
      biome.name = StringConstants2.constantStrings[978];
      biome.precipitation = false;
      biome17 = biome.setHeight(2.0F, 0.0F).setHeight(hillHeight);
      biome = new VariantBiome(18, 0).withColor(2250012);
      biome.name = StringConstants2.constantStrings[979];
      biome18 = biome.setHeight(hillHeight);
      biome = new ForestBiome3(19, 0).withColor(1456435);
      biome.name = StringConstants2.constantStrings[980];
      biome.skyColor = 5159473;
      biome19 = biome.setHeight(0.25F, 0.8F).setHeight(hillHeight);
      biome = new SurfacePlantGenerator(20, true).withColor(7501978);
      biome.name = StringConstants2.constantStrings[981];
      // Terrain is derived from defaultHeight scaled down: 1.0*0.8 = 0.8 base and 0.5*0.6 = 0.3
      // variation.
      biome20 = biome.setHeight(new Vec2(defaultHeight.scaleX * 0.8F, defaultHeight.scaleY * 0.6F)).setHeight(0.2F, 0.3F);
      biome = new ForestBiome(21, false).withColor(5470985);
      biome.name = StringConstants2.constantStrings[982];
      biome.skyColor = 5470985;
      biome21 = biome.setHeight(0.95F, 0.9F);
      biome = new ForestBiome(22, false).withColor(2900485);
      biome.name = StringConstants2.constantStrings[983];
      biome.skyColor = 5470985;
      biome22 = biome.setHeight(0.95F, 0.9F).setHeight(hillHeight);
      biome = new ForestBiome(23, true).withColor(6458135);
      biome.name = StringConstants2.constantStrings[984];
      biome.skyColor = 5470985;
      biome23 = biome.setHeight(0.95F, 0.8F);
      biome = new ClearableGenerator(24).withColor(48);
      biome.name = StringConstants2.constantStrings[985];
      biome24 = biome.setHeight(deepestHeight);
      biome = new SparseBiome(25).withColor(10658436);
      biome.name = StringConstants2.constantStrings[986];
      biome25 = biome.setHeight(0.2F, 0.3F).setHeight(swampHeight);
      biome = new RiverBiome(26).withColor(16445632);
      biome.name = StringConstants2.constantStrings[987];
      // Temperature 0.05 sits below the range setHeight(float, float) rejects, so the call
      // succeeds.
      biome = biome.setHeight(0.05F, 0.3F).setHeight(shoreHeight);
      biome.frozen = true;
      biome26 = biome;
      biome = new VariantBiome(27, 2);
      biome.name = StringConstants2.constantStrings[988];
      biome27 = biome.withColor(3175492);
      biome = new VariantBiome(28, 2);
      biome.name = StringConstants2.constantStrings[989];
      biome28 = biome.withColor(2055986).setHeight(hillHeight);
      biome = new VariantBiome(29, 3).withColor(4215066);
      biome.name = StringConstants2.constantStrings[990];
      biome29 = biome;
      biome = new ForestBiome3(30, 0).withColor(3233098);
      biome.name = StringConstants2.constantStrings[991];
      biome.skyColor = 5159473;
      biome.frozen = true;
      // resetGrassColor runs after withColor, so this biome's grassColor ends as 16777215 instead
      // of its map colour.
      biome30 = biome.setHeight(-0.5F, 0.4F).setHeight(plainsHeight).resetGrassColor(16777215);
      biome = new ForestBiome3(31, 0).withColor(2375478);
      biome.name = StringConstants2.constantStrings[992];
      biome.skyColor = 5159473;
      biome.frozen = true;
      biome31 = biome.setHeight(-0.5F, 0.4F).setHeight(hillHeight).resetGrassColor(16777215);
      biome = new ForestBiome3(32, 1).withColor(5858897);
      biome.name = StringConstants2.constantStrings[993];
      biome.skyColor = 5159473;
      biome32 = biome.setHeight(0.3F, 0.8F).setHeight(plainsHeight);
      biome = new ForestBiome3(33, 1).withColor(4542270);
      biome.name = StringConstants2.constantStrings[994];
      biome.skyColor = 5159473;
      biome33 = biome.setHeight(0.3F, 0.8F).setHeight(hillHeight);
      biome = new SurfacePlantGenerator(34, true).withColor(5271632);
      biome.name = StringConstants2.constantStrings[995];
      biome34 = biome.setHeight(defaultHeight).setHeight(0.2F, 0.3F);
      biome = new ForestBiome2(35).withColor(12431967);
      biome.name = StringConstants2.constantStrings[996];
      biome = biome.setHeight(1.2F, 0.0F);
      biome.precipitation = false;
      biome35 = biome.setHeight(riverHeight);
      biome = new ForestBiome2(36).withColor(10984804);
      biome.name = StringConstants2.constantStrings[997];
      biome = biome.setHeight(1.0F, 0.0F);
      biome.precipitation = false;
      biome36 = biome.setHeight(mountainHeight);
      biome = new ChunkBuilder(37, false, false).withColor(14238997);
      biome.name = StringTable.entries[612];
      biome37 = biome;
      biome = new ChunkBuilder(38, false, true).withColor(11573093);
      biome.name = StringConstants2.constantStrings[998];
      biome38 = biome.setHeight(mountainHeight);
      biome = new ChunkBuilder(39, false, false).withColor(13274213);
      biome.name = StringConstants2.constantStrings[999];
      biome39 = biome.setHeight(mountainHeight);
      // Only these twenty biomes get their own id+128 entries; every other slot from 128 to 255
      // stays null except the one filled below.
      biome1.createMutation();
      biome2.createMutation();
      biome4.createMutation();
      biome5.createMutation();
      biome6.createMutation();
      biome12.createMutation();
      biome21.createMutation();
      biome23.createMutation();
      biome30.createMutation();
      biome35.createMutation();
      biome36.createMutation();
      biome37.createMutation();
      biome38.createMutation();
      biome39.createMutation();
      biome27.createMutation();
      biome28.createMutation();
      biome29.createMutation();
      biome32.createMutation();
      biome3.createMutation();
      biome34.createMutation();
      // biome33 gets no mutation of its own; its slot 161 points at the same object as biome32's
      // slot 160.
      biomeArray[biome33.biomeId + 128] = biomeArray[biome32.biomeId + 128];
      Biome[] biomes;
      int length = (biomes = biomeArray).length;

      for (int i = 0; i < length; ++i) {
         Biome candidate;
         // The id check leaves the mutation slots out, so allBiomes holds base biomes only.
         if ((candidate = biomes[i]) != null && candidate.biomeId < 128) {
            allBiomes.add(candidate);
         }
      }

      allBiomes.remove(biome8);
      allBiomes.remove(biome9);
      allBiomes.remove(biome10);
      allBiomes.remove(biome20);
      // The fixed seeds make the Random sequences passed to both holders the same on every run.
      temperatureNoise = new Holder(new Random(1234L), 1);
      foliageNoise = new Holder(new Random(2345L), 1);
      clusterFeature = new ClusterFeature();
   }
}
