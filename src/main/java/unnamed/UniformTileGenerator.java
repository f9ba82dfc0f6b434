package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class UniformTileGenerator extends BiomeSource
{
	/** Biome returned by this provider */
	private Biome	biome;
	
	/** Value every entry of the noise map is filled with */
	private float	value;
	
	public UniformTileGenerator(Biome biome, float value)
	{
		super();
		
		this.biome = biome;
		this.value = value;
	}
	
	/** Returns the biome for the given X, Z coordinates */
	@Override
	public Biome getBiome(int x, int z)
	{
		return this.biome;
	}
	
	/** Fills the first 100 entries of the array with this provider's biome,
	 *  allocating a new array if the given one is missing or too short.
	 */
	@Override
	public Biome[] getBiomeBlock(Biome[] biomes, int x, int z, int sizeX, int sizeZ)
	{
		// The result always holds 100 entries, whatever sizeX and sizeZ are; an array of at least
		// 100 is reused and only its first 100 entries are overwritten.
		if(biomes == null || biomes.length < 100)
			biomes = new Biome[100];
		
		Arrays.fill(biomes, 0, 100, this.biome);
		
		return biomes;
	}
	
	@Override
	public Biome[] getBiomes(Biome[] biomes, int x, int z, int sizeX, int sizeZ)
	{
		// An array that is null or shorter than sizeX * sizeZ is replaced, e.g. 16 by 16 needs 256
		// entries; a longer array keeps its tail unchanged.
		if(biomes == null || biomes.length < sizeX * sizeZ)
			biomes = new Biome[sizeX * sizeZ];
		
		Arrays.fill(biomes, 0, sizeX * sizeZ, this.biome);
		
		return biomes;
	}
	
	@Override
	public Biome[] fillBiomes(Biome[] biomes, int x, int z, int sizeX, int sizeZ, boolean forceCalculation)
	{
		return this.getBiomes(biomes, x, z, sizeX, sizeZ);
	}
	
	@Override
	public float[] getNoiseMap(float[] values, int x, int z, int sizeX, int sizeZ)
	{
		// The noise map is always 256 entries; the coordinates and sizes are ignored.
		if(values == null || values.length < 256)
			values = new float[256];
		
		Arrays.fill(values, 0, 256, this.value);
		
		return values;
	}
	
	@Override
	public boolean areBiomesIn(int x, int z, int size, List biomes)
	{
		// Coordinates and size are ignored because every position has the same biome.
		if(biomes.contains(this.biome))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public BlockPos pickBiomePosition(int centerX, int centerZ, int edgeLength, List biomes, Random rand)
	{
		// Each offset lies in [-edgeLength, edgeLength], e.g. edgeLength 8 gives nextInt(17) - 8,
		// so -8 to 8; y is always 0.
		if(biomes.contains(this.biome))
		{
			// Select a random position within the edgeLength range from the
			// coordinates
			return new BlockPos(centerX - edgeLength + rand.nextInt((edgeLength << 1) + 1), 0, centerZ - edgeLength + rand.nextInt((edgeLength << 1) + 1));
		}
		else
		{
			return null;
		}
	}
}
