/*
 * Implements a wall-mounted power source whose metadata packs a facing and a pressed bit.
 * Activation sets the pressed bit, notifies the block and the block it hangs on, and schedules a
 * follow-up update. randomDisplayTick then clears the bit, or, when alwaysOn is set, re-checks for
 * arrows inside the bounds and keeps the bit while any remain. While pressed, it gives weak power
 * 15 on every side and strong power 15 on one side chosen by the facing. Bounds are recomputed
 * from the metadata before both rendering and the arrow box query.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractWireBlock extends Block3 {
	private EspRenderer neighborLinks;
	private SmokeParticle5 wireSource;
	private EnergyLayer powerTracker;
	private ActionSwitchMap updateQueue;
	private FlyoutLayout shapeCache;
	/**
	 * When true, tickRate is 30 instead of 20, entity collisions can press the block, and
	 * randomDisplayTick keeps it pressed while arrows lie inside its bounds.
	 */
	private boolean alwaysOn;

	@Override
	public final boolean canPlaceBlockOnSide(AbstractWorld world, int x, int y, int z, int side) {
		// Side 2 needs a block at z+1, side 3 at z-1, side 4 at x+1 and side 5 at x-1; sides 0 and
		// 1 always fail, so the block cannot go on a floor or ceiling.
		if(side == 2 && world.getBlockStateAt(x, y, z + 1).isValidBlock() || side == 3 && world.getBlockStateAt(x, y, z - 1).isValidBlock() || side == 4 && world.getBlockStateAt(x + 1, y, z).isValidBlock() || side == 5 && world.getBlockStateAt(x - 1, y, z).isValidBlock()) {
			return true;
		}
		return false;
	}

	@Override
	public final void onBlockClicked(AbstractWorld world, int x, int y, int z, AbstractCombatEntity entity) {
	}

	/**
	 * Updates this position and the block the button hangs on. DirectionOffsets 1 hangs on x-1, 2 on x+1, 3
	 * on z-1, 4 on z+1. Any other facing falls back to the block below.
	 */
	private void notifyNeighbors(AbstractWorld world, int x, int y, int z, int facing) {
		// Notifying around the supporting block as well lets blocks next to it see the power
		// change.
		world.notifyNeighborBlocks(x, y, z, this);
		if(facing == 1) {
			world.notifyNeighborBlocks(x - 1, y, z, this);
		} else if(facing == 2) {
			world.notifyNeighborBlocks(x + 1, y, z, this);
		} else if(facing == 3) {
			world.notifyNeighborBlocks(x, y, z - 1, this);
		} else if(facing == 4) {
			world.notifyNeighborBlocks(x, y, z + 1, this);
		} else {
			world.notifyNeighborBlocks(x, y - 1, z, this);
		}

	}

	@Override
	public final void register(KeyedLookup lookup) {
	}

	@Override
	public final int tickRate(AbstractWorld world) {
		if(this.alwaysOn) {
			return 30;
		} else {
			return 20;
		}
	}

	@Override
	public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
		// Returns no collision box for any position or state.
		return null;
	}

	// Low three bits of the metadata hold the facing, bit 8 marks the pressed state.
	private void setBoundsFromMeta(int meta) {
		int facing = meta & 7;
		boolean pressed = (meta & 8) > 0;
		// The pressed depth is half the released depth: 0.0625 against 0.125 blocks out from the
		// wall.
		float depth = 0.125F;
		if(pressed) {
			depth = 0.0625F;
		}

		// DirectionOffsets 0 and 5 to 7 leave the current bounds unchanged.
		if(facing == 1) {
			// Each box spans 0.3125 to 0.6875 along the wall and 0.375 to 0.625 in height, with
			// its depth measured from the supporting side.
			this.setBlockBounds(0.0F, 0.375F, 0.3125F, depth, 0.625F, 0.6875F);
		} else if(facing == 2) {
			this.setBlockBounds(1.0F - depth, 0.375F, 0.3125F, 1.0F, 0.625F, 0.6875F);
		} else if(facing == 3) {
			this.setBlockBounds(0.3125F, 0.375F, 0.0F, 0.6875F, 0.625F, depth);
		} else if(facing == 4) {
			this.setBlockBounds(0.3125F, 0.375F, 1.0F - depth, 0.6875F, 0.625F, 1.0F);
		}

	}

	@Override
	public final int getStrongPower(BlockAccess access, int x, int y, int z, int side) {
		int meta = access.getBlockMetadata(x, y, z);
		// Example: meta 12 is pressed with facing 4, so only side 2 gives 15; meta 4 is released
		// and gives 0 on every side.
		if((meta & 8) == 0) {
			return 0;
		} else {
			int facing = meta & 7;
			if(facing == 5 && side == 1) {
				return 15;
			} else if(facing == 4 && side == 2) {
				return 15;
			} else if(facing == 3 && side == 3) {
				return 15;
			} else if(facing == 2 && side == 4) {
				return 15;
			} else {
				return facing == 1 && side == 5 ? 15 : 0;
			}
		}
	}

	@Override
	public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
		// Only a pressed block notifies on removal, so neighbours stop receiving its power; a
		// released one has no power to withdraw.
		if((meta & 8) > 0) {
			this.notifyNeighbors(world, x, y, z, meta & 7);
		}

		super.onBlockHarvested(world, x, y, z, block, meta);
	}

	@Override
	public final int getWeakPower(BlockAccess access, int x, int y, int z, int side) {
		// Weak power ignores the side, so any pressed state gives 15.
		return (access.getBlockMetadata(x, y, z) & 8) > 0 ? 15 : 0;
	}

	@Override
	public final int getExpDrop(AbstractWorld world, int x, int y, int z, int side, float hit, int meta) {
		// Keeps the pressed bit of the current block and picks a new facing: the clicked side wins
		// if its support exists, otherwise the first support found in the order x-1, x+1, z-1,
		// z+1, and facing 1 if there is none. Example: side 3 with a block at z-1 and current meta
		// 9 gives 3 + 8 = 11.
		int currentMeta = world.getBlockMetadata(x, y, z);
		int pressedBit = currentMeta & 8;
		int facing;
		if(side == 2 && world.getBlockStateAt(x, y, z + 1).isValidBlock()) {
			facing = 4;
		} else if(side == 3 && world.getBlockStateAt(x, y, z - 1).isValidBlock()) {
			facing = 3;
		} else if(side == 4 && world.getBlockStateAt(x + 1, y, z).isValidBlock()) {
			facing = 2;
		} else if(side == 5 && world.getBlockStateAt(x - 1, y, z).isValidBlock()) {
			facing = 1;
		} else if(world.getBlockStateAt(x - 1, y, z).isValidBlock()) {
			facing = 1;
		} else if(world.getBlockStateAt(x + 1, y, z).isValidBlock()) {
			facing = 2;
		} else if(world.getBlockStateAt(x, y, z - 1).isValidBlock()) {
			facing = 3;
		} else if(world.getBlockStateAt(x, y, z + 1).isValidBlock()) {
			facing = 4;
		} else {
			facing = 1;
		}

		return facing + pressedBit;
	}

	private void updatePowerState(AbstractWorld world, int x, int y, int z) {
		int meta = world.getBlockMetadata(x, y, z);
		int facing = meta & 7;
		boolean wasPressed = (meta & 8) != 0;
		// Must run before the query below, which builds its box from the min and max fields that
		// this call sets.
		this.setBoundsFromMeta(meta);
		List arrows = world.getEntitiesOfClassInBox(ArrowEntity.class, BoundingBox2.create(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ), null);
		boolean hasArrows = !arrows.isEmpty();
		// Press and release happen only when arrow presence changes, so repeated calls with the
		// same arrows do not notify again.
		if(hasArrows && !wasPressed) {
			world.setBlockMetadataWithFlags(x, y, z, facing | 8, 3);
			this.notifyNeighbors(world, x, y, z, facing);
			world.drawQuad(x, y, z, x, y, z);
			world.drawLabel((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, ClientStrings.stringTable[967], 0.3F, 0.6F);
		}

		if(!hasArrows && wasPressed) {
			world.setBlockMetadataWithFlags(x, y, z, facing, 3);
			this.notifyNeighbors(world, x, y, z, facing);
			world.drawQuad(x, y, z, x, y, z);
			world.drawLabel((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, ClientStrings.stringTable[967], 0.3F, 0.5F);
		}

		// Rescheduling only while arrows remain keeps the check running until they leave; once
		// they are gone, the release above has already run.
		if(hasArrows) {
			world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
		}

	}

	@Override
	public final boolean canProvidePower() {
		return true;
	}

	public AbstractWireBlock(boolean alwaysOn) {
		super(Block.fenceComponent);
		this.ticksRandomly = true;
		this.interpolator = EventType.PROGRESS;
		this.alwaysOn = alwaysOn;
	}

	@Override
	public final boolean isFullCube() {
		return false;
	}

	@Override
	public final void setBlockBoundsForItemRender() {
		this.setBlockBounds(0.3125F, 0.375F, 0.375F, 0.6875F, 0.625F, 0.625F);
	}

	@Override
	public final boolean isOpaqueCube() {
		return false;
	}

	@Override
	public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
		int meta = access.getBlockMetadata(x, y, z);
		this.setBoundsFromMeta(meta);
	}

	@Override
	public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
		boolean stillPlaced = true;
		// First, drop the block if no horizontal neighbour exists at all.
		if(!this.canPlaceBlockAt(world, x, y, z)) {
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
			world.setBlockToAir(x, y, z);
			stillPlaced = false;
		}

		if(stillPlaced) {
			int facing = world.getBlockMetadata(x, y, z) & 7;
			// Then drop it if the block it hangs on is gone, even when another side still has
			// support; facings 0 and 5 to 7 never match here.
			boolean lostSupport = !world.getBlockStateAt(x - 1, y, z).isValidBlock() && facing == 1;
			if(!world.getBlockStateAt(x + 1, y, z).isValidBlock() && facing == 2) {
				lostSupport = true;
			}

			if(!world.getBlockStateAt(x, y, z - 1).isValidBlock() && facing == 3) {
				lostSupport = true;
			}

			if(!world.getBlockStateAt(x, y, z + 1).isValidBlock() && facing == 4) {
				lostSupport = true;
			}

			if(lostSupport) {
				this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
				world.setBlockToAir(x, y, z);
			}
		}

	}

	@Override
	public final void onEntityCollidedWithBlock(AbstractWorld world, int x, int y, int z, Entity entity) {
		// A collision only acts on an alwaysOn block that is released and not on the remote side;
		// updatePowerState then presses it only if an arrow is inside.
		if(!world.isRemote && this.alwaysOn && (world.getBlockMetadata(x, y, z) & 8) == 0) {
			this.updatePowerState(world, x, y, z);
		}

	}

	@Override
	public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
		int meta = world.getBlockMetadata(x, y, z);
		int facing = meta & 7;
		// 8 - (meta & 8) is 8 when released and 0 when pressed, so a pressed block returns true
		// unchanged. Example: meta 3 becomes 3 + 8 = 11.
		int pressedBit = 8 - (meta & 8);
		if(pressedBit == 0) {
			return true;
		} else {
			world.setBlockMetadataWithFlags(x, y, z, facing + pressedBit, 3);
			world.drawQuad(x, y, z, x, y, z);
			world.drawLabel((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, ClientStrings.stringTable[967], 0.3F, 0.6F);
			this.notifyNeighbors(world, x, y, z, facing);
			// The follow-up is scheduled tickRate ticks ahead, which is 20 or 30.
			world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
			return true;
		}
	}

	@Override
	public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
		if(!world.isRemote) {
			int meta = world.getBlockMetadata(x, y, z);
			// Released blocks are left alone. For pressed ones, alwaysOn re-runs the arrow check,
			// and otherwise the pressed bit is cleared unconditionally.
			if((meta & 8) != 0) {
				if(this.alwaysOn) {
					this.updatePowerState(world, x, y, z);
				} else {
					world.setBlockMetadataWithFlags(x, y, z, meta & 7, 3);
					this.notifyNeighbors(world, x, y, z, meta & 7);
					world.drawLabel((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, ClientStrings.stringTable[967], 0.3F, 0.5F);
					world.drawQuad(x, y, z, x, y, z);
				}
			}
		}

	}

	@Override
	public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
		// Placement needs a block on any of the four horizontal sides; the blocks above and below
		// are not checked.
		return world.getBlockStateAt(x - 1, y, z).isValidBlock() || world.getBlockStateAt(x + 1, y, z).isValidBlock() || world.getBlockStateAt(x, y, z - 1).isValidBlock() || world.getBlockStateAt(x, y, z + 1).isValidBlock();
	}
}
