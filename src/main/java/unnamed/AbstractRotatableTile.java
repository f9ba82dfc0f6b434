/*
 * Base for a block-anchored tile entity whose integer anchor block and orientation (0 to 3) decide
 * its yaw, its world position and its bounding box. setOrientation derives the placement from the
 * anchor coordinates and from the subclass's getLength and getWidth sizes. readEntityFromNBT calls
 * it after loading so the placement matches the stored coordinates. On the server, unless noClip
 * is set, the entity is marked dead and onEntityHit is called when canPlace fails during the
 * periodic check, when it gets any nonzero move or push, or when it is attacked.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractRotatableTile extends Entity {

	/**
	 * These integer block coordinates of the anchor shadow the entity's double position, which the
	 * code reaches through super.posX, super.posY and super.posZ.
	 */
	public int posX;

	public int posY;

	public int posZ;

	private ProtocolConstants owner;

	/**
	 * The post-increment compares the old value and the reset sets it back to 0, so on the server
	 * the placement check runs once every 101 ticks.
	 */
	private int tickCounter;

	/**
	 * Multiplied by 90 to give yaw; orientations 0 and 2 lie along the X axis and 1 and 3 along Z.
	 */
	public int orientation;

	private AbstractRotatableTile attachment;

	@Override
	public void readEntityFromNBT(NBTTagCompound compound) {
		// Packet6 type 99 accepts any numeric tag, so a stored orientation of any integer width is
		// read.
		if (compound.hasKeyOfType(StringTable.strings[503], 99)) {
			this.orientation = compound.getByte(StringTable.strings[503]);
		} else {
			// Legacy direction values map onto the current orientation scheme
			switch (compound.getByte(StringTable.strings[507])) {
				case 0:
					this.orientation = 2;
					break;
				case 1:
					this.orientation = 1;
					break;
				case 2:
					this.orientation = 0;
					break;
				case 3:
					this.orientation = 3;
					break;
			}
		}
		this.posX = compound.getInt(StringTable.strings[504]);
		this.posY = compound.getInt(StringTable.strings[505]);
		this.posZ = compound.getInt(StringTable.strings[506]);
		// Position and bounding box are derived rather than stored, so this rebuilds them from the
		// coordinates just loaded.
		this.setOrientation(this.orientation);
	}

	@Override
	public final boolean canBeCollidedWith() {
		return true;
	}

	public abstract void onEntityHit(Entity entity);

	public boolean canPlace() {
		if (!this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty()) {
			return false;
		} else {
			// Sizes are in sixteenths of a block, rounded down to whole blocks with a minimum of
			// one, so a length of 32 covers 2 blocks and 8 covers 1.
			int i = Math.max(1, this.getLength() / 16);
			int j = Math.max(1, this.getWidth() / 16);
			int k = this.posX;
			int l = this.posZ;
			int i1;
			// The start corner is the entity centre minus half the length in blocks (length/32);
			// for example, centre x 10.5 with length 32 gives floor(9.5) = 9.
			if (this.orientation == 2) {
				k = MathHelper.floorDouble(super.posX - (float) this.getLength() / 32.0F);
			}
			if (this.orientation == 1) {
				l = MathHelper.floorDouble(super.posZ - (float) this.getLength() / 32.0F);
			}
			if (this.orientation == 0) {
				k = MathHelper.floorDouble(super.posX - (float) this.getLength() / 32.0F);
			}
			if (this.orientation == 3) {
				l = MathHelper.floorDouble(super.posZ - (float) this.getLength() / 32.0F);
			}
			i1 = MathHelper.floorDouble(super.posY - (float) this.getWidth() / 32.0F);
			for (int j1 = 0; j1 < i; ++j1) {
				for (int k1 = 0; k1 < j; ++k1) {
					Block block;
					// Orientations 1 and 3 walk the backing blocks along Z at a fixed posX, and 0
					// and 2 walk along X at a fixed posZ; every block in the grid must be opaque.
					if (this.orientation != 2 && this.orientation != 0) {
						Block3 worldBlock = this.world
								.getBlockStateAt(this.posX, i1 + k1, l + j1);
						block = worldBlock.material;
					} else {
						Block3 worldBlock = this.world
								.getBlockStateAt(k + j1, i1 + k1, this.posZ);
						block = worldBlock.material;
					}
					if (!block.isOpaque()) {
						return false;
					}
				}
			}
			// Overlapping another tile of this kind also fails placement.
			List list = this.world.getEntitiesInBox(this,
					this.boundingBox, null);
			for (Object aList : list) {
				Entity entity = (Entity) aList;
				if (entity instanceof AbstractRotatableTile) {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public final void moveEntity(double motionX, double motionY,
			double motionZ) {
		// Any nonzero motion, however small, removes the tile instead of moving it and reports a
		// null hitter to the subclass.
		if (!this.world.isRemote && !this.noClip
				&& motionX * motionX + motionY * motionY + motionZ * motionZ > 0.0D) {
			this.setDead();
			this.onEntityHit((Entity) null);
		}
	}

	@Override
	public final boolean hitByEntity(Entity entity) {
		// Routes melee hits through attackEntityFrom with zero damage, so they break the tile the
		// same way any damage source does.
		if (this.attackEntityFrom(
				DamageSource.fromEntity((AbstractCombatEntity) entity), 0.0F)) {
			return true;
		}
		return false;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		// Orientations 0 and 2 then replace this yaw with the looked-up horizontal index times 90.
		this.prevRotationYaw = this.rotationYaw = orientation * 90;
		// The box's thin side is set to 0.5, along Z for orientations 0 and 2 and along X for 1
		// and 3; height always comes from getWidth.
		float width = this.getLength();
		float height = this.getWidth();
		float length = this.getLength();

		if (orientation == 2 || orientation == 0) {
			length = 0.5F;
			this.rotationYaw = this.prevRotationYaw = Directions.horizontalIndex[orientation] * 90;
		} else {
			width = 0.5F;
		}
		// Dividing sixteenths by 32 gives half-extents in blocks.
		float l2 = width / 32.0F;
		float h2 = height / 32.0F;
		float w2 = length / 32.0F;
		// Starts at the anchor block's centre, then moves 0.5625 blocks toward the facing side,
		// one sixteenth past the block face.
		float lx = this.posX + 0.5F;
		float h = this.posY + 0.5F;
		float lz = this.posZ + 0.5F;
		if (orientation == 2) {
			lz -= 0.5625F;
		}

		if (orientation == 1) {
			lx -= 0.5625F;
		}

		if (orientation == 0) {
			lz += 0.5625F;
		}

		if (orientation == 3) {
			lx += 0.5625F;
		}

		// Sizes of 32 and 64 shift the centre half a block along the tile's length and height;
		// other sizes get no shift.
		if (orientation == 2) {
			lx -= getOffset(this.getLength());
		}

		if (orientation == 1) {
			lz += getOffset(this.getLength());
		}

		if (orientation == 0) {
			lx += getOffset(this.getLength());
		}

		if (orientation == 3) {
			lz -= getOffset(this.getLength());
		}

		h += getOffset(this.getWidth());

		this.setPosition(lx, h, lz);
		// Subtracting -0.03125 shrinks the box by 1/32 of a block on every side; a length of 32 at
		// orientation 0 gives an X half-extent of 1.0, so the box spans 1.9375 blocks.
		this.boundingBox.setBounds(lx - l2 - -0.03125F, h - h2 - -0.03125F,
				lz - w2 - -0.03125F, lx + l2 + -0.03125F, h + h2 + -0.03125F,
				lz + w2 + -0.03125F);
	}

	private static float getOffset(int j) {
		if (j == 32) {
			return 0.5F;
		} else if (j == 64) {
			return 0.5F;
		} else {
			return 0.0F;
		}
	}

	@Override
	public final boolean isPushable() {
		return false;
	}

	public final void tickChildren(int i) {
		Iterator i1 = this.world.worldAccessors.iterator();
		while (i1.hasNext()) {
			Renderer entityLiving = (Renderer) i1
					.next();
			entityLiving.flush();
		}
	}

	@Override
	public void entityInit() {
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound compound) {
		// Both keys are written, the second with the inverse of the read-side legacy mapping, so a
		// compound read through either key yields the same orientation.
		compound.setByte(StringTable.strings[503], (byte) this.orientation);
		compound.setInteger(StringTable.strings[504], this.posX);
		compound.setInteger(StringTable.strings[505], this.posY);
		compound.setInteger(StringTable.strings[506], this.posZ);
		switch (this.orientation) {
			case 0:
				compound.setByte(StringTable.strings[507], (byte) 2);
				break;
			case 1:
				compound.setByte(StringTable.strings[507], (byte) 1);
				break;
			case 2:
				compound.setByte(StringTable.strings[507], (byte) 0);
				break;
			case 3:
				compound.setByte(StringTable.strings[507], (byte) 3);
				break;
		}
	}

	@Override
	public final void addVelocity(double motionX, double motionY,
			double motionZ) {
		if (!this.world.isRemote && !this.noClip
				&& motionX * motionX + motionY * motionY + motionZ * motionZ > 0.0D) {
			this.setDead();
			this.onEntityHit((Entity) null);
		}
	}

	public abstract int getWidth();

	public abstract int getLength();

	@Override
	public final void onUpdate() {
		// The previous and current positions are kept equal every tick.
		this.prevPosX = super.posX;
		this.prevPosY = super.posY;
		this.prevPosZ = super.posZ;
		if (this.tickCounter++ == 100 && !this.world.isRemote) {
			this.tickCounter = 0;
			if (!this.noClip && !this.canPlace()) {
				this.setDead();
				this.onEntityHit((Entity) null);
			}
		}
	}

	/**
	 * Overwritten once setOrientation rebuilds the box.
	 */
	public AbstractRotatableTile(AbstractWorld level) {
		super(level);
		this.height = 0.0F;
		this.setSize(0.5F, 0.5F);
	}

	public AbstractRotatableTile(AbstractWorld level, int i, int j,
			int k, int l) {
		this(level);
		this.posX = i;
		this.posY = j;
		this.posZ = k;
	}

	@Override
	public boolean attackEntityFrom(DamageSource damageSource, float damage) {
		// A dead tile reports the hit as not taken; otherwise it reports true even on the client
		// or with noClip, where nothing is removed.
		if (this.isDead) {
			return false;
		} else {
			if (!this.noClip && !this.world.isRemote) {
				this.setDead();
				this.setBeenAttacked();
				this.onEntityHit(damageSource.getParent());
			}
			return true;
		}
	}

}
