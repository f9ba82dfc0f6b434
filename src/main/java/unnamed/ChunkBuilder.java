package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * Builds its own surface from a seeded 64-entry mask of dirt metadata by height, with optional
 * raised stone columns and frozen tops.
 */
public final class ChunkBuilder extends Biome 
	{
	private boolean frozen; //flag for placing ice or gravel on high tops
	private boolean mountainous; //flag for raising stone columns above the surface
	private Holder surfaceNoise; //noise that shifts the height mask lookup
	private Holder depthNoise; //noise that limits the height of the raised columns
	private Holder heightNoise; //noise that shapes the raised columns
	/**
	 * Entries are metadata 0 to 15, or 16 for none, which yields snow. Lookups wrap modulo 64:
	 * height 70 with shift 1 reads entry 7.
	 */
	private byte[] heightMask = null; //block metadata values indexed by height
	/**
	 * A difference from the world seed rebuilds the mask and column noise.
	 */
	private long seed; //world seed seen by the last surface build
	
	//method: getHeightMetaAt
	//gets the metadata value from the height mask for a position
	private byte getHeightMetaAt(int x, int z)
		{
		//calculate an offset for the mask lookup
		int offset = (int)Math.round(this.surfaceNoise.lookup(x / 512.0, x / 512.0) * 2.0);
		
		//retrieve the mask value and return it
		return heightMask[(64 + offset + z) % 64];
		}
		
	//constructor
	public ChunkBuilder(int id, boolean mountainous, boolean frozen)
		{
		//chain to superclass constructor
		super(id);
		
		//store flags for variation in mutation
		this.mountainous = mountainous;
		this.frozen = frozen;
		
		//disable rain and set the heights
		this.precipitation = false;
		this.setHeight(2, 0);
					
		//clear the inherited list
		this.creatureSpawns.clear();
		
		//set the surface components
		this.topBlock = Blocks.grass;
		// buildSurface also writes this as the metadata of each top block.
		this.surfaceMeta = 1;
		this.fillerBlock = Blocks.dirt;
		
		//set the height settings
		this.chunkDecorator.mushroomBrownCount = -999;
		this.chunkDecorator.vineCount = 20;
		this.chunkDecorator.gravelCount = 3;
		this.chunkDecorator.dungeonCount = 5;
		this.chunkDecorator.mushroomRedCount = 0;
		
		//clear the inherited list
		this.creatureSpawns.clear();
		
		//use a different first setting when frozen
		if(frozen)
			this.chunkDecorator.mushroomBrownCount = 5;
		}		
	
	@Override
	public final void decorate(AbstractWorld world, Random random, int chunkX, int chunkY)
		{
		//chain to decoration method
		super.decorate(world, random, chunkX, chunkY);
		}
		
	//method: getGrassColor
	//returns a fixed colour value
	@Override
	public final int getGrassColorAt(int world, int x, int z)
		{
		return 10387789;
		}
	
	//method: getFogColor
	//returns a fixed colour value
	@Override
	public final int getFoliageColorAt(int world, int x, int z)
		{
		return 9470285;
		}
	
	//method; buildSurface
	//applies the surface block and the filler blocks below it
	@Override
	public final void buildSurface(AbstractWorld world, Random random, Block3[] blocks, byte[] metas, int x, int z, double terrainValue)
		{
		//if the mask data is missing or the seed has changed since it was created
		if(null == this.heightMask || this.seed != world.worldInfo.getUid())
			{
			//replace the existing mask with an empty array
			this.heightMask = new byte[64];
			
			//fill the array with the default value
			Arrays.fill(this.heightMask, (byte)(0 + 16));
			
			//create a random generator using the current world seed
			Random maskRandom = new Random(world.worldInfo.getUid());
			
			//create the noise used to shift the mask lookup
			this.surfaceNoise = new Holder(maskRandom, 1);
			
			//step along the array in random intervals
			for(int i = 0; i < 64; i++)
				{
				// The loop's own i++ adds one more, so marks land 2 to 6 apart; draws 0 then 2
				// mark entries 1 and 5. Later bands overwrite these, and reordering any draw
				// changes the mask for a seed.
				i += maskRandom.nextInt(5) + 1;
				
				//if the position is in the array, insert the value at the specified position
				if(i < 64)
					this.heightMask[i] = 1;
				}
			
			//for a random number of bands with value 4
			for(int i = 0, count = maskRandom.nextInt(4) + 2; i < count; i++)
				{
				//assign a length value to the band
				int length = maskRandom.nextInt(3) + 1;
				
				//assign a starting position value to the band
				int position = maskRandom.nextInt(64);
				
				//for the extent of the band that fits in the array
				for(int j = 0; position + j < 64 && j < length; j++)
					this.heightMask[position + j] = 4;
				}
			
			//for a random number of bands with value 12
			for(int i = 0, count = maskRandom.nextInt(4) + 2; i < count; i++)
				{
				//assign a length value to the band
				int length = maskRandom.nextInt(3) + 2;
				
				//assign a starting position value to the band
				int position = maskRandom.nextInt(64);
				
				//for the extent of the band that fits in the array
				for(int j = 0; position + j < 64 && j < length; j++)
					this.heightMask[position + j] = 12;
				}
			
			//for a random number of bands with value 14
			for(int i = 0, count = maskRandom.nextInt(4) + 2; i < count; i++)
				{
				//assign a length value to the band
				int length = maskRandom.nextInt(3) + 1;
				
				//assign a starting position value to the band
				int position = maskRandom.nextInt(64);
				
				//for the extent of the band that fits in the array
				for(int j = 0; position + j < 64 && j < length; j++)
					this.heightMask[position + j] = 14;
				}
			
			//for a random number of single entries with value 0
			for(int i = 0, count = maskRandom.nextInt(3) + 3, value = 0; i < count; i++)
				{
				//move along the array by a random distance
				value += maskRandom.nextInt(16) + 4;
				
				//for the one entry of the band
				for(int j = 0; value + j < 64 && j <= 0; j++)
					{
					//set the entry to 0
					this.heightMask[value + j] = 0;
					
					//maybe set the neighbouring entries to 8
					if(value + j > 1 && maskRandom.nextBoolean())
						this.heightMask[value + j - 1] = 8;
					// nextBoolean is drawn only when the bound check passes, so the draw sequence
					// depends on position.
					if(value + j < 63 && maskRandom.nextBoolean())
						this.heightMask[value + j + 1] = 8;
					}
				}
			}
		
		//if the noise generators need to be set up
		if(null == this.heightNoise || null == this.depthNoise || this.seed != world.worldInfo.getUid())
			{
			//create a random generator using the current world seed
			Random random2 = new Random(world.worldInfo.getUid());
			
			//create the generators for the raised columns
			this.heightNoise = new Holder(random2, 4);
			// Both draw from one Random, so creation order fixes depthNoise's values.
			this.depthNoise = new Holder(random2, 1);
			}
		
		//remember the world seed
		this.seed = world.worldInfo.getUid();
		
		//assume that there is no raised column
		double depth = 0;
		
		//if the mountain flag is set
		if(this.mountainous)
			{
			//get the x and y values to use for location-dependent noise
			int worldX = (x & -16) + (z & 15);
			// Chunk base of one axis plus local offset of the other: x 35, z 18 gives 34 and 19.
			int worldY = (z & -16) + (x & 15);
			
			//get the height value for the position
			depth = Math.min(Math.abs(terrainValue), this.heightNoise.lookup(worldX * 0.25, worldY * 0.25));
			
			//if the height value is above zero
			if(depth > 0)
				{
				//calculate a limit using another generator
				double d2 = Math.abs(this.depthNoise.lookup(worldX * 0.001953125, worldY * 0.001953125));
				// A depth of 3 becomes 22.5; d2 = 0.1 caps it at ceil(5) + 14 = 19, so stone fills
				// heights below 83.
				depth = depth * depth * 2.5;
				double d6 = Math.ceil(d2 * 50) + 14;
				
				//if the height is greater than the limit
				if(depth > d6)
					{
					//use the limit instead
					depth = d6;
					}
				
				//raise the column above the base height
				depth += 64;
				}
			}
		
		//get the offset of the coordinates inside the chunk
		int biomeX = x & 15;
		int biomeY = z & 15;
		
		//get the current top and filler blocks, the filler depth and the frozen state
		Block3 outputBlock = Blocks.dirt;
		Block3 fillerBlock2 = this.fillerBlock;
		// terrainValue 6 gives (int)(5.0 to 5.25) = 5.
		int seaHeight = (int)(terrainValue / 3 + 3 + random.nextDouble() * 0.25);
		// Shadows the frozen field, read below as this.frozen. terrainValue 0 gives cos 0 = 1,
		// frozen; 3 gives cos π = -1.
		boolean frozen = Math.cos(terrainValue / 3 * Math.PI) > 0;
		// -1 means the scan is in a gap; the next stone starts a new surface.
		int amount = -1;
		boolean coastal = false;
		// y runs to 255, so blocks needs 256 entries per column, y innermost.
		int vertPos = blocks.length / 256;
		
		//for every block (top to bottom)
		for(int y = 255; y >= 0; y--)
			{
			//calculate the block offset from the base
			int blockIndex = (biomeY * 16 + biomeX) * vertPos + y;
			// Unless bedrock replaces it, raised-column stone placed below is surfaced in the same
			// step like terrain. Bedrock always covers y 0 and by chance up to y 4.
			Block3 blockToPlace;
			
			//if no block is currently present
			if(null == blocks[blockIndex] || (blockToPlace = blocks[blockIndex]).material == Block.air)
				{
				//if this is below the raised column height
				if(y < (int)depth)
					{
					//place a stone block in the current position
					blocks[blockIndex] = Blocks.stone;
					}
				}
			
			//if the block position is within the random layer at the bottom
			if(y <= 0 + random.nextInt(5))
				{
				//place a bedrock block in the current position
				blocks[blockIndex] = Blocks.bedrock;
				}
			
			//otherwise, if there's any block
			else if(null != blocks[blockIndex] && (blockToPlace = blocks[blockIndex]).material != Block.air)
				{
				//if it's stone
				if(blockToPlace == Blocks.stone)
					{
					//if this is the first stone block below a gap
					if(amount == -1)
						{
						//reset the coastal flag
						coastal = false;
						
						//if there is no filler depth
						if(seaHeight <= 0)
							{
							//remove the top block and use stone as filler
							outputBlock = null;
							// These choices persist for later runs in this column until one starts
							// at heights 59 to 64.
							fillerBlock2 = Blocks.stone;
							}
						
						//if the block is in the range around the sea level
						else if(y >= 59 && y <= 64)
							{
							//restore the default top and filler blocks
							outputBlock = Blocks.dirt;
							fillerBlock2 = this.fillerBlock;
							}
						
						//below the sea level, replace a missing or air top block with ice
						if(y < 63)
							{
							if(null == outputBlock || outputBlock.material == Block.air)
								outputBlock = Blocks.ice;
							}
						
						//set the filler depth, deeper above the sea level
						amount = seaHeight + Math.max(0, y - 63);
						
						//if this is near the surface
						if(y >= 62)
							{
							//if the frozen flag is set and the block is high enough
							if(this.frozen && y > 86 + (seaHeight << 1))
								{
								//if it's frozen
								if(frozen)
									{
									//use packed ice blocks as a top
									blocks[blockIndex] = Blocks.packedIce;
									// Only for this.frozen above 86 + 2 * seaHeight, e.g. above 96
									// for seaHeight 5; amount is already set, so filler still
									// follows.
									metas[blockIndex] = 1;
									continue;
									}
								else
									{
									//use gravel
									blocks[blockIndex] = Blocks.gravel;
									continue;
									}
								}
							
							//if the block is above the filler range
							else if(y > seaHeight + 66)
								{
								//assume no mask data
								byte data = 16;
								
								//if the position is within the mask range
								if(y >= 64 && y <= 127)
									{
									//if it's not frozen
									if(!frozen)
										{
										//get the mask data for the position
										data = this.getHeightMetaAt(x, y);
										}
									}
								else
									data = 1;
								
								//if there is mask data
								if(data < 16)
									{
									// data is the mask entry for unfrozen heights 64 to 127, 1
									// outside them; frozen heights inside keep 16 and get snow.
									blocks[blockIndex] = Blocks.dirt;
									metas[blockIndex] = data;
									continue;
									}
								else
									{
									blocks[blockIndex] = Blocks.snow;
									continue;
									}
								}
							else
								{
								//place the top block
								blocks[blockIndex] = this.topBlock;
								metas[blockIndex] = (byte)this.surfaceMeta;
								
								//set the coastal flag
								coastal = true;
								continue;
								}
							}
						else
							{
							//place the filler block
							blocks[blockIndex] = fillerBlock2;
							
							if(fillerBlock2 == Blocks.dirt)
								metas[blockIndex] = 1;
							}
						}
					else if(amount > 0)
						{
						//count down the remaining filler depth
						amount--;
						
						//if the coastal flag is set
						if(coastal)
							{
							//place a filler block at the current index
							blocks[blockIndex] = Blocks.dirt;
							metas[blockIndex] = 1;
							}
						else
							{
							//get the mask data for the position
							byte data;
							
							//if there is mask data
							if((data = this.getHeightMetaAt(x, y)) < 16)
								{
								// The mask is read at any height here, wrapping: y 130 unshifted
								// reads entry 2. A surface at y 80 with seaHeight 5 gets 22 such
								// blocks.
								blocks[blockIndex] = Blocks.dirt;
								metas[blockIndex] = data;
								continue;
								}
							else
								{
								blocks[blockIndex] = Blocks.snow;
								}
							}
						}
					}
				}
			
			//if there's no block or an air block
			else
				//reset the filler depth
				amount = -1;
			}
		}
	
	@Override
	public final AbstractCrop pickWeightedEntry(Random random)
		{
		//return the stored crop entry
		return this.treeGenerator;
		}
		
	//method: createMutated
	//creates a varied copy of this biome
	@Override
	public final Biome createMutation()
		{
		//check whether this is the base biome
		boolean patternID = this.biomeId == Biome.biome37.biomeId;
		
		//create the variant biome
		ChunkBuilder mutation = new ChunkBuilder(this.biomeId + 128, patternID, this.frozen);
		
		// The variant gets id + 128 and is mountainous only when this is Biome.biome37; only
		// other biomes take the hill height.
		if(!patternID)
			{
			//apply the variant settings
			mutation.setHeight(hillHeight);
			
			//update the name of the variant
			mutation.name = this.name + TextTable.stringTable[468];
			}
		else
			{
			//update the name of the variant
			mutation.name = this.name + StringTable4.stringTable[858];
			}
		
		//apply the colour, halved
		mutation.setColor(this.colorValue, true);
		
		//return a completed biome
		return mutation;
		}
	}
