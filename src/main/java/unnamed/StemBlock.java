/*
 * A stem plant that grows a fruit block next to itself. The fruit block is given to the
 * constructor and stored in cloudListId. Block metadata 0 to 7 is the growth stage, and it drives
 * the height, the tint and the drops. Each random tick can raise the stage by one; at stage 7 the
 * tick instead tries to place the fruit on one of four sides. generate() jumps the stage ahead,
 * and findSupportSide() reports which side already holds a fruit.
 */
package unnamed;

import java.util.Random;

public final class StemBlock extends BushBlock implements WorldGenerator {
    private RenderState3 gameModeButton;
    private HttpRequest growthChance;
    private SwampBiome cachedY;
    private Block3 cloudListId;
    private VersionQuery cachedState;
    public BlockStateValue SoundRegistry;
    private Object dropItem;
    private ConfigHolder seedHint;
    
    @Override
    public final Item getItem(AbstractWorld world, int x, int y, int z) {
        // The pick result follows the fruit type: a seed fruit gives SEED, a stick fruit gives
        // STICK, and any other fruit gives the item with id 0.
        if(this.cloudListId == Blocks.SEED_FRUIT) {
           return DropTypes.SEED;
        } else {
           return this.cloudListId == Blocks.STICK_FRUIT ? DropTypes.STICK : Item.fromId(0);
        }
    }
    
    /**
     * Only a full-grown stem (meta 7 or more) looks for an adjacent fruit. The result is 0 for
     * x-1, 1 for x+1, 2 for z-1 and 3 for z+1, the same numbering randomDisplayTick uses when it
     * places one. Otherwise the result is -1.
     */
    public final int findSupportSide(BlockAccess access, int x, int y, int z) {
        int meta;
        if((meta = access.getBlockMetadata(x, y, z)) >= 7) {
           if(access.getBlockStateAt(x - 1, y, z) == this.cloudListId) {
              return 0;
           }
     
           if(access.getBlockStateAt(x + 1, y, z) == this.cloudListId) {
              return 1;
           }
     
           if(access.getBlockStateAt(x, y, z - 1) == this.cloudListId) {
              return 2;
           }
     
           if(access.getBlockStateAt(x, y, z + 1) == this.cloudListId) {
              return 3;
           }
        }
     
        return -1;
    }
    
    @Override
    public final int getMapColor(int meta) {
        // Red is meta*32, green is 255-meta*8 and blue is meta*4. For example, meta 0 gives
        // 0x00FF00 and meta 7 gives 224, 199, 28, which is 0xE0C71C.
        return meta << 5 << 16 | 255 - (meta << 3) << 8 | meta << 2;
    }
    
    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
        // The height is (meta*2+2)/16 of a block. Meta 0 gives 0.125 and meta 7 gives 1.0.
        this.maxY = ((float)((access.getBlockMetadata(x, y, z) << 1) + 2) * 0.0625F);
        this.setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, (float)this.maxY, 0.625F);
    }
    
    @Override
    public final int quantityDropped(Random random) {
        return 1;
    }
    
    @Override
    public final int getRenderType() {
        return 19;
    }
    
    @Override
    public final void setBlockBoundsForItemRender() {
        this.setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.25F, 0.625F);
    }
    
    @Override
    public final void generate(AbstractWorld world, Random random, int x, int y, int z) {
        int meta;
        // Adds a random step of 2 to 5 from MathHelper.randomIntRange and clamps the result to 7,
        // so a stem at stage 6 ends at 7.
        if((meta = world.getBlockMetadata(x, y, z) + MathHelper.randomIntRange(world.rand, 2, 5)) > 7) {
           meta = 7;
        }
     
        world.setBlockMetadataWithFlags(x, y, z, meta, 2);
    }
    
    @Override
    public final void register(KeyedLookup lookup) {
        // Both textures are looked up from the description id plus a suffix. The second one is
        // kept in the SoundRegistry field.
        this.icon = lookup.resolve(this.getDescriptionId() + StringConstants.stringTable[195]);
        this.SoundRegistry = lookup.resolve(this.getDescriptionId() + StringConstants.stringTable[196]);
    }
    
    @Override
    public final int getColorMultiplier(BlockAccess access, int x, int y, int z) {
        // The tint is recomputed from the current stage on each call, so it shifts as the stem
        // grows.
        return this.getMapColor(access.getBlockMetadata(x, y, z));
    }
    
    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        super.randomDisplayTick(world, x, y, z, random);
        // A tick does nothing further unless the light level above the stem is at least 9.
        if(world.getBlockLightLevel(x, y + 1, z) >= 9) {
           float growth = 1.0F;
           StemBlock self = this;
           Block3 north = world.getBlockStateAt(x, y, z - 1);
           Block3 south = world.getBlockStateAt(x, y, z + 1);
           Block3 west = world.getBlockStateAt(x - 1, y, z);
           Block3 east = world.getBlockStateAt(x + 1, y, z);
           Block3 northWest = world.getBlockStateAt(x - 1, y, z - 1);
           Block3 northEast = world.getBlockStateAt(x + 1, y, z - 1);
           Block3 southEast = world.getBlockStateAt(x + 1, y, z + 1);
           Block3 southWest = world.getBlockStateAt(x - 1, y, z + 1);
           // Stems on both sides of one axis don't count as crowding; only a diagonal stem, or
           // stems on both axes, halve the growth below.
           boolean alongX = west == self || east == self;
           boolean alongZ = north == self || south == self;
           boolean diagonal = northWest == self || northEast == self || southEast == self || southWest == self;
     
           // soil below adds to the growth rate, wet soil more so; the centre counts fully, neighbours a quarter
           for(int soilX = x - 1; soilX <= x + 1; ++soilX) {
              for(int soilZ = z - 1; soilZ <= z + 1; ++soilZ) {
                 Block3 soil = world.getBlockStateAt(soilX, y - 1, soilZ);
                 float bonus = 0.0F;
                 if(soil == Blocks.GRASS) {
                    bonus = 1.0F;
                    if(world.getBlockMetadata(soilX, y - 1, soilZ) > 0) {
                       bonus = 3.0F;
                    }
                 }
     
                 if(soilX != x || soilZ != z) {
                    bonus /= 4.0F;
                 }
     
                 // Bare soil gives growth 1. Nine grass cells with metadata above 0 give 1 + 3 +
                 // 8*0.75 = 10.
                 growth += bonus;
              }
           }
     
           // crowding by neighbouring stems halves the growth rate
           if(diagonal || alongX && alongZ) {
              growth /= 2.0F;
           }
     
           // The chance is 1 in (int)(25/growth)+1. Growth 1 gives 1 in 26, and growth 10 gives 1
           // in 3.
           if(random.nextInt((int)(25.0F / growth) + 1) == 0) {
              int meta;
              // Below stage 7 the tick advances the stage. At stage 7 a fruit is attempted only
              // when no fruit is already adjacent, so each stem feeds at most one at a time.
              if((meta = world.getBlockMetadata(x, y, z)) < 7) {
                 ++meta;
                 world.setBlockMetadataWithFlags(x, y, z, meta, 2);
              } else if(world.getBlockStateAt(x - 1, y, z) != this.cloudListId && world.getBlockStateAt(x + 1, y, z) != this.cloudListId && world.getBlockStateAt(x, y, z - 1) != this.cloudListId && world.getBlockStateAt(x, y, z + 1) != this.cloudListId) {
                 // A single random side is tried per tick. If that cell is unsuitable, nothing is
                 // retried.
                 int side = random.nextInt(4);
                 int targetX = x;
                 int targetZ = z;
                 if(side == 0) {
                    targetX = x - 1;
                 }
     
                 if(side == 1) {
                    targetX = x + 1;
                 }
     
                 if(side == 2) {
                    targetZ = z - 1;
                 }
     
                 if(side == 3) {
                    targetZ = z + 1;
                 }
     
                 Block3 below = world.getBlockStateAt(targetX, y - 1, targetZ);
                 // Fruit goes only into an empty (hollow-material) cell that sits on grass, dirt or
                 // farmland; otherwise this tick is spent.
                 if((world.getBlockStateAt(targetX, y, targetZ)).material == Block.hollowComponent && (below == Blocks.GRASS || below == Blocks.DIRT || below == Blocks.FARMLAND)) {
                    world.setBlock(targetX, y, targetZ, this.cloudListId);
                 }
              }
           }
        }
    }
    
    @Override
    public final boolean canGenerateAt(AbstractWorld world, Random random) {
        return true;
    }
    
    public StemBlock(Block3 fruit) {
        this.cloudListId = fruit;
        // Random ticks must be enabled, or randomDisplayTick's growth would never run.
        this.ticksRandomly = true;
        this.setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.25F, 0.625F);
        this.interpolator = null;
    }
    
    @Override
    public final boolean canConnectTo(Block3 block) {
        // Returns true only for grass.
        return block == Blocks.GRASS;
    }
    
    @Override
    public final boolean canPlaceAt(AbstractWorld world, int x, int y, int z) {
        // Returns false once the stem is at stage 7.
        return world.getBlockMetadata(x, y, z) != 7;
    }
    
    @Override
    public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int meta, float chance, int bonus) {
        super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, bonus);
        // Drops are only made when world.isRemote is false. Three attempts each succeed when
        // rand.nextInt(15) <= meta, a chance of (meta+1)/15. That is 1/15 per attempt at stage 0
        // and 8/15 at stage 7.
        if(!world.isRemote) {
           Item drop = null;
           if(this.cloudListId == Blocks.SEED_FRUIT) {
              drop = DropTypes.SEED;
           }
     
           if(this.cloudListId == Blocks.STICK_FRUIT) {
              drop = DropTypes.STICK;
           }
     
           for(int attempt = 0; attempt < 3; ++attempt) {
              if(world.rand.nextInt(15) <= meta) {
                 dropItemStack(world, x, y, z, new ItemStack(drop));
              }
           }
        }
    }
    
    @Override
    public final Item getItemDropped(int meta, Random random, int bonus) {
        // Returns null, so the items come from the three-attempt loop in
        // dropBlockAsItemWithChance.
        return null;
    }
}
