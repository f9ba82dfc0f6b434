/*
 * Turns a grid of climate codes from a parent layer into biome ids. The constructor fills fixed
 * biome lists, and repeating an entry raises its chance of being picked. getAreaValues asks the
 * parent for the same rectangle and splits each cell into variant bits and a climate code. For
 * every cell it calls mix before drawing with nextInt, then either keeps the value, picks a fixed
 * biome, or draws from one of the lists.
 */
package unnamed;

public final class BiomeGenLayer extends ChainedRandom
{
    private Biome[] biomes;
    private Chunk3 parentLayer;
    private StatePacket2 seedState;
    private Biome[] biomesWarm;
    private Biome[] biomesMixed;
    private Biome[] biomesCold;
    private MessageCellRenderer random;
    private EaseOutQuadCurve easeCurve;
    
    public BiomeGenLayer(final long seed, final ChainedRandom parent, final ModeType worldType) {
        super(seed);
        // Used for climate 4, where biome12 fills three of the four slots, so it is drawn with
        // chance 3/4 and biome30 with chance 1/4.
        this.biomes = new Biome[] {
            Biome.biome12, 
            Biome.biome12, 
            Biome.biome12, 
            Biome.biome30
        };
        // Used for climate 2 with no variant bits; its six distinct entries are each drawn with
        // chance 1/6.
        this.biomesWarm = new Biome[] {
            Biome.biome4, 
            Biome.biome29, 
            Biome.biome3, 
            Biome.biome1, 
            Biome.biome27, 
            Biome.biome6
        };
        // Used for climate 1 with no variant bits: biome2 is drawn with chance 3/6, biome35 with
        // 2/6 and biome1 with 1/6.
        this.biomesMixed = new Biome[] {
            Biome.biome2, 
            Biome.biome2, 
            Biome.biome2, 
            Biome.biome35, 
            Biome.biome35, 
            Biome.biome1
        };
        // Used for climate 3 with no variant bits; each of the four entries has chance 1/4.
        this.biomesCold = new Biome[] {
            Biome.biome4, 
            Biome.biome3, 
            Biome.biome5, 
            Biome.biome1
        };
        // The parent is stored in the inherited delegate field, which getAreaValues reads to get
        // the climate grid.
        this.delegate = parent;
        if (worldType == ModeType.NONE) {
            // NONE worlds replace the mixed list with six different entries, each with equal
            // weight.
            this.biomesMixed = new Biome[] {
                Biome.biome2, 
                Biome.biome4, 
                Biome.biome3, 
                Biome.biome6, 
                Biome.biome1, 
                Biome.biome5
            };
        }
    }
    
    @Override
    public final int[] getAreaValues(final int x, final int z, final int width, final int depth) {
        // The parent is asked for exactly the same rectangle, so index j + i * width points at the
        // same cell in both arrays.
        final int[] biomeGrid = this.delegate.getAreaValues(x, z, width, depth);
        final int[] result = IntArrays.allocate(width * depth);
        for (int i = 0; i < depth; ++i) {
            for (int j = 0; j < width; ++j) {
                // Called for every cell, including cells whose branch draws nothing, with world
                // coordinates rather than the array index.
                this.mix(j + x, i + z);
                // bits 8-11 carry a variant flag, the rest is the climate value
                final int variant = (biomeGrid[j + i * width] & 0xF00) >> 8;
                // Clearing bits 8 to 11 leaves the climate code; for example 0x102 gives variant 1
                // and climate 2, so the cell becomes biome21.
                final int climate = biomeGrid[j + i * width] & 0xFFFFF0FF;
                // Sentinel values are copied through unchanged and never draw from the generator.
                if (isSentinel(climate)) {
                    result[j + i * width] = climate;
                }
                else if (climate == Biome.biome14.biomeId) {
                    result[j + i * width] = climate;
                }
                else if (climate == 1) {
                    if (variant > 0) {
                        // A climate-1 cell with variant bits becomes biome38 with chance 1/3 and
                        // biome39 otherwise.
                        if (this.nextInt(3) == 0) {
                            result[j + i * width] = Biome.biome38.biomeId;
                        }
                        else {
                            result[j + i * width] = Biome.biome39.biomeId;
                        }
                    }
                    else {
                        result[j + i * width] = this.biomesMixed[this.nextInt(this.biomesMixed.length)].biomeId;
                    }
                }
                else if (climate == 2) {
                    if (variant > 0) {
                        result[j + i * width] = Biome.biome21.biomeId;
                    }
                    else {
                        result[j + i * width] = this.biomesWarm[this.nextInt(this.biomesWarm.length)].biomeId;
                    }
                }
                else if (climate == 3) {
                    if (variant > 0) {
                        result[j + i * width] = Biome.biome32.biomeId;
                    }
                    else {
                        result[j + i * width] = this.biomesCold[this.nextInt(this.biomesCold.length)].biomeId;
                    }
                }
                else if (climate == 4) {
                    result[j + i * width] = this.biomes[this.nextInt(this.biomes.length)].biomeId;
                }
                else {
                    // Any other code, including 0 or a code above 4, becomes biome14.
                    result[j + i * width] = Biome.biome14.biomeId;
                }
            }
        }
        return result;
    }
}
