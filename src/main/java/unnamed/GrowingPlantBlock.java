/*
 * Plant block that ages through metadata 0 to 3 on random display ticks, stays only above one
 * connectable block type, and maps its age to one of three appearances resolved in register.
 */
package unnamed;

import java.util.Random;

public final class GrowingPlantBlock extends BushBlock {
	
	private BlockStateValue[] cachedY;

	public GrowingPlantBlock() {
		this.ticksRandomly = true;
		// Bounds span the whole cell horizontally but only its bottom quarter in height.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
		this.interpolator = null;
	}
		
	@Override
	public final Item getItem(AbstractWorld world, int x, int y, int z) {
		return DropTypes.netherWart;
	}

	@Override
	public final Item getItemDropped(int metadata, Random random, int fortune) {		
		// No item or quantity is reported here; dropBlockAsItemWithChance spawns the stacks
		// itself.
		return null;
	}
	
	  @Override
	  public final int quantityDropped(Random r) {
	      return 0;
	  }
	
  @Override
  public final void dropBlockAsItemWithChance(final AbstractWorld world, final int x, final int y, final int z,
      final int metadata, final float chance, final int fortune) {
      if (!world.isRemote) {
          int count = 1;
          // Plants at metadata 3 or more drop 2 to 4 items plus 0 to fortune more, so fortune 2
          // gives 2 to 6; younger plants drop exactly 1.
          if (metadata >= 3) {
              count = 2 + world.rand.nextInt(3);
              if (fortune > 0) {
                  count += world.rand.nextInt(fortune + 1);
              }
          }
          
          for (int k = 0; k < count; k++) {
              this.dropItemStack(world, x, y, z, new ItemStack(DropTypes.netherWart));
          }
      }
  }

  @Override
	public final boolean canConnectTo(final Block3 neighborType) {
		return neighborType == Blocks.connectableBlock;
	}

	@Override
	public final boolean canBlockStay(final AbstractWorld world, final int x, final int y, final int z) {
		final Block3 state = world.getBlockStateAt(x, y - 1, z);
		return canConnectTo(state);
	}
	
	@Override
	public final void randomDisplayTick(final AbstractWorld world, final int x, final int y, final int z, final Random random) {
		final int metadata = world.getBlockMetadata(x, y, z);
		// Each call has a 1 in 10 chance to raise the age by one, and the age stops at 3.
		if(metadata < 3 && random.nextInt(10) == 0) {
			world.setBlockMetadataWithFlags(x, y, z, metadata + 1, 2);
		}
		super.randomDisplayTick(world, x, y, z, random);
	}

	@Override
	public final BlockStateValue getSubItem(final int side, final int age) {
		// Age 0 maps to index 0, ages 1 and 2 to index 1, and age 3 or above to index 2.
		if(age >= 3) {
			return cachedY[2];
		} else if(age > 0) {
			return cachedY[1];
		} else {
			return cachedY[0];
		}
	}

	@Override
	public final int getRenderType() {
		return 6;
	}
	
	  @Override
	  public final void register(final KeyedLookup registry) {
	      // Must run before getSubItem, which reads cachedY.
	      this.cachedY = new BlockStateValue[3];
	      for (int i = 0; i < this.cachedY.length; i++) {
	          final String textureName = this.getDescriptionId() + LiteralStrings.strings[847] + i;
	          this.cachedY[i] = registry.resolve(textureName);
	      }
	  }

}
