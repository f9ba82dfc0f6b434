/*
 * Builds a stair block on top of a model block held in upperBox, passing most behavior (ticks,
 * clicks, explosions, light, selection) straight to it. Metadata packs facing in the low two bits
 * and an upside-down flag in bit 4. Collision is built as up to three boxes: a half slab from
 * addTopBox, a step from addOpposedBoxes, and an extra corner quarter from addConnectedBoxes. Ray
 * tracing splits the cell into eight half-size cubes through the boxRenderer and boxIndex fields,
 * which setBlockBoundsBasedOnState reads.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class StairsBlock extends Block3 {

	/**
	 * While true, setBlockBoundsBasedOnState shrinks the bounds to the sub-cube picked by
	 * boxIndex; rayTrace sets it and clears it.
	 */
	private boolean boxRenderer;
	private TrackedEntity renderView;
	/**
	 * Sub-cube index 0–7: bit 1 selects the upper x half, bit 2 the upper y half, bit 4 the upper
	 * z half.
	 */
	private int boxIndex;
	/**
	 * Model block that receives most of the calls this class delegates.
	 */
	private Block3 upperBox;
	/**
	 * Metadata handed to the model in getStateForMeta and getSubItem, in place of the caller's
	 * value.
	 */
	private int meta;
	private BowChargeAction lowerBox;
	// Sub-box indices that are left out for each facing (low two bits) and half (+4 when upside down)
	private static int[][] renderFaceIndices;

	@Override
	public final void onBlockPlacedBy(AbstractWorld worldIn, int x, int y, int z, LivingEntity placer, ItemStack stack) {
		// Maps yaw to a quarter turn, rounding to the nearest one: 90 gives floor(1.5) = 1, 270
		// gives 3, and -90 gives floor(-0.5) = -1, which & 3 turns into 3.
		int facing = MathHelper.floorDouble((double)(placer.rotationYaw * 4.0F / 360.0F) + (double)0.5F) & 3;
		// Keeps any upside-down bit already stored, so only the facing bits change.
		int upperHalf = worldIn.getBlockMetadata(x, y, z) & 4;
		if (facing == 0) {
			worldIn.setBlockMetadataWithFlags(x, y, z, 2 | upperHalf, 2);
		}

		if (facing == 1) {
			worldIn.setBlockMetadataWithFlags(x, y, z, 1 | upperHalf, 2);
		}

		if (facing == 2) {
			worldIn.setBlockMetadataWithFlags(x, y, z, 3 | upperHalf, 2);
		}

		if (facing == 3) {
			worldIn.setBlockMetadataWithFlags(x, y, z, 0 | upperHalf, 2);
		}

	}

	@Override
	public final int getExpDrop(AbstractWorld worldIn, int x, int y, int z, int side, float hitY, int metadata) {
		// Sets bit 4 when the bottom face (side 0) is hit, or when a side face is hit above the
		// middle. For example, side 2 with hitY 0.7 returns metadata | 4, and side 1 always
		// returns metadata unchanged.
		return side != 0 && (side == 1 || (double)hitY <= (double)0.5F) ? metadata : metadata | 4;
	}

	@Override
	public final void register(KeyedLookup registry) {}

	public StairsBlock(Block3 model, int meta) {
		super(model.material);
		this.upperBox = model;
		this.meta = meta;
		this.setHardness(model.hardness);
		// Takes the model's resistance divided by three; a model value of 30 gives 10 here.
		this.setResistance(model.resistance / 3.0F);
		this.sound = model.sound;
		int opacity = 255;
		// An opacity of 255 is written directly to the field rather than through a setter.
		super.lightOpacity = opacity;
		EventType entry = EventType.NONE;
		super.interpolator = entry;
	}

	@Override
	public final ColorCode getStateForMeta(int metadata) {
		// Ignores the given metadata, so every stair orientation maps to the same model state.
		return this.upperBox.getStateForMeta(this.meta);
	}

	@Override
	public final void onBlockDestroyedByExplosion(AbstractWorld worldIn, int x, int y, int z, Explosion context) {
		this.upperBox.onBlockDestroyedByExplosion(worldIn, x, y, z, context);
	}

	@Override
	public final boolean canCollideCheck(int metadata, boolean flag) {
		return this.upperBox.canCollideCheck(metadata, flag);
	}

	@Override
	public final boolean onBlockActivated(AbstractWorld worldIn, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
		// The face and hit coordinates are replaced with zero before the model sees them.
		return this.upperBox.onBlockActivated(worldIn, x, y, z, player, 0, 0.0F, 0.0F, 0.0F);
	}

	@Override
	public final float getExplosionResistance(Entity entity) {
		return this.upperBox.getExplosionResistance(entity);
	}

	@Override
	public final int getSignalFrom(BlockAccess access, int x, int y, int z) {
		return this.upperBox.getSignalFrom(access, x, y, z);
	}

	@Override
	public final void onBlockClicked(AbstractWorld worldIn, int x, int y, int z, AbstractCombatEntity player) {
		this.upperBox.onBlockClicked(worldIn, x, y, z, player);
	}

	@Override
	public final void onRemoved(AbstractWorld worldIn, int x, int y, int z, int metadata) {
		this.upperBox.onRemoved(worldIn, x, y, z, metadata);
	}

	@Override
	public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
		if (this.boxRenderer) {
			// Each axis takes one bit of boxIndex. Index 5 (binary 101) gives x 0.5–1, y 0–0.5 and
			// z 0.5–1.
			this.setBlockBounds(0.5F * (float)(this.boxIndex % 2), 0.5F * (float)(this.boxIndex / 2 % 2), 0.5F * (float)(this.boxIndex / 4 % 2), 0.5F + 0.5F * (float)(this.boxIndex % 2), 0.5F + 0.5F * (float)(this.boxIndex / 2 % 2), 0.5F + 0.5F * (float)(this.boxIndex / 4 % 2));
		} else {
			// Outside ray tracing the bounds are always the full cell.
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		}

	}

	@Override
	public final int tickRate(AbstractWorld worldIn) {
		return this.upperBox.tickRate(worldIn);
	}

	@Override
	public final void updateTick(AbstractWorld worldIn, int x, int y, int z, Random random) {
		this.upperBox.updateTick(worldIn, x, y, z, random);
	}

	@Override
	public final boolean canPlaceBlockAt(AbstractWorld worldIn, int x, int y, int z) {
		return this.upperBox.canPlaceBlockAt(worldIn, x, y, z);
	}

	@Override
	public final boolean isOpaqueCube() {
		return false;
	}

	/**
	 * Sets bounds to the raised half-step. A perpendicular stair with the same half beside it (+x
	 * for facing 0) shrinks this to a quarter, and the method then returns false. The check is
	 * skipped when the adjoining stair already matches this one's metadata.
	 */
	public final boolean addOpposedBoxes(BlockAccess access, int x, int y, int z) {
		// For facing 0 the step starts at x 0.5–1 across the full z depth, in the upper half, or
		// in the lower half when bit 4 is set.
		int metadata = access.getBlockMetadata(x, y, z);
		int facing = metadata & 3;
		float minY = 0.5F;
		float maxY = 1.0F;
		if ((metadata & 4) != 0) {
			minY = 0.0F;
			maxY = 0.5F;
		}

		float minX = 0.0F;
		float maxX = 1.0F;
		float minZ = 0.0F;
		float maxZ = 0.5F;
		boolean straight = true;
		if (facing == 0) {
			minX = 0.5F;
			maxZ = 1.0F;
			Block3 neighbor = access.getBlockStateAt(x + 1, y, z);
			int neighborMeta = access.getBlockMetadata(x + 1, y, z);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				// A neighbor facing 3 cuts the step to the z 0–0.5 quarter. This is skipped when
				// the stair at z+1 is identical, so a straight run continues there instead.
				if ((neighborMeta & 3) == 3 && !connectsTo(access, x, y, z + 1, metadata)) {
					maxZ = 0.5F;
					straight = false;
				} else if ((neighborMeta & 3) == 2 && !connectsTo(access, x, y, z - 1, metadata)) {
					minZ = 0.5F;
					straight = false;
				}
			}
		} else if (facing == 1) {
			maxX = 0.5F;
			maxZ = 1.0F;
			Block3 neighbor = access.getBlockStateAt(x - 1, y, z);
			int neighborMeta = access.getBlockMetadata(x - 1, y, z);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				if ((neighborMeta & 3) == 3 && !connectsTo(access, x, y, z + 1, metadata)) {
					maxZ = 0.5F;
					straight = false;
				} else if ((neighborMeta & 3) == 2 && !connectsTo(access, x, y, z - 1, metadata)) {
					minZ = 0.5F;
					straight = false;
				}
			}
		} else if (facing == 2) {
			minZ = 0.5F;
			maxZ = 1.0F;
			Block3 neighbor = access.getBlockStateAt(x, y, z + 1);
			int neighborMeta = access.getBlockMetadata(x, y, z + 1);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				if ((neighborMeta & 3) == 1 && !connectsTo(access, x + 1, y, z, metadata)) {
					maxX = 0.5F;
					straight = false;
				} else if ((neighborMeta & 3) == 0 && !connectsTo(access, x - 1, y, z, metadata)) {
					minX = 0.5F;
					straight = false;
				}
			}
		} else if (facing == 3) {
			// Facing 3 keeps the defaults, so the step covers x 0–1 and z 0–0.5.
			Block3 neighbor = access.getBlockStateAt(x, y, z - 1);
			int neighborMeta = access.getBlockMetadata(x, y, z - 1);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				if ((neighborMeta & 3) == 1 && !connectsTo(access, x + 1, y, z, metadata)) {
					maxX = 0.5F;
					straight = false;
				} else if ((neighborMeta & 3) == 0 && !connectsTo(access, x - 1, y, z, metadata)) {
					minX = 0.5F;
					straight = false;
				}
			}
		}

		this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
		// The caller uses false to skip addConnectedBoxes, so a cut step and an added corner
		// quarter are never both applied.
		return straight;
	}

	@Override
	public final void onBlockAdded(AbstractWorld worldIn, int x, int y, int z) {
		// Runs neighbor-change logic for this position before the model's own onBlockAdded.
		this.onNeighborBlockChange(worldIn, x, y, z, Blocks.paneBlock);
		this.upperBox.onBlockAdded(worldIn, x, y, z);
	}

	/**
	 * Requires a StairsBlock with exactly the same metadata, so facing and half must both match.
	 */
	private static boolean connectsTo(BlockAccess access, int x, int y, int z, int metadata) {
		Block3 block = access.getBlockStateAt(x, y, z);
		return block instanceof StairsBlock && access.getBlockMetadata(x, y, z) == metadata;
	}

	static {
		int[][] indices = new int[8][];
		// Each pair names the two sub-cubes dropped for that index. For index 0 (facing 0, not
		// upside down) these are 2 and 6: the x 0–0.5, upper-y cubes, which is exactly where
		// addOpposedBoxes leaves no step.
		int[] pair = new int[]{2, 6};
		indices[0] = pair;
		pair = new int[]{3, 7};
		indices[1] = pair;
		pair = new int[]{2, 3};
		indices[2] = pair;
		pair = new int[]{6, 7};
		indices[3] = pair;
		pair = new int[]{0, 4};
		indices[4] = pair;
		pair = new int[]{1, 5};
		indices[5] = pair;
		pair = new int[]{0, 1};
		indices[6] = pair;
		pair = new int[]{4, 5};
		indices[7] = pair;
		renderFaceIndices = indices;
	}

	@Override
	public final void onBlockHarvested(AbstractWorld worldIn, int x, int y, int z, Block3 block, int metadata) {
		this.upperBox.onBlockHarvested(worldIn, x, y, z, block, metadata);
	}

	public final void addTopBox(BlockAccess access, int x, int y, int z) {
		int metadata = access.getBlockMetadata(x, y, z);
		// Picks the half opposite the step: the upper half when bit 4 is set, otherwise the lower
		// half.
		if ((metadata & 4) != 0) {
			this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
		} else {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}

	}

	@Override
	public final void randomDisplayTick(AbstractWorld worldIn, int x, int y, int z, Random random) {
		this.upperBox.randomDisplayTick(worldIn, x, y, z, random);
	}

	/**
	 * Sets bounds to one extra quarter and returns true only when a perpendicular stair with the
	 * same half sits on the other side (-x for facing 0). Otherwise the bounds are left untouched.
	 */
	public final boolean addConnectedBoxes(BlockAccess access, int x, int y, int z) {
		int metadata = access.getBlockMetadata(x, y, z);
		int facing = metadata & 3;
		float minY = 0.5F;
		float maxY = 1.0F;
		if ((metadata & 4) != 0) {
			minY = 0.0F;
			maxY = 0.5F;
		}

		float minX = 0.0F;
		// The default is the x 0–0.5, z 0.5–1 quarter. The branches below move it, but it is only
		// applied when corner becomes true.
		float maxX = 0.5F;
		float minZ = 0.5F;
		float maxZ = 1.0F;
		boolean corner = false;
		if (facing == 0) {
			Block3 neighbor = access.getBlockStateAt(x - 1, y, z);
			int neighborMeta = access.getBlockMetadata(x - 1, y, z);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				// A neighbor on -x facing 3 adds the z 0–0.5 quarter. The stair at z-1 must not be
				// identical to this one.
				if ((neighborMeta & 3) == 3 && !connectsTo(access, x, y, z - 1, metadata)) {
					minZ = 0.0F;
					maxZ = 0.5F;
					corner = true;
				} else if ((neighborMeta & 3) == 2 && !connectsTo(access, x, y, z + 1, metadata)) {
					minZ = 0.5F;
					maxZ = 1.0F;
					corner = true;
				}
			}
		} else if (facing == 1) {
			Block3 neighbor = access.getBlockStateAt(x + 1, y, z);
			int neighborMeta = access.getBlockMetadata(x + 1, y, z);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				// For facing 1 the extra quarter moves to the x 0.5–1 half before the z half is
				// chosen.
				minX = 0.5F;
				maxX = 1.0F;
				if ((neighborMeta & 3) == 3 && !connectsTo(access, x, y, z - 1, metadata)) {
					minZ = 0.0F;
					maxZ = 0.5F;
					corner = true;
				} else if ((neighborMeta & 3) == 2 && !connectsTo(access, x, y, z + 1, metadata)) {
					minZ = 0.5F;
					maxZ = 1.0F;
					corner = true;
				}
			}
		} else if (facing == 2) {
			Block3 neighbor = access.getBlockStateAt(x, y, z - 1);
			int neighborMeta = access.getBlockMetadata(x, y, z - 1);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				minZ = 0.0F;
				maxZ = 0.5F;
				if ((neighborMeta & 3) == 1 && !connectsTo(access, x - 1, y, z, metadata)) {
					corner = true;
				} else if ((neighborMeta & 3) == 0 && !connectsTo(access, x + 1, y, z, metadata)) {
					minX = 0.5F;
					maxX = 1.0F;
					corner = true;
				}
			}
		} else if (facing == 3) {
			Block3 neighbor = access.getBlockStateAt(x, y, z + 1);
			int neighborMeta = access.getBlockMetadata(x, y, z + 1);
			if (neighbor instanceof StairsBlock && (metadata & 4) == (neighborMeta & 4)) {
				if ((neighborMeta & 3) == 1 && !connectsTo(access, x - 1, y, z, metadata)) {
					corner = true;
				} else if ((neighborMeta & 3) == 0 && !connectsTo(access, x + 1, y, z, metadata)) {
					minX = 0.5F;
					maxX = 1.0F;
					corner = true;
				}
			}
		}

		if (corner) {
			this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
		}

		return corner;
	}

	@Override
	public final BoundingBox2 getSelectedBoundingBox(AbstractWorld worldIn, int x, int y, int z) {
		return this.upperBox.getSelectedBoundingBox(worldIn, x, y, z);
	}

	@Override
	public final void addVelocityToEntity(AbstractWorld worldIn, int x, int y, int z, Entity entity, Vec3 motion) {
		this.upperBox.addVelocityToEntity(worldIn, x, y, z, entity, motion);
	}

	@Override
	public final BlockStateValue getSubItem(int side, int metadata) {
		// As with getStateForMeta, the stored meta replaces the caller's value.
		return this.upperBox.getSubItem(side, this.meta);
	}

	@Override
	public final void onEntityCollidedWithBlock(AbstractWorld worldIn, int x, int y, int z, Entity entity) {
		this.upperBox.onEntityCollidedWithBlock(worldIn, x, y, z, entity);
	}

	@Override
	public final HitResult rayTrace(AbstractWorld worldIn, int x, int y, int z, Vec3 start, Vec3 end) {
		HitResult[] hits = new HitResult[8];
		int metadata = worldIn.getBlockMetadata(x, y, z);
		int facing = metadata & 3;
		boolean upsideDown = (metadata & 4) == 4;
		// Index example: facing 2 upside down selects entry 6, which hides cubes 0 and 1.
		int[] hidden = renderFaceIndices[facing + (upsideDown ? 4 : 0)];
		this.boxRenderer = true;

		int index;
		// Tests the ray against every sub-cube in turn; the hidden ones are discarded afterwards.
		for(index = 0; index < 8; ++index) {
			this.boxIndex = index;
			hits[index] = super.rayTrace(worldIn, x, y, z, start, end);
		}

		int[] hiddenBoxes = hidden;
		int count = hidden.length;

		for(index = 0; index < count; ++index) {
			// Nulls the two cubes with no solid material for this orientation, so they can never
			// be chosen.
			hits[hiddenBoxes[index]] = null;
		}

		HitResult best = null;
		double bestDistance = 0.0;
		HitResult[] candidates = hits;

		for(index = 0; index < 8; ++index) {
			HitResult hit = candidates[index];
			if (hit != null) {
				// Keeps the candidate whose offset is farthest from end by squared distance.
				// Because bestDistance starts at zero, a hit lying exactly at end is never chosen.
				double distance = hit.offset.distanceSquared(end);
				if (distance > bestDistance) {
					best = hit;
					bestDistance = distance;
				}
			}
		}

		// Clearing the flag restores full-cell bounds for later calls to
		// setBlockBoundsBasedOnState.
		this.boxRenderer = false;
		return best;
	}

	@Override
	public final boolean isFullCube() {
		return false;
	}

	@Override
	public final void addCollisionBoxesToList(AbstractWorld worldIn, int x, int y, int z, BoundingBox2 mask, List list, Entity entity) {
		// Each base call below adds a box for whatever bounds were just set, so the setter calls
		// and base calls must alternate in this order.
		this.addTopBox((BlockAccess)worldIn, x, y, z);
		super.addCollisionBoxesToList(worldIn, x, y, z, mask, list, entity);
		boolean straight = this.addOpposedBoxes((BlockAccess)worldIn, x, y, z);
		super.addCollisionBoxesToList(worldIn, x, y, z, mask, list, entity);
		// The corner quarter is only tried when the step was not cut.
		if (straight && this.addConnectedBoxes((BlockAccess)worldIn, x, y, z)) {
			super.addCollisionBoxesToList(worldIn, x, y, z, mask, list, entity);
		}

		// Restores full-cell bounds so the last shape set here does not carry over to later
		// queries.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public final int getRenderType() {
		return 10;
	}

	@Override
	public final boolean isCollidable() {
		return this.upperBox.isCollidable();
	}

	@Override
	public final int getRenderPass() {
		return this.upperBox.getRenderPass();
	}

}
