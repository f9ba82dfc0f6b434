/*
 * Loads optional color-map images, palettes and a properties file from resources, then answers
 * color queries for blocks, particles, sky and fog vectors and a 16x16 light table. reload()
 * clears every static field and refills it, and the query methods read those fields, falling back
 * to the block's own multiplier or the passed-in value when a field is null. Block and tint
 * queries mostly go through sampleBiomeLookup, which indexes a 65536-entry map by the biome's
 * clamped temperature and rainfall. averageBox and blendNeighborColors average such samples over
 * neighbouring columns. updateVanillaFlag, run at the end of reload, decides whether getBlockColor
 * can skip every custom lookup.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.imageio.ImageIO;

public final class ColorMapLoader {

    /**
     * Biome lookups of 65536 entries (256 x 256) as enforced by reload; null whenever the resource
     * is absent or the wrong size, which makes callers fall back.
     */
    private static int[] grassMap = null;
    private static int[] foliageMap = null;
    private static int[] waterMap = null;
    private static int[] swampColorMap = null;
    private static int[] grassMapAlt = null;
    private static int[] foliageMapAlt = null;
    private static int[] waterMapAlt = null;
    private static int[] sunsetMap = null;
    private static int[] sunriseMap = null;
    private static int[] lightMap = null;

    /**
     * pinePalette is loaded expecting 16 entries and read by metadata 0..15; birchPalette expects
     * 8 and is read with clamped metadata.
     */
    private static int[] pinePalette = null;
    private static int[] birchPalette = null;

    /**
     * -1 means unset; values read from properties are masked to 24 bits, so any set value is 0 or
     * more.
     */
    private static int defaultColor = -1;
    private static int particleColor = -1;
    private static int particleTint = -1;

    /**
     * While true, getBlockColor delegates straight to the block; reload resets it to true and only
     * updateVanillaFlag can clear it.
     */
    private static boolean vanillaColors = true;

    /**
     * Tries a per-block map from the properties index first, then the built-in grass, leaves and
     * vine maps, then the block's own multiplier.
     */
    public static int getBlockColor(Block3 block, BlockAccess blockAccess, int x, int y, int z) {
        if(vanillaColors) { return block.getColorMultiplier(blockAccess, x, y, z); }
        else {
            int colors[] = null;
            int altColors[] = null;
            // When the block has no index entry or its map failed to load, colors stays null and
            // control falls through to the built-in cases.
            if(blockColorIndex != null) {
                int k = Block3.getIdFromBlock(block);
                // Ids outside 0..255 skip the index entirely.
                if(k >= 0 && k < 256) {
                    int indices[] = blockColorIndex[k];
                    int l = 0;
                    // An index entry has length 1 for a plain id or 16 once loadBlockIndexMaps has
                    // grown it, so metadata selects a per-meta slot only in the second case.
                    if(indices.length > 1) {
                        l = indices[blockAccess.getBlockMetadata(x, y, z)];
                    }
                    else {
                        l = indices[0];
                    }
                    // -1 marks a slot with no map.
                    if(l >= 0) {
                        colors = colorLookup[l];
                    }
                }
                if(colors != null) {
                    if(Config.isFancyEnabled()) {
                        // Passing the same array twice disables per-column biome switching, and
                        // type 0 makes null-map fallbacks use the block's own multiplier.
                        return blendNeighborColors(block, blockAccess, x, y, z, colors, colors, 0, 0);
                    }
                    else {
                        return sampleBiomeLookup(colors, blockAccess, x, y, z);
                    }
                }
            }
            // With smooth blending on, grass and leaves get a second map used in Biome.biome6
            // columns; otherwise altColors equals colors and no switching happens.
            boolean flag = Config.isSmoothBlendingEnabled();
            boolean flag1 = false;
            byte byte1 = 0;
            int l1 = 0;
            // Grass and tall grass use type 1, leaves and vines type 2; any other block leaves
            // colors null and ends at its own multiplier.
            if(block != Blocks.grass && block != Blocks.tallGrass) {
                if(block == Blocks.leaves) {
                    byte1 = 2;
                    flag1 = Config.isFancyEnabled();
                    l1 = blockAccess.getBlockMetadata(x, y, z);
                    // Only the low two metadata bits choose the leaf map, so metadata 5 (5 & 3 =
                    // 1) uses grassMapAlt just like metadata 1.
                    if((l1 & 3) == 1) {
                        colors = grassMapAlt;
                    }
                    else if((l1 & 3) == 2) {
                        colors = swampColorMap;
                    }
                    else {
                        colors = foliageMap;
                        if(flag) {
                            altColors = waterMapAlt;
                        }
                        else {
                            altColors = colors;
                        }
                    }
                }
                else if(block == Blocks.vine) {
                    byte1 = 2;
                    flag1 = Config.isFancyEnabled();
                    colors = foliageMap;
                    if(flag) {
                        altColors = waterMapAlt;
                    }
                    else {
                        altColors = colors;
                    }
                }
            }
            else {
                byte1 = 1;
                flag1 = Config.isFancyEnabled();
                colors = grassMap;
                if(flag) {
                    altColors = foliageMapAlt;
                }
                else {
                    altColors = colors;
                }
            }
            // Fancy mode blends even when colors is null, since blendNeighborColors then falls
            // back per type for each of the nine columns.
            if(flag1) {
                return blendNeighborColors(block, blockAccess, x, y, z, colors, altColors, byte1, l1);
            }
            // altColors also differs when it is null, as for leaves with low bits 1 or 2; in a
            // Biome.biome6 column colors then becomes null and the result is the block's own
            // multiplier.
            if(altColors != colors) {
                Biome biome = blockAccess.getBiome(x, z);
                if(biome == Biome.biome6) {
                    colors = altColors;
                }
            }
            if(colors != null) {
                return sampleBiomeLookup(colors, blockAccess, x, y, z);
            }
            else {
                return block.getColorMultiplier(blockAccess, x, y, z);
            }
        }
    }

    /**
     * Only blocks of Block.iceComponent are colored from waterMap, averaged over 3 x 3 in
     * fancy mode. With no map loaded and smooth blending off they get plain 0xffffff.
     */
    public static int getTintedColor(Block3 block, BlockAccess blockAccess, int x, int y, int z) {
        if(block.material == Block.iceComponent) {
            if(waterMap != null) {
                if(Config.isFancyEnabled()) {
                    // Size 3 gives offsets -1..1 on x and z, so nine samples are averaged.
                    int i = averageBox(waterMap, blockAccess, x, y, z, 3, 1);
                    return i;
                }
                else {
                    return sampleBiomeLookup(waterMap, blockAccess, x, y, z);
                }
            }
            // With smooth blending on and no water map, ice-material blocks fall through to their
            // own multiplier.
            if(!Config.isSmoothBlendingEnabled()) {
                return 0xffffff;
            }
        }
        return block.getColorMultiplier(blockAccess, x, y, z);
    }

    /**
     * The biome comes from the column (i, c0) while temperature is read at height b0; the map must
     * hold 65536 entries so every index is in range.
     */
    private static int sampleBiomeLookup(int ai[], BlockAccess biomeAccess, int i, int b0, int c0) {
        Biome biome = biomeAccess.getBiome(i, c0);
        // Example: temperature 0.8 and rainfall 0.4 give row (1 - 0.32) * 255 = 173 and column (1
        // - 0.8) * 255 = 51, so index 173 << 8 | 51 = 44339; the final mask drops alpha.
        double d = MathHelper.clampFloat(biome.getTemperatureAt(i, b0, c0), 0.0F, 1.0F);
        double d1 = MathHelper.clampFloat(biome.rainfall, 0.0F, 1.0F);
        // 256x256 lookup: row from rainfall * temperature, column from temperature
        return ai[(int) ((1.0 - d1 * d) * 255.0) << 8 | (int) ((1.0 - d) * 255.0)] & 0xffffff;
    }

    /**
     * Averages nine samples over x-1..x+1 and z-1..z+1 at the same y, choosing per column between
     * colors and altColors; when the chosen map is null, type picks the fallback.
     */
    private static int blendNeighborColors(Block3 block, BlockAccess blockAccess, int x,
                                           int y, int z, int[] colors,
                                           int[] altColors, int type, int meta) {
        int i = 0;
        int j = 0;
        int k = 0;
        for (int l = x - 1; l <= x + 1; ++l) {
            for (int i1 = z - 1; i1 <= z + 1; ++i1) {
                int[] lookup = colors;
                if (altColors != colors) {
                    Biome biome = blockAccess.getBiome(l, i1);
                    if (biome == Biome.biome6) {
                        lookup = altColors;
                    }
                }
                int j1;
                if (lookup == null) {
                    switch (type) {
                        case 0:
                        default:
                            j1 = block.getColorMultiplier(blockAccess, l, y, i1);
                            break;
                        case 1:
                            // The neighbour column's biome is asked for its grass color at the
                            // centre coordinates, not at the neighbour.
                            j1 = blockAccess.getBiome(l, i1).getGrassColorAt(x, y, z);
                            break;
                        case 2:
                            // For type 2, meta carries the leaf metadata passed from
                            // getBlockColor; only its low two bits are tested, matching the map
                            // choice there.
                            if ((meta & 3) == 1) {
                                j1 = LightLookup.getSeedA();
                            } else if ((meta & 3) == 2) {
                                j1 = LightLookup.getTableSize();
                            } else {
                                j1 = blockAccess.getBiome(l, i1).getFoliageColorAt(x, y, z);
                            }
                    }
                } else {
                    j1 = sampleBiomeLookup(lookup, blockAccess, l, y, i1);
                }
                // Each channel sum is at most 9 * 255 = 2295, so the int cannot overflow.
                i += j1 >> 16 & 255;
                j += j1 >> 8 & 255;
                k += j1 & 255;
            }
        }
        // Integer division truncates, e.g. a red sum of 1000 gives 111.
        return i / 9 << 16 | j / 9 << 8 | k / 9;
    }

    /**
     * Returns -1 for a null map; callers check their map for null before calling, so that value
     * does not reach them.
     */
    private static int averageBox(int[] colors, BlockAccess blockAccess, double x, double y, double z, int size, int step) {
        if(colors == null) {
            return -1;
        }
        else {
            // floor rather than a cast keeps negative positions in the right block, e.g. -0.5
            // becomes -1, not 0.
            int i = (int) Math.floor(x);
            int j = (int) Math.floor(y);
            int k = (int) Math.floor(z);
            // Offsets run from -size/2 to +size/2, so size 10 samples 11 x 11 = 121 columns and
            // size 3 samples 9; the count l1 is therefore never zero.
            int l = size / 2;
            int i1 = 0;
            int j1 = 0;
            int k1 = 0;
            int l1 = 0;
            for(int i2 = i - l; i2 <= i + l; ++i2) {
                for(int j2 = k - l; j2 <= k + l; ++j2) {
                    int k2 = sampleBiomeLookup(colors, blockAccess, i2, j, j2);
                    i1 += k2 >> 16 & 255;
                    j1 += k2 >> 8 & 255;
                    k1 += k2 & 255;
                    ++l1;
                }
            }
            return i1 / l1 << 16 | j1 / l1 << 8 | k1 / l1;
        }
    }

    /**
     * Returns the input unchanged without a sunrise map; otherwise averages that map over 11 x 11
     * columns around the position.
     */
    public static Vec3 getFoliageTint(Vec3 color, BlockAccess blockAccess, double x, double y, double z) {
        if(sunriseMap == null) {
            return color;
        }
        else {
            int i = averageBox(sunriseMap, blockAccess, x, y, z, 10, 1);
            float f = (float) (i >> 16 & 255) / 255.0F;
            float f1 = (float) (i >> 8 & 255) / 255.0F;
            float f2 = (float) (i & 255) / 255.0F;
            // x is divided by 0.5 and y by 0.66275, so incoming components equal to those values
            // leave the map color unchanged; z is multiplied directly.
            Vec3 vec3 = Vec3.of(f * ((float) color.x / 0.5F), f1 * ((float) color.y / 0.66275F), f2 * (float) color.z);
            return vec3;
        }
    }

    /**
     * Returns null when no light map is loaded, so callers must handle null rather than an
     * unchanged color.
     */
    public static Vec3 getLightMapTint(BlockAccess blockAccess, double x, double y, double z) {
        if(lightMap == null) {
            return null;
        }
        else {
            int i = averageBox(lightMap, blockAccess, x, y, z, 10, 1);
            float f = (float) (i >> 16 & 255) / 255.0F;
            float f1 = (float) (i >> 8 & 255) / 255.0F;
            float f2 = (float) (i & 255) / 255.0F;
            Vec3 vec3 = Vec3.of(f, f1, f2);
            return vec3;
        }
    }

    /**
     * Valid entries are masked to 24 bits and so are 0 or more, which keeps them apart from the -1
     * returned for a missing palette or an index outside 0..15.
     */
    public static int getPaletteEntry(int index) {
        if (pinePalette != null && index >= 0 && index <= 15) {
            int i = pinePalette[index] & 16777215;
            return i;
        }
        else {
            return -1;
        }
    }

    /**
     * Metadata is clamped into the palette, e.g. metadata 9 with 8 entries reads entry 7; the
     * entry is returned unmasked, alpha bits included.
     */
    public static int getPalettedColor(StemBlock block, BlockAccess blockAccess, int x, int y, int z) {
        if(birchPalette == null) {
            return block.getColorMultiplier(blockAccess, x, y, z);
        }
        else {
            int l = blockAccess.getBlockMetadata(x, y, z);
            if(l < 0) { l = 0; }
            if(l >= birchPalette.length) { l = birchPalette.length - 1; }
            int i1 = birchPalette[l];
            return i1;
        }
    }

    private static int[][] colorLookup = null;
    private static int[][] blockColorIndex = null;

    /**
     * True only when no alternate map or block index loaded and both smooth blending and fancy
     * mode are on; the config values are captured at call time, so the flag reflects them only as
     * of the last call.
     */
    public static void updateVanillaFlag() {
        vanillaColors = swampColorMap == null &&
                grassMapAlt == null &&
                foliageMapAlt == null &&
                waterMapAlt == null &&
                blockColorIndex == null &&
                Config.isSmoothBlendingEnabled() &&
                Config.isFancyEnabled();
    }

    /**
     * Trims, parses base 16 and masks to 24 bits, so "ff8800" gives 0xff8800; null, malformed
     * text, or values too large for an int such as "ffffffff" give -1.
     */
    private static int parseHexColor(String value) {
        if (value == null) {
            return -1;
        }
        else {
            value = value.trim();

            try {
                int i = Integer.parseInt(value, 16) & 16777215;
                return i;
            }
            catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    private Object packet;

    /**
     * Splits the 24-bit value into 0..1 channels; null when the key is missing or invalid.
     */
    private static Vec3 readColorVec(Properties properties, String key) {
        int i = readHexProperty(properties, key);
        if (i < 0) {
            return null;
        }
        else {
            float f = (float) (i >> 16 & 255) / 255.0F;
            float f1 = (float) (i >> 8 & 255) / 255.0F;
            float f2 = (float) (i & 255) / 255.0F;
            return Vec3.of(f, f1, f2);
        }
    }

    /**
     * Unlike parseHexColor, the value is not trimmed before parsing; each outcome is logged at
     * debug level with key and value.
     */
    private static int readHexProperty(Properties properties, String key) {
        String s = properties.getProperty(key);
        if(s == null) {
            return -1;
        }
        else {
            try {
                int i = Integer.parseInt(s, 16) & 16777215;
                Config.logDebug(StringTable2.messages[657] + key + StringTable2.messages[651] + s);
                return i;
            }
            catch (NumberFormatException e) {
                Config.logDebug(StringTable2.messages[658] + key + StringTable2.messages[651] + s);
                return -1;
            }
        }
    }

    private EffectInstance effect;
    /**
     * levelOverrides holds 32 slots of -1 or a 24-bit color; the three vectors replace colors
     * wholesale in applyColorOverride and applyTintOverride when set.
     */
    private static int[] levelOverrides = null;
    private static Vec3 overrideColor = null;
    private static Vec3 waterOverride = null;
    private static Vec3 fogOverride = null;
    private static int[] randomPalette = null;

    /**
     * Dispatches on dimension id: -1 uses overrideColor, 1 uses waterOverride, 0 tints from
     * sunsetMap, and any other id returns the input unchanged.
     */
    public static Vec3 applyColorOverride(Vec3 color, ClientWorld world) {
        switch(world.worldSettings.dimensionId) {
            case -1:
                color = overrideColor == null ? color : overrideColor;
                break;
            case 0:
                DisplayWindow minecraft = DisplayWindow.getInstance();
                // The sample is taken in the window's resolver world one block above the player's
                // feet, not in the world passed in.
                ClientWorld clientWorld = minecraft.resolver;
                double posX = minecraft.player.posX;
                double posY = minecraft.player.posY + 1.0D;
                double posZ = minecraft.player.posZ;
                if(sunsetMap != null) {
                    int i = averageBox(sunsetMap, clientWorld, posX, posY, posZ, 10, 1);
                    float f = (float) (i >> 16 & 255) / 255.0F;
                    float f1 = (float) (i >> 8 & 255) / 255.0F;
                    float f2 = (float) (i & 255) / 255.0F;
                    Vec3 vec3 = color;
                    // Dividing by 0.753 and 0.8471 means input components equal to those values
                    // leave the averaged map color unchanged.
                    color = Vec3.of(f * ((float) vec3.x / 0.753F), f1 * ((float) vec3.y / 0.8471F), f2 * (float) vec3.z);
                }
                break;
            case 1:
                color = waterOverride == null ? color : waterOverride;
        }

        return color;
    }

    /**
     * Dimension 0 goes through getFoliageTint at the player position, 1 uses fogOverride if set,
     * and every other id, -1 included, returns the input.
     */
    public static Vec3 applyTintOverride(Vec3 color, AbstractWorld world) {
        Vec3 vec3;
        switch(world.worldSettings.dimensionId) {
            case 0:
                DisplayWindow minecraft = DisplayWindow.getInstance();
                vec3 = getFoliageTint(color, minecraft.resolver, minecraft.player.posX,
                        minecraft.player.posY + 1.0D, minecraft.player.posZ);
                break;
            case 1:
                vec3 = fogOverride == null ? color : fogOverride;
                break;
            default:
                return color;
        }

        return vec3;
    }

    /**
     * Casting truncates toward zero, so x = -0.5 reads block 0 rather than -1, unlike the floor
     * used in averageBox.
     */
    public static void tintParticleAt(PhysicsParticle particle, BlockAccess blockAccess, double x, double y, double z) {
        if (pinePalette != null) {
            int i = (int)x;
            int j = (int)y;
            int k = (int)z;
            int l = blockAccess.getBlockMetadata(i, j, k);
            // The block's metadata picks the palette entry; -1 for a missing palette or metadata
            // above 15 leaves the particle's color alone.
            int i1 = getPaletteEntry(l);
            if (i1 != -1) {
                float f = (float)(i1 >> 16 & 255) / 255.0F;
                float f1 = (float)(i1 >> 8 & 255) / 255.0F;
                float f2 = (float)(i1 & 255) / 255.0F;
                particle.setColor(f, f1, f2);
            }
        }
    }

    public static void tintParticleWater(PhysicsParticle particle, BlockAccess blockAccess) {
        if (waterMap != null) {
            int i = (int)particle.posX;
            int j = (int)particle.posY;
            int k = (int)particle.posZ;
            // The color comes from getTintedColor for Blocks.grassBlock, so waterMap is sampled
            // only if that block's material is Block.iceComponent.
            int l = getTintedColor(Blocks.grassBlock, blockAccess, i, j, k);
            int i1 = l >> 16 & 255;
            int j1 = l >> 8 & 255;
            int k1 = l & 255;
            float f = (float)i1 / 255.0F;
            float f1 = (float)j1 / 255.0F;
            float f2 = (float)k1 / 255.0F;
            // particleTint scales each channel, e.g. a red of 0x80 (about 0.502) under a tint red
            // of 0x80 becomes about 0.252.
            if (particleTint >= 0) {
                int l1 = particleTint >> 16 & 255;
                int i2 = particleTint >> 8 & 255;
                int j2 = particleTint & 255;
                f *= (float)l1 / 255.0F;
                f1 *= (float)i2 / 255.0F;
                f2 *= (float)j2 / 255.0F;
            }

            particle.setColor(f, f1, f2);
        }
    }

    public static void applyParticleColor(PhysicsParticle particle) {
        if(particleColor >= 0) {
            int i = particleColor;
            float f = (float) (i >> 16 & 255) / 255.0F;
            float f1 = (float) (i >> 8 & 255) / 255.0F;
            float f2 = (float) (i & 255) / 255.0F;
            particle.setColor(f, f1, f2);
        }
    }

    public static void applyRandomPaletteColor(PhysicsParticle particle) {
        if (randomPalette != null) {
            // Picks a palette entry uniformly at random; the palette was loaded with no size
            // check.
            int i = randomPalette[random.nextInt(randomPalette.length)];
            float f = (float)(i >> 16 & 255) / 255.0F;
            float f1 = (float)(i >> 8 & 255) / 255.0F;
            float f2 = (float)(i & 255) / 255.0F;
            particle.setColor(f, f1, f2);
        }
    }

    public static int getDefaultColor() {
        // An unset defaultColor (-1) falls back to the map color of Blocks.blockToDestroy.
        return defaultColor < 0 ? Blocks.blockToDestroy.getMapColor() : defaultColor;
    }

    /**
     * Decodes the whole image only to read its height; returns 32 when the resource is missing,
     * cannot be decoded or fails with an IOException.
     */
    private static int loadImageHeight(String path, int fallback) {
        try {
            ResourceLocation resourcelocation = new ResourceLocation(path);
            InputStream inputstream = Config.openResource(resourcelocation);
            if (inputstream == null) {
                return 32;
            }
            else {
                BufferedImage bufferedimage;
                try {
                    bufferedimage = ImageIO.read(inputstream);
                }
                finally {
                    // Closing in finally releases the stream even if decoding throws.
                    inputstream.close();
                }
                if (bufferedimage == null) {
                    return 32;
                }
                else {
                    int i = bufferedimage.getHeight();
                    return i;
                }
            }
        }
        catch (IOException e) {
            return 32;
        }
    }

    private static int maxLayers = 2;
    /**
     * Scratch rows reused by every computeColorTable call: interpolateRows fills them and the
     * table loop reads them right after.
     */
    private static float skyRow[][] = new float[16][3];
    private static float blockRow[][] = new float[16][3];
    /**
     * Indexed by dimension id + 1: layerSizes holds image heights and paletteCache the float rows
     * from toFloatRows.
     */
    private static int[] layerSizes = null;
    private static float[][][] paletteCache = null;
    private static int cachedCount = 0;
    private static int formatVersion = 1;

    /**
     * One RGB triple in 0..1 per pixel, in the pixel array's order; alpha is dropped.
     */
    private static float[][] toFloatRows(int[] colors) {
        float[][] rows = new float[colors.length][3];

        for(int i = 0; i < colors.length; ++i) {
            int j = colors[i];
            float f = (float)(j >> 16 & 255) / 255.0F;
            float f1 = (float)(j >> 8 & 255) / 255.0F;
            float f2 = (float)(j & 255) / 255.0F;
            rows[i][0] = f;
            rows[i][1] = f1;
            rows[i][2] = f2;
        }

        return rows;
    }

    /**
     * Reads 16 rows of a grid width pixels wide, row n at offset + n * width, and blends columns
     * floor(pos) and ceil(pos); at an integral pos it copies.
     */
    private static void interpolateRows(float[][] rows, float pos, int offset, int width, float[][] out) {
        int i = (int)Math.floor(pos);
        int j = (int)Math.ceil(pos);
        int l;
        if(i == j) {
            for(l = 0; l < 16; ++l) {
                float[] source = rows[offset + l * width + i];
                float[] target = out[l];

                for(int i1 = 0; i1 < 3; ++i1) {
                    target[i1] = source[i1];
                }
            }
        }
        else {
            // Weights sum to 1: pos 2.25 gives i = 2 and j = 3 with weights 0.75 and 0.25.
            float f = 1.0F - (pos - (float)i);
            float f1 = 1.0F - ((float)j - pos);

            for(int i4 = 0; i4 < 16; ++i4) {
                float[] lower = rows[offset + i4 * width + i];
                float[] upper = rows[offset + i4 * width + j];
                float[] target = out[i4];

                for(int i5 = 0; i5 < 3; ++i5) {
                    target[i5] = lower[i5] * f + upper[i5] * f1;
                }
            }
        }

    }

    private static Random random = new Random();

    /**
     * Fills a 256-entry ARGB table indexed (sky << 4) + block from the dimension's palette image
     * and returns true; it returns false with the table untouched if any precondition fails.
     */
    public static boolean computeColorTable(AbstractWorld world, float lightOffset, int[] table, boolean useAltRows) {
        if (world == null) {
            return false;
        }
        else if (paletteCache == null) {
            return false;
        }
        else if (ClientContext.getInstance().settings.foliageSetting.getBooleanValue() && ClientContext.getInstance().settings.grassSetting.getBooleanValue()) {
            return false;
        }
        else if (!Config.isEnhancedColorsEnabled()) {
            return false;
        }
        else {
            int i = world.worldSettings.dimensionId;
            // Only dimensions -1, 0 and 1 have cached palettes, at indices 0..2.
            if(i >= -1 && i <= 1) {
                int j = i + 1;
                float[][] rows = paletteCache[j];
                if (rows == null) {
                    return false;
                }
                else {
                    int k = layerSizes[j];
                    // Alternate rows start at image row 32, so they need an image at least 64
                    // tall.
                    if (useAltRows && k < 64) {
                        return false;
                    }
                    else {
                        // rows.length is width times height, so this recovers the image width, the
                        // number of brightness columns.
                        int l = rows.length / k;
                        if (l < 16) {
                            Config.logWarning(StringTable2.messages[664] + l + StringTable2.messages[665] + i + StringTable2.messages[557]);
                            // Dropping the cache entry makes later calls return false at the null
                            // check instead of warning again.
                            paletteCache[j] = (float[][])null;
                            return false;
                        }

                        int i1 = 0;
                        if (useAltRows) {
                            // Sky rows start at row 0 or row 32, and block rows follow 16 rows
                            // later.
                            i1 = l * 16 * 2;
                        }

                        // Example: sun brightness 0.8 gives 1.1666666 * 0.6 = 0.7, which with
                        // width 32 becomes column 0.7 * 31 = 21.7; a positive world.lightMaxX
                        // forces full brightness.
                        float f = 1.1666666F * (world.getSunBrightness(1.0F) - 0.2F);
                        int i2 = world.lightMaxX;
                        if (i2 > 0) {
                            f = 1.0F;
                        }

                        f = Config.clamp01(f);
                        float f1 = lightOffset + 0.5F;
                        f1 = Config.clamp01(f1);
                        float f2 = f * (float)(l - 1);
                        float f3 = f1 * (float)(l - 1);
                        float f4 = Config.getRainSource().getRainStrength();
                        f4 = Config.clamp01(f4);
                        // Rain below 1e-4 is treated as none so the curve is skipped.
                        boolean flag = f4 > 1.0E-4F;
                        interpolateRows(rows, f2, i1, l, skyRow);
                        interpolateRows(rows, f3, i1 + l * 16, l, blockRow);
                        float[] rgb = new float[3];

                        for(int j2 = 0; j2 < 16; ++j2) {
                            for(int k2 = 0; k2 < 16; ++k2) {
                                for(int l2 = 0; l2 < 3; ++l2) {
                                    float f5 = skyRow[j2][l2] + blockRow[k2][l2];
                                    f5 = Config.clamp01(f5);
                                    if (flag) {
                                        float f6 = 1.0F - f5;
                                        float f7 = f6 * f6;
                                        f7 *= f7;
                                        // Rain blends each channel toward 1 - (1 - v)^4, e.g. v =
                                        // 0.5 at full rain becomes 1 - 0.0625 = 0.9375.
                                        f5 = f4 * (1.0F - f7) + (1.0F - f4) * f5;
                                    }

                                    rgb[l2] = f5;
                                }

                                int j1 = (int)(rgb[0] * 255.0F);
                                int k1 = (int)(rgb[1] * 255.0F);
                                int l1 = (int)(rgb[2] * 255.0F);
                                table[(j2 << 4) + k2] = 255 << 24 | j1 << 16 | k1 << 8 | l1;
                            }
                        }

                        return true;
                    }
                }
            }
            else {
                return false;
            }
        }
    }

    /**
     * The stream is opened only to test that the resource exists and is closed before TextureUtils
     * reads the pixels.
     */
    private static int[] loadColorMap(String path, int expectedSize) {
        try {
            ResourceLocation resourcelocation = new ResourceLocation(path);
            InputStream inputstream = Config.openResource(resourcelocation);
            if(inputstream == null) {
                return null;
            }
            else {
                inputstream.close();
                int[] pixels = TextureUtils.readImageData(Config.getResourceManager(), resourcelocation);
                // A size of zero or less accepts any pixel count; otherwise a mismatch discards
                // the map.
                if (pixels != null && expectedSize > 0 && pixels.length != expectedSize) {
                    Config.logDebug(StringTable2.messages[659] + pixels.length + StringTable2.messages[660] + path);
                    pixels = null;
                }

                if (pixels != null) {
                    Config.logDebug(StringTable2.messages[661] + path);
                }

                return pixels;
            }
        }
        catch (FileNotFoundException e) {
            return null;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tries only the first two suffixes, in order, returning the first map that loads.
     */
    private static int[] loadColorMapVariants(String basePath, String[] suffixes, int expectedSize) {
        for(int i = 0; i < 2; ++i) {
            String s = suffixes[i];
            String s1 = basePath + s;
            int[] pixels = loadColorMap(s1, expectedSize);
            if (pixels != null) {
                return pixels;
            }
        }

        return null;
    }

    /**
     * Clearing everything first means a map from an earlier load never survives when its resource
     * is now absent.
     */
    public static void reload() {
        grassMap = null;
        foliageMap = null;
        waterMap = null;
        swampColorMap = null;
        grassMapAlt = null;
        foliageMapAlt = null;
        waterMapAlt = null;
        sunriseMap = null;
        sunsetMap = null;
        lightMap = null;
        pinePalette = null;
        birchPalette = null;
        randomPalette = null;
        paletteCache = null;
        layerSizes = null;
        defaultColor = -1;
        particleTint = -1;
        particleColor = -1;
        overrideColor = null;
        waterOverride = null;
        fogOverride = null;
        levelOverrides = null;
        blockColorIndex = (int[][])null;
        colorLookup = (int[][])null;
        vanillaColors = true;
        String s = StringTable2.messages[612];
        grassMap = loadColorMap(StringTable2.messages[613], 65536);
        foliageMap = loadColorMap(StringTable2.messages[614], 65536);
        waterMap = loadColorMapVariants(s, new String[] { StringTable2.messages[615], StringTable2.messages[616] }, 65536);
        // With enhanced colors off none of this runs, so vanillaColors stays true and
        // getBlockColor always delegates to the block.
        if (Config.isEnhancedColorsEnabled()) {
            grassMapAlt = loadColorMapVariants(s, new String[]{StringTable2.messages[617], StringTable2.messages[618]}, 65536);
            swampColorMap = loadColorMapVariants(s, new String[]{StringTable2.messages[619], StringTable2.messages[620]}, 65536);
            foliageMapAlt = loadColorMapVariants(s, new String[]{StringTable2.messages[621], StringTable2.messages[622]}, 65536);
            waterMapAlt = loadColorMapVariants(s, new String[]{StringTable2.messages[623], StringTable2.messages[624]}, 65536);
            sunriseMap = loadColorMapVariants(s, new String[]{StringTable2.messages[625], StringTable2.messages[626]}, 65536);
            sunsetMap = loadColorMapVariants(s, new String[]{StringTable2.messages[627], StringTable2.messages[628]}, 65536);
            lightMap = loadColorMapVariants(s, new String[]{StringTable2.messages[629], StringTable2.messages[630]}, 65536);
            pinePalette = loadColorMapVariants(s, new String[]{StringTable2.messages[631], StringTable2.messages[632]}, 16);
            birchPalette = loadColorMapVariants(s, new String[]{StringTable2.messages[633], StringTable2.messages[634]}, 8);
            randomPalette = loadColorMapVariants(s, new String[]{StringTable2.messages[635], StringTable2.messages[636]}, -1);
            int[][] maps = new int[3][];
            paletteCache = new float[3][][];
            layerSizes = new int[3];

            for(int i = 0; i < 3; ++i) {
                // Dimension ids -1, 0 and 1 are embedded in the name; the height is read whether
                // or not the pixels loaded.
                String s1 = StringTable2.messages[637] + (i - 1) + StringTable2.messages[557];
                int[] pixels = loadColorMap(s1, -1);
                maps[i] = pixels;
                if(pixels != null) {
                    paletteCache[i] = toFloatRows(pixels);
                }

                layerSizes[i] = loadImageHeight(s1, 32);
            }

            String s2 = StringTable2.messages[638];

            try {
                ResourceLocation resourcelocation = new ResourceLocation(s2);
                InputStream inputstream = Config.openResource(resourcelocation);
                if(inputstream != null) {
                    Config.logDebug(StringTable2.messages[639] + s2);
                    Properties properties = new Properties();
                    try {
                        properties.load(inputstream);
                    }
                    finally {
                        inputstream.close();
                    }
                    defaultColor = readHexProperty(properties, StringTable2.messages[640]);
                    particleTint = readHexAny(properties, new String[]{StringTable2.messages[641], StringTable2.messages[642]});
                    particleColor = readHexProperty(properties, StringTable2.messages[643]);
                    overrideColor = readColorVec(properties, StringTable2.messages[644]);
                    waterOverride = readColorVec(properties, StringTable2.messages[645]);
                    fogOverride = readColorVec(properties, StringTable2.messages[646]);
                    levelOverrides = readColorArray(properties, StringTable2.messages[647], StringTable2.messages[648]);
                    // Block index maps are set up only when the properties file exists; otherwise
                    // blockColorIndex stays null.
                    loadBlockIndexMaps(properties, s2);
                }
            }
            catch (FileNotFoundException e) {
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            updateVanillaFlag();
        }
    }

    /**
     * Returns the first of two keys that parses, else -1.
     */
    private static int readHexAny(Properties properties, String[] keys) {
        for(int i = 0; i < 2; ++i) {
            String s = keys[i];
            int j = readHexProperty(properties, s);
            if(j >= 0) {
                return j;
            }
        }

        return -1;
    }

    /**
     * Collects entries whose keys start with prefix into 32 slots of -1; entries with a bad index
     * or color are logged as warnings and skipped.
     */
    private static int[] readColorArray(Properties properties, String prefix, String name) {
        int[] colors = new int[32];
        Arrays.fill(colors, -1);
        int count = 0;

        for(Object object : properties.keySet()) {
            String key = (String) object;
            String value = properties.getProperty(key);
            if(key.startsWith(prefix)) {
                String suffix = StringUtils2.toEntryName(key, prefix);
                int index = Config.parseIntOrDefault(suffix, -1);
                int color = parseHexColor(value);
                if(index >= 0 && index < 32 && color >= 0) {
                    colors[index] = color;
                    ++count;
                    continue;
                }

                String s = StringTable2.messages[662] + key + StringTable2.messages[651] + value;
                Config.logWarning(StringTable2.messages[666] + s);
            }
        }

        // With no valid entry the result is null, so getLevelColor returns its defaults for every
        // index.
        if(count <= 0) {
            return null;
        }

        String s1 = name + StringTable2.messages[663] + count;
        Config.logInfo(StringTable2.messages[666] + s1);
        return colors;
    }

    /**
     * Gives defaultValue when no overrides loaded, the index is outside the array, or the slot is
     * still -1.
     */
    public static int getLevelColor(int index, int defaultValue) {
        if(levelOverrides == null) {
            return defaultValue;
        }

        if(index >= 0 && index < levelOverrides.length) {
            int i = levelOverrides[index];
            if(i < 0) {
                return defaultValue;
            }

            return i;
        }

        return defaultValue;
    }

    /**
     * Rebuilds blockColorIndex as 256 single-slot entries of -1, then fills it from every property
     * whose key starts with the prefix.
     */
    private static void loadBlockIndexMaps(Properties properties, String path) {
        blockColorIndex = new int[256][1];

        for(int i = 0; i < 256; ++i) {
            blockColorIndex[i][0] = -1;
        }

        String s = StringTable2.messages[649];
        Map map = new HashMap();

        for(Iterator iterator = properties.keySet().iterator(); iterator.hasNext(); ) {
            Object object = iterator.next();
            String s1 = properties.getProperty((String) object);
            if(((String) object).startsWith(s)) {
                map.put(object, s1);
            }
        }

        colorLookup = new int[map.size()][];
        // HashMap key order is unspecified, so which position k a map receives, and which key wins
        // when two name the same block, is not fixed.
        String[] keys = (String[])map.keySet().toArray(new String[map.size()]);

        for(int k = 0; k < keys.length; ++k) {
            String s3 = keys[k];
            String s2 = properties.getProperty(s3);
            Config.logDebug(StringTable2.messages[650] + s3 + StringTable2.messages[651] + s2);
            // The map path is the key minus the prefix, resolved against the properties file's
            // directory; a map that fails to load stays null in colorLookup.
            String s4 = IconCategory.joinPath(s3.substring(s.length()), IconCategory.getBasePath(path));
            int[] pixels = loadColorMap(s4, 65536);
            colorLookup[k] = pixels;
            String[] parts = Config.splitString(s2, StringTable2.messages[652]);

            for (int l = 0; l < parts.length; ++l) {
                String s5 = parts[l];
                int i1 = -1;
                // An entry may carry a metadata suffix after a separator; metadata outside 0..15
                // skips the entry.
                if (s5.contains(StringTable2.messages[653])) {
                    String[] pair = Config.splitString(s5, StringTable2.messages[653]);
                    s5 = pair[0];
                    i1 = Config.parseIntOrDefault(pair[1], -1);
                    if (i1 < 0 || i1 > 15) {
                        Config.logDebug(StringTable2.messages[654] + s5 + StringTable2.messages[655] + s3);
                        continue;
                    }
                }

                int j1 = Config.parseIntOrDefault(s5, -1);
                if (j1 >= 0 && j1 <= 255) {
                    // Grass, tall grass, leaves and vines are never remapped, so the built-in
                    // cases in getBlockColor keep them.
                    if (j1 != Block3.getIdFromBlock(Blocks.grass) &&
                            j1 != Block3.getIdFromBlock(Blocks.tallGrass) &&
                            j1 != Block3.getIdFromBlock(Blocks.leaves) &&
                            j1 != Block3.getIdFromBlock(Blocks.vine)) {
                        if (i1 == -1) {
                            blockColorIndex[j1][0] = k;
                        } else {
                            // Growing to 16 slots discards an earlier plain mapping; after growth
                            // a plain id writes only slot 0, which getBlockColor reads as metadata
                            // 0.
                            if (blockColorIndex[j1].length < 16) {
                                blockColorIndex[j1] = new int[16];
                                Arrays.fill(blockColorIndex[j1], -1);
                            }

                            blockColorIndex[j1][i1] = k;
                        }
                    }
                } else {
                    Config.logDebug(StringTable2.messages[656] + j1 + StringTable2.messages[655] + s3);
                }
            }
        }
    }
}
