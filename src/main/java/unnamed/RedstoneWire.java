/*
 * Implements a wire block whose computed power is stored in an IntAttribute block entity, created
 * in onBlockAdded and removed on harvest. Metadata keeps a direction in the low two bits, a mode
 * bit 0b100 read by isPowerSet, and a bit 0b1000 that, together with the isSource field, makes
 * isSourceAt true. updateSurroundingPower marks the block dirty when the computed power or source
 * state no longer matches what is stored. updateSurroundingWires, called on right click and on
 * random display ticks, stores the new power, adjusts bit 0b1000 and notifies neighbors.
 */
package unnamed;

import java.util.Random;

public final class RedstoneWire extends RedstoneWireBase implements Resolver
{
	private OptionsScreen10 connectionIconA;
	private TrackedEntity2 connectionIconB;
	private KeyedValueCache connectionIconC;

	public RedstoneWire(boolean powered)
	{
		super(powered);
		isContainer = true;
	}

	@Override
	public final boolean isPoweredAt(AbstractWorld world, int x, int y, int z, int meta)
	{
		// At 15 or more the result is always true and at 0 always false; otherwise power 7 against
		// input 9 gives false, while 9 against 7, or any power with input 0, gives true.
		final int power = getWirePower(world, x, y, z, meta);

		if(power >= 15)
		{
			return true;
		}

		if(power == 0)
		{
			return false;
		}

		final int inputPower = getInputPower(world, x, y, z, meta);

		// A stronger side input keeps the wire unpowered
		if(inputPower != 0 && power < inputPower)
		{
			return false;
		}

		return true;
	}

	@Override
	public final int getWirePower(AbstractWorld world, int x, int y, int z, int dir)
	{
		int power = super.getWirePower(world, x, y, z, dir);
		// Only the low two bits pick the direction, so full metadata can be passed in as dir.
		int dirIndex = dir & 0b11;

		final int rx = x + Directions.dy[dirIndex];
		final int rz = z + Directions.dx[dirIndex];
		final Block3 rightBlock = world.getBlockStateAt(rx, y, rz);

		if(rightBlock.isOpaqueCube())
		{
			// An opaque block one step away replaces the inherited power with its weak power, even
			// when that is lower.
			power = rightBlock.getWeakPower(world, rx, y, rz);
		}
		else if(power < 15 && rightBlock.isValidBlock())
		{
			// Only if that block is valid but not opaque, and power is under 15, does the check go
			// one step further in the same direction.
			final int lx = rx + Directions.dy[dirIndex];
			final int lz = rz + Directions.dx[dirIndex];
			final Block3 leftBlock = world.getBlockStateAt(lx, y, lz);

			if(leftBlock.isOpaqueCube())
			{
				power = leftBlock.getWeakPower(world, lx, y, lz);
			}
		}

		return power;
	}

	@Override
	public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta)
	{
		super.onBlockHarvested(world, x, y, z, block, meta);

		world.removeBlockEntity(x, y, z);
		notifyWireNeighbors(world, x, y, z);
	}

	public static boolean isPowerSet(int meta)
	{
		return (meta & 0b100) == 0b100;
	}

	/**
	 * Called whenever the block is added into the world. Args: world, x, y, z
	 */
	@Override
	public final void onBlockAdded(AbstractWorld world, int x, int y, int z)
	{
		super.onBlockAdded(world, x, y, z);

		// Creates the block entity that stores the output power
		world.addTileEntity(x, y, z, resolve(0));
	}

	@Override
	public final boolean canConnectTo(AbstractWorld world, int x, int y, int z, int _x, int _z)
	{
		super.canConnectTo(world, x, y, z, _x, _z);

		// The result depends only on the block entity; without one at the position it is false.
		final WorldTileEntity selfTile = world.getTileEntity(x, y, z);

		// Passes the call on to the block entity, if there is one
		return (selfTile != null) && selfTile.canPlaceAt(_x, _z);
	}

	/**
	 * Recomputes the output power, stores it and updates the powered flag in the metadata.
	 */
	private void updateSurroundingWires(AbstractWorld world, int x, int y, int z)
	{
		// The new power is always stored, but bit 0b1000 and the neighbors are only touched when
		// the power changed or bit 0b100 is clear.
		final int meta = world.getBlockMetadata(x, y, z);

		final IntAttribute wireState = getWireState(world, x, y, z);
		final int oldPower = wireState.intValue;
		final int newPower = getEffectivePower(world, x, y, z, meta);

		getWireState(world, x, y, z).intValue = newPower;

		if(oldPower != newPower || !isPowerSet(meta))
		{
			final boolean isPoweredByInputs = isPoweredAt(world, x, y, z, meta);
			final boolean isSource = isSourceAt(meta);

			// It is a power source and it doesn't observe the inputs, thus it loses its power
			if(isSource && !isPoweredByInputs)
			{
				// Flag 2 is passed to setBlockMetadataWithFlags.
				world.setBlockMetadataWithFlags(x, y, z, meta & ~0b1000, 2);
			}
			else if(!isSource && isPoweredByInputs)
			{
				world.setBlockMetadataWithFlags(x, y, z, meta | 0b1000, 2);
			}

			notifyWireNeighbors(world, x, y, z);
		}
	}

	@Override
	public final int rotateDirection(int meta)
	{
		return 2;
	}

	// Schedules an update when the stored power or the powered flag no longer match the inputs
	@Override
	public final void updateSurroundingPower(AbstractWorld world, int x, int y, int z)
	{
		if(world.canPlaceBlock(x, y, z, this)) return;

		final int meta = world.getBlockMetadata(x, y, z);
		final int minPower = getEffectivePower(world, x, y, z, meta);
		final int maxPower = getWireState(world, x, y, z).intValue;
		final boolean isSource = isSourceAt(meta);
		final boolean isPowered = isPoweredAt(world, x, y, z, meta);

		// The last markBlocksDirty argument is -1 when isPoweredFromBehind holds and 0 otherwise.
		if(minPower != maxPower || isSource != isPowered)
		{
			if(isPoweredFromBehind(world, x, y, z, meta))
			{
				world.markBlocksDirty(x, y, z, this, 2, -1);
			}
			else
			{
				world.markBlocksDirty(x, y, z, this, 2, 0);
			}
		}
	}

	@Override
	public final WorldTileEntity resolve(int meta)
	{
		// The meta argument is unused; each call gives a fresh IntAttribute, the type getWireState
		// casts to.
		return new IntAttribute();
	}

	/**
	 * The type of render function that is called for this block
	 */
	@Override
	public final int getRenderType()
	{
		return 37;
	}

	@Override
	public final Item getItem(AbstractWorld world, int x, int y, int z)
	{
		return DropTypes.DEFAULT;
	}

	@Override
	public final int getMaxPower(BlockAccess world, int x, int y, int z)
	{
		return getWireState(world, x, y, z).intValue;
	}

	@Override
	public final RedstoneWireBase getPoweredBlock()
	{
		return (RedstoneWireBase) Blocks.ACTIVE_MODE;
	}

	/**
	 * Picks the texture for a side from the metadata.
	 */
	@Override
	public final BlockStateValue getSubItem(int side, int meta)
	{
		// Side 0 shows the lit or unlit torch face, side 1 the ACTIVE_MODE or own icon, and other
		// sides the slab face.
		final boolean isSource = isSourceAt(meta);

		if(side == 0)
		{
			return isSource ? Blocks.redstoneTorch.getSubItem(side, 0) : Blocks.unlitRedstoneTorch.getSubItem(side, 0);
		}

		if(side == 1)
		{
			return isSource ? Blocks.ACTIVE_MODE.icon : icon;
		}

		return ((AbstractPipeBlock) Blocks.doubleStoneSlab).getSubItem(1, 0);
	}

	/**
	 * Called on right click.
	 */
	@Override
	public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ)
	{
		final int meta = world.getBlockMetadata(x, y, z);
		final boolean wasSource = isSource || (meta & 0b1000) != 0;
		// This is true when bit 0b100 is clear, so the write below flips that bit: meta 0b0110 on
		// a block whose isSource field is false becomes 0b0010, keeping direction 2.
		final boolean wasPowerSet = !isPowerSet(meta);

		// The last label argument is 0.55 when bit 0b100 is being turned on, else 0.5.
		world.drawLabel(x + 0.5, y + 0.5, z + 0.5, ClientStrings.stringTable[967], 0.3F, wasPowerSet ? 0.55F : 0.5F);

		int newMeta = 0;
		newMeta =  wasPowerSet ? newMeta | 0b100 : newMeta;
		// Bit 0b1000 is set whenever isSourceAt would be true, including through the isSource
		// field.
		newMeta = wasSource ? newMeta | 0b1000 : newMeta;

		world.setBlockMetadataWithFlags(x, y, z, newMeta | (meta & 0b11), 2);

		this.updateSurroundingWires(world, x, y, z);

		return true;
	}

	@Override
	public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random)
	{
		if(isSource)
		{
			final int meta = world.getBlockMetadata(x, y, z);
			world.setBlockAndMeta(x, y, z, Blocks.ACTIVE_MODE, meta | 0b1000, 4);
		}

		this.updateSurroundingWires(world, x, y, z);
	}

	@Override
	public final RedstoneWireBase getUnpoweredBlock()
	{
		return (RedstoneWireBase) Blocks.OFF_MODE;
	}

	@Override
	public final boolean isSourceAt(int meta)
	{
		return isSource || (meta & 0b1000) != 0;
	}

	@Override
	public final Item getItemDropped(int meta, Random random, int fortune)
	{
		return DropTypes.DEFAULT;
	}

	private static IntAttribute getWireState(BlockAccess world, int x, int y, int z)
	{
		//Gets the data stored in said CreatureType Entity
		final WorldTileEntity selfTile = world.getTileEntity(x, y, z);
		// Callers read intValue from this directly, so the block entity from onBlockAdded must
		// exist at the position.
		return (IntAttribute) selfTile;
	}

	private int getEffectivePower(AbstractWorld world, int x, int y, int z, int meta)
	{
		// With bit 0b100 the input power is subtracted and floored at zero: 10 and 4 give 6, while
		// 3 and 5 give 0.
		if(!isPowerSet(meta))
		{
			return getWirePower(world, x, y, z, meta);
		}

		final int wirePower = getWirePower(world, x, y, z, meta);
		final int inputPower = getInputPower(world, x, y, z, meta);
		return Math.max(wirePower - inputPower, 0);
	}
}
