/*
 * A small creature that turns an adjacent block into Blocks.TARGET_BLOCK and removes itself when
 * it has no attack target and no path target, storing the replaced block and metadata as a code in
 * the new block's metadata. A hit from a WrappedNode source or DamageSource.EMPTY starts a 20-tick
 * countdown held in attackCooldown3. When the countdown reaches zero, nearby TARGET_BLOCK blocks
 * are turned back into their stored blocks or destroyed. Pathing weights PREFERRED_BLOCK floors
 * higher and stops while a player is close.
 */
package unnamed;
import java.nio.file.Path;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class DiggingMob extends AbstractCreature
{
	private int attackCooldown3;
	private Object pathTarget;
	
	public DiggingMob(final AbstractWorld world)
	{
		super(world);
		setSize(0.3F, 0.7F);
	}
	
	@Override
	public final void registerGoals()
	{
		super.registerGoals();
		// This runs after super.registerGoals(), so these base values replace any the superclass
		// call set.
		getAttribute(AttributeSerializer.maxHealth).setBaseValue(8.0D);
		getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.6F);
		getAttribute(AttributeSerializer.attackDamage).setBaseValue(1.0D);
	}
	
	@Override
	public final String getDeathSound()
	{
		return StringTable4.constants[86];
	}
	
	@Override
	public final boolean canDespawn()
	{
		return false;
	}
	
	@Override
	public final void playStepSound(final int x, final int y, final int z, final Block3 block)
	{
		playSound(StringTable4.constants[87], 0.15F, 1.0F);
	}
	
	@Override
	public final String getAmbientSound()
	{
		return StringTable4.constants[84];
	}
	
	@Override
	public final String getHurtSound()
	{
		return StringTable4.constants[85];
	}
	
	@Override
	public final Item getDropItem()
	{
		return Item.fromId(0);
	}
	
	@Override
	public final boolean attackEntityFrom(final DamageSource source, final float amount)
	{
		// While invulnerable is set, all damage is refused.
		if (invulnerable)
		{
			return false;
		}
		else
		{
			// Only hits from a WrappedNode source or the EMPTY source start the 20-tick countdown. A hit
			// while the countdown is running does not restart it.
			if ((attackCooldown3 <= 0) && ((source instanceof WrappedNode) || (source == DamageSource.EMPTY)))
			{
				attackCooldown3 = 20;
			}
			
			return super.attackEntityFrom(source, amount);
		}
	}
	
	@Override
	public final EntityType getCreatureAttribute()
	{
		return EntityType.DIGGING_MOB;
	}
	
	@Override
	public final boolean doesEntityNotTriggerPressurePlate()
	{
		return true;
	}
	
	@Override
	public final void updateEntityActionState()
	{
		super.updateEntityActionState();
		
		if (!world.isRemote)
		{
			if (attackCooldown3 > 0)
			{
				attackCooldown3--;
				
				// The search runs once per countdown, on the tick it reaches exactly zero.
				if (attackCooldown3 == 0)
				{
					final int baseX = MathHelper.floorDouble(posX);
					final int baseY = MathHelper.floorDouble(posY);
					final int baseZ = MathHelper.floorDouble(posZ);
					
					boolean done = false;
					
					// Search outward from the mob, alternating sides: 0, 1, -1, 2, -2, ...
					for (int dy = 0; !done && (dy <= 5) && (dy >= -5); dy = dy <= 0 ? 1 - dy : 0 - dy)
					{
						for (int dx = 0; !done && (dx <= 10) && (dx >= -10); dx = dx <= 0 ? 1 - dx : 0 - dx)
						{
							for (int dz = 0; !done && (dz <= 10) && (dz >= -10); dz = dz <= 0 ? 1 - dz : 0 - dz)
							{
								if (world.getBlockStateAt(baseX + dx, baseY + dy, baseZ + dz) == Blocks.TARGET_BLOCK)
								{
									// The metadata was written by the conversion further down as
									// TypeDispatchBlock.codeFor(block, metadata). pairForCode
									// reads it back into a block and metadata pair, which is set
									// again with flag 3.
									if (!world.worldInfo.getExtras().isFlagSet(Strings.values[85]))
									{
										final int metadata = world.getBlockMetadata(baseX + dx, baseY + dy, baseZ + dz);
										final ImmutablePair restored = TypeDispatchBlock.pairForCode(metadata);
										
										world.setBlock(baseX + dx, baseY + dy, baseZ + dz, (Block3) restored.getLeft(), ((Integer) restored.getRight()).intValue(), 3);
									}
									else
									{
										world.destroyBlock(baseX + dx, baseY + dy, baseZ + dz, false);
									}
									
									// This runs for each found block, whether it was restored or
									// destroyed.
									Blocks.TARGET_BLOCK.onRemoved(world, baseX + dx, baseY + dy, baseZ + dz, 0);
									
									if (rand.nextBoolean()) // Randomly stop after this block
									{
										done = true;
										// The break leaves only the dz loop. Setting done stops
										// the dx and dy loops through their conditions, so each
										// found block has a one-in-two chance of ending the
										// search.
										break;
									}
								}
							}
						}
					}
				}
			}
			
			if ((attackTarget == null) && !hasPathTarget())
			{
				final int x = MathHelper.floorDouble(posX);
				// The block row is taken at half a block above posY. side picks one of six entries
				// in the DirectionOffsets tables.
				final int y = MathHelper.floorDouble(posY + 0.5D);
				final int z = MathHelper.floorDouble(posZ);
				
				final int side = rand.nextInt(6);
				
				final Block3 block = world.getBlockStateAt(x + DirectionOffsets.xOffsets[side], y + DirectionOffsets.yOffsets[side], z + DirectionOffsets.zOffsets[side]);
				final int metadata = world.getBlockMetadata(x + DirectionOffsets.xOffsets[side], y + DirectionOffsets.yOffsets[side], z + DirectionOffsets.zOffsets[side]);
				
				// If the neighbouring block has no valid type code, the mob picks a wander path
				// and returns, so it neither converts a block nor dies this tick.
				if (!TypeDispatchBlock.isTypeCodeValid(block))
				{
					pickWanderPath();
					return;
				}
				
				world.setBlock(x + DirectionOffsets.xOffsets[side], y + DirectionOffsets.yOffsets[side], z + DirectionOffsets.zOffsets[side], Blocks.TARGET_BLOCK, TypeDispatchBlock.codeFor(block, metadata), 3);
				
				spawnParticles();
				setDead();
			}
			else
			{
				// An attack target with no path target is dropped.
				if ((attackTarget != null) && !hasPathTarget())
				{
					attackTarget = null;
				}
			}
		}
	}
	
	@Override
	public final void onUpdate()
	{
		// The yaw is copied before super.onUpdate() runs, so that update already sees
		// renderYawOffset equal to rotationYaw.
		renderYawOffset = rotationYaw;
		super.onUpdate();
	}
	
	@Override
	public final boolean canUpdatePath()
	{
		if (super.canUpdatePath())
		{
			// Path updates are refused while any player is within 5.0 of the mob.
			final AbstractCombatEntity nearest = world.getClosestPlayerToEntity(this, 5.0D);
			
			if (nearest == null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public final void onTargetUpdate(final Entity target, final float distance)
	{
		// A hit needs a distance under 1.2 and overlapping vertical bounds. attackTime then
		// blocks further hits for 20 ticks.
		if ((attackTime <= 0) && (distance < 1.2F) && (target.boundingBox.maxY > boundingBox.minY) && (target.boundingBox.minY < boundingBox.maxY))
		{
			attackTime = 20;
			attackEntityAsMob(target);
		}
	}
	
	@Override
	public final Entity createPath()
	{
		// The path target is the closest entity within 8.0, or whatever getClosestEntity returns
		// when none is in range.
		return world.getClosestEntity(this, 8.0D);
	}
	
	@Override
	public final float getPathWeight(final int x, final int y, final int z)
	{
		// A block whose floor below is PREFERRED_BLOCK scores a fixed 10.0 instead of the
		// superclass weight.
		if (world.getBlockStateAt(x, y - 1, z) == Blocks.PREFERRED_BLOCK)
		{
			return 10.0F;
		}
		
		return super.getPathWeight(x, y, z);
	}
}
