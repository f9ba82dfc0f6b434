/*
 * Block entity that animates a block moving along the direction given by slot. Each onLoad call
 * first copies progress into prevProgress, then advances progress by 0.5 up to 1. When the
 * animation finishes, it removes itself and places block with meta if the position still holds
 * Blocks.lookup. activate jumps straight to that end state. getInterpolatedProgress blends
 * prevProgress and progress for drawing. readFromNBT and updateLighting read and write the same
 * keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntityLiving extends WorldTileEntity
{
	public boolean reversed;

	/**
	 * Previous progress amount for interpolation
	 */
	private float prevProgress;

	/**
	 * The progress of the animated block.
	 */
	private float progress;
	public int slot;
	private Object envelope;
	private AggressiveEntity aggressor;
	private List hitEntities;
	private QueuedRequest request;
	public Block3 block;
	public int meta;
	public boolean noClip;

	@SuppressWarnings("unchecked")
	public EntityLiving()
	{
		super();
		this.hitEntities = new ArrayList();
	}

	public EntityLiving(Block3 block, int meta, int slot, boolean reversed, boolean noClip)
	{
		this();
		this.block = block;
		this.meta = meta;
		this.slot = slot;
		this.reversed = reversed;
		this.noClip = noClip;
	}

	/**
	 * Returns the interpolated progress at the specified partial ticks.
	 */
	public final float getInterpolatedProgress(float partialTicks)
	{
		// Only values above 1 are clamped. For example, prevProgress 0.5, progress 1.0 and
		// partialTicks 0.5 give 0.75.
		if (partialTicks > 1.0F)
		{
			partialTicks = 1.0F;
		}

		return this.prevProgress + (this.progress - this.prevProgress) * partialTicks;
	}

	@Override
	public final int getLightValue()
	{
		return this.meta;
	}

	@Override
	public final void onLoad()
	{
		this.prevProgress = this.progress;

		// Starting from 0, two calls bring progress to 0.5 and then to 1.0, and the third call
		// takes this branch.
		if (this.prevProgress >= 1.0F)
		{
			this.pushEntities(1.0F, 0.25F);
			this.world.removeBlockEntity(this.posX, this.posY, this.posZ);
			this.markDirty();

			// The block is placed only if the position still holds the moving placeholder, so a
			// replaced block is left alone.
			if (this.world.getBlockStateAt(this.posX, this.posY, this.posZ) == Blocks.lookup)
			{
				this.world.setBlockAndMeta(this.posX, this.posY, this.posZ, this.block, this.meta, 3);
				this.world.notifyNeighbor(this.posX, this.posY, this.posZ, this.block);
			}
		}
		else
		{
			this.progress += 0.5F;

			if (this.progress >= 1.0F)
			{
				this.progress = 1.0F;
			}

			if (this.reversed)
			{
				// The push is the step size plus 0.0625. For example, going from 0.5 to 1.0 gives
				// 0.5625.
				this.pushEntities(this.progress, this.progress - this.prevProgress + 0.0625F);
			}
		}
	}
	public final void activate()
	{
		// Does nothing once finished or when the entity has no world.
		if (this.prevProgress < 1.0F && this.world != null)
		{
			this.progress = 1.0F;
			this.prevProgress = 1.0F;
			this.world.removeBlockEntity(this.posX, this.posY, this.posZ);
			this.markDirty();

			if (this.world.getBlockStateAt(this.posX, this.posY, this.posZ) == Blocks.lookup)
			{
				this.world.setBlockAndMeta(this.posX, this.posY, this.posZ, this.block, this.meta, 3);
				this.world.notifyNeighbor(this.posX, this.posY, this.posZ, this.block);
			}
		}
	}
	@Override
	public final void readFromNBT(NBTTagCompound tag)
	{
		super.readFromNBT(tag);
		this.block = Block3.getBlockById(tag.getInt(ClientStringTable.strings[976]));
		this.meta = tag.getInt(ClientStringTable.strings[977]);
		this.slot = tag.getInt(ClientStringTable.strings[978]);
		// Both fields get the stored value, so the first interpolation after loading does not
		// jump.
		this.prevProgress = this.progress = tag.getFloat(StringTable.strings[752]);
		this.reversed = tag.getBoolean(ClientStringTable.strings[979]);
	}
	@Override
	public final void updateLighting(NBTTagCompound tag)
	{
		super.updateLighting(tag);
		tag.setInteger(ClientStringTable.strings[976], Block3.getIdFromBlock(this.block));
		tag.setInteger(ClientStringTable.strings[977], this.meta);
		tag.setInteger(ClientStringTable.strings[978], this.slot);
		// Saves prevProgress, which readFromNBT then restores into both fields.
		tag.setFloat(StringTable.strings[752], this.prevProgress);
		tag.setBoolean(ClientStringTable.strings[979], this.reversed);
	}
	private void pushEntities(float t, float amount)
	{
		float dir;

		if (this.reversed)
		{
			// The offset is 0 at t = 1. At t = 0.5 it is 0.5 when reversed and -0.5 otherwise.
			dir = 1.0F - t;
		}
		else
		{
			dir = t - 1.0F;
		}

		BoundingBox2 box = Blocks.lookup.getOffsetBox(this.world, this.posX, this.posY, this.posZ, this.block, dir, this.slot);

		if (box != null)
		{
			List e = this.world.getEntitiesInBox((Entity)null, box, null);

			if (!e.isEmpty())
			{
				// The shared list is cleared after each use, so entities from one push never carry
				// into the next.
				this.hitEntities.addAll(e);

				for (Entity current : (List<Entity>) this.hitEntities)
				{
					// slot must be a valid index into the DirectionOffsets arrays.
					current.addVelocity(amount * DirectionOffsets.xOffsets[this.slot], amount * DirectionOffsets.yOffsets[this.slot], amount * DirectionOffsets.zOffsets[this.slot]);
				}

				this.hitEntities.clear();
			}
		}
	}
}
