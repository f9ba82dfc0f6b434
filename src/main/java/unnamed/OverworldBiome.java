/*
 * Defines a biome whose decoration and name picking both depend on a shared foliage noise, sampled
 * at coordinates scaled by 1/200. The constructor sets the height, one creature spawn entry and
 * the decorator counts. On each chunk, decorate overwrites two of those counts from the noise,
 * runs cluster passes and then hands over to the base decoration. createMutation builds a second
 * instance whose id is offset by 128 and which has the extra cluster pass turned on. The static
 * clusterFeature is shared by every instance, so each loop must set its blockId before generating.
 */
package unnamed;

import java.util.Random;

public final class OverworldBiome extends Biome
{
    private Object treeGenerator;
    private boolean extraTreesEnabled;
    private LoadingScreen biomeSettings;

    @Override
    public final void decorate(final AbstractWorld world, final Random random, final int chunkX, final int chunkZ) {
        double noise;
        // Noise is sampled at the chunk origin plus 8, scaled by 1/200. Values below -0.8 give
        // more flowers, less grass and no blockId-2 cluster pass.
        if ((noise = Biome.foliageNoise.lookup((chunkX + 8) / 200.0, (chunkZ + 8) / 200.0)) < -0.8) {
            this.chunkDecorator.mushroomRedCount = 15;
            this.chunkDecorator.tallGrassCount = 5;
        } else {
            this.chunkDecorator.mushroomRedCount = 4;
            this.chunkDecorator.tallGrassCount = 10;
            OverworldBiome.clusterFeature.blockId = 2;
            // There are seven attempts, each in a random column offset by 8 into the chunk. y is
            // drawn below the column's height value plus 32, so a height of 64 gives y in 0..95.
            for (int attempt = 0; attempt < 7; ++attempt) {
                final int x = chunkX + random.nextInt(16) + 8;
                final int z = chunkZ + random.nextInt(16) + 8;
                final int y = random.nextInt(world.getHeightValue(x, z) + 32);
                OverworldBiome.clusterFeature.generate(world, random, x, y, z);
            }
        }
        if (this.extraTreesEnabled) {
            // clusterFeature is static, so its blockId is reset here because the earlier loop may
            // have left it at 2.
            OverworldBiome.clusterFeature.blockId = 0;
            // Only instances with extraTreesEnabled run these ten blockId-0 attempts, and of those
            // only the ones made by createMutation set it.
            for (int attempt = 0; attempt < 10; ++attempt) {
                final int x = chunkX + random.nextInt(16) + 8;
                final int z = chunkZ + random.nextInt(16) + 8;
                final int y = random.nextInt(world.getHeightValue(x, z) + 32);
                OverworldBiome.clusterFeature.generate(world, random, x, y, z);
            }
        }
        // The base decoration runs after this chunk's counts and cluster passes are done.
        super.decorate(world, random, chunkX, chunkZ);
    }
    
    @Override
    public final String pickName(final Random random, final int x, final int y, final int z) {
        double noise;
        // Noise here uses the raw coordinates, without the +8 offset used in decorate. Below -0.8
        // it picks one of labels 4 to 7 with equal odds.
        if ((noise = Biome.foliageNoise.lookup(x / 200.0, z / 200.0)) < -0.8) {
            final int index = random.nextInt(4);
            return PresetOptionList.presetLabels[index + 4];
        }
        // Otherwise, two times in three it picks label 0, 3 or 8 with equal odds, and the
        // remaining third returns the first preset key.
        if (random.nextInt(3) > 0) {
            final int choice = random.nextInt(3);
            if (choice == 0) {
                return PresetOptionList.presetLabels[0];
            }
            if (choice == 1) {
                return PresetOptionList.presetLabels[3];
            }
            return PresetOptionList.presetLabels[8];
        }
        else {
            return PresetOptionList.presetKeys[0];
        }
    }
    
    public OverworldBiome(final int id) {
        super(id);
        this.setHeight(0.8f, 0.4f);
        this.setHeight(riverHeight);
        this.creatureSpawns.add(new ClassRef2(PetAnimal.class, 5, 2, 6));
        // These counts are the defaults until decorate overwrites mushroomRedCount and
        // tallGrassCount for each chunk.
        this.chunkDecorator.mushroomBrownCount = -999;
        this.chunkDecorator.mushroomRedCount = 4;
        this.chunkDecorator.tallGrassCount = 10;
    }
    
    @Override
    public final Biome createMutation() {
        // The mutation id is this id plus 128, so biome 4 gives 132.
        final int mutationId = this.biomeId + 128;
        final OverworldBiome mutation = new OverworldBiome(mutationId);
        mutation.name = StringTable5.strings[753];
        mutation.extraTreesEnabled = true;
        mutation.withColor(9286496);
        mutation.grassColor = 14273354;
        return mutation;
    }
}
