/*
 * Moves an entity onto the nearest matching block within 128 blocks horizontally of its column.
 * The result is cached by the entity's column, so later calls from that column skip the scan.
 * placeInPortal picks a facing from neighbouring blocks and chooses an exit spot where the space
 * is open two blocks high. It then turns the entity's horizontal motion and yaw from its
 * teleportDirection to that facing and places the entity there. When nothing is found it returns
 * false and leaves the entity unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PortalTeleporter
{
	public Random random;
	/**
	 * Holds the keys added to portalLookup, in the order their entries were created.
	 */
	public List portalKeys;
	private TextListEntry portalMap;
	/**
	 * Maps IntPair.pack of an entity's floored x and z to the PortalPosition found from that
	 * column.
	 */
	public LongHashMap portalLookup = new LongHashMap();
	private RenderTarget positionFinder;
	public IntegratedServerWorld world;

	public PortalTeleporter(IntegratedServerWorld world)
	{
		this.portalKeys = new ArrayList();
		this.world = world;
		// Seeding from the world uid gives the same random sequence each time a given world is
		// loaded.
		this.random = new Random(world.worldInfo.getUid());
	}

	public final boolean placeInPortal(Entity entity, float yaw)
	{
		// A negative value means nothing has been found yet, so the first candidate always wins
		// the comparison below. A cache hit sets it to 0 so that the result counts as found.
		double closestDist = -1.0D;
		int portalX = 0;
		int portalY = 0;
		int portalZ = 0;
		int entityX = MathHelper.floorDouble(entity.posX);
		int entityZ = MathHelper.floorDouble(entity.posZ);
		long key = IntPair.pack(entityX, entityZ);
		boolean needsCaching = true;
		if (this.portalLookup.containsKey(key))
		{
			PortalPosition cached = (PortalPosition)this.portalLookup.get(key);
			closestDist = 0.0D;
			portalX = cached.x;
			portalY = cached.y;
			portalZ = cached.z;
			// Each reuse of a cached entry records the current tick in lastUsedTime.
			cached.lastUsedTime = this.world.worldInfo.getLastTick();
			needsCaching = false;
		}
		else
		{
			// scan the area around the entity for the nearest portal block
			for (int searchX = entityX - 128; searchX <= entityX + 128; ++searchX)
			{
				double distX = (double)searchX + 0.5D - entity.posX;

				for (int searchZ = entityZ - 128; searchZ <= entityZ + 128; ++searchZ)
				{
					double distZ = (double)searchZ + 0.5D - entity.posZ;

					// Each of the 257 by 257 columns is scanned top down over the full height, so
					// a cache miss reads about 66 thousand columns.
					for (int searchY = this.world.getHeight() - 1; searchY >= 0; --searchY)
					{
						if (this.world.getBlockStateAt(searchX, searchY, searchZ) == Blocks.air)
						{
							// move down to the lowest block of this portal column
							while (this.world.getBlockStateAt(searchX, searchY - 1, searchZ) == Blocks.air)
							{
								// The outer loop then resumes from this lowest block, so each
								// vertical run of matching blocks is measured only once, by its
								// bottom block.
								--searchY;
							}

							double distY = (double)searchY + 0.5D - entity.posY;
							double distSq = distX * distX + distY * distY + distZ * distZ;
							// Strict less-than keeps the first candidate on a tie, in scan order
							// of rising x, then rising z, then falling y.
							if (closestDist < 0.0D || distSq < closestDist)
							{
								closestDist = distSq;
								portalX = searchX;
								portalY = searchY;
								portalZ = searchZ;
							}
						}
					}
				}
			}
		}

		if (closestDist >= 0.0D)
		{
			if (needsCaching)
			{
				// Only scan results are cached, and they are stored under the entity's column
				// rather than the portal's.
				this.portalLookup.put(key, new PortalPosition(this, portalX, portalY, portalZ, this.world.worldInfo.getLastTick()));
				this.portalKeys.add(key);
			}

			double targetX = (double)portalX + 0.5D;
			double targetY = (double)portalY + 0.5D;
			double targetZ = (double)portalZ + 0.5D;
			int portalDir = -1;
			// Later matches overwrite earlier ones, so a z neighbour wins over an x neighbour and
			// +z wins over all. The value stays -1 when no neighbour matches.
			if (this.world.getBlockStateAt(portalX - 1, portalY, portalZ) == Blocks.air)
			{
				portalDir = 2;
			}

			if (this.world.getBlockStateAt(portalX + 1, portalY, portalZ) == Blocks.air)
			{
				portalDir = 0;
			}

			if (this.world.getBlockStateAt(portalX, portalY, portalZ - 1) == Blocks.air)
			{
				portalDir = 3;
			}

			if (this.world.getBlockStateAt(portalX, portalY, portalZ + 1) == Blocks.air)
			{
				portalDir = 1;
			}

			int entityDir = entity.teleportDirection;
			if (portalDir >= 0)
			{
				int rightDir = Directions.rightOf[portalDir];
				int stepX = Directions.dy[portalDir];
				int stepZ = Directions.dx[portalDir];
				int sideX = Directions.dy[rightDir];
				int sideZ = Directions.dx[rightDir];
				boolean clearFar = this.world.isAirAt(portalX + stepX + sideX, portalY, portalZ + stepZ + sideZ) && this.world.isAirAt(portalX + stepX + sideX, portalY + 1, portalZ + stepZ + sideZ);
				boolean clearNear = this.world.isAirAt(portalX + stepX, portalY, portalZ + stepZ) && this.world.isAirAt(portalX + stepX, portalY + 1, portalZ + stepZ);
				// When neither exit is open, the opposite facing is tried and the target moves
				// back one block along the old side axis before both checks run again.
				if (!clearFar && !clearNear)
				{
					// both exits blocked: try the opposite side of the portal
					portalDir = Directions.flipped[portalDir];
					rightDir = Directions.flipped[rightDir];
					stepX = Directions.dy[portalDir];
					stepZ = Directions.dx[portalDir];
					sideX = Directions.dy[rightDir];
					sideZ = Directions.dx[rightDir];
					int shiftedX = portalX - sideX;
					targetX -= (double)sideX;
					int shiftedZ = portalZ - sideZ;
					targetZ -= (double)sideZ;
					clearFar = this.world.isAirAt(shiftedX + stepX + sideX, portalY, shiftedZ + stepZ + sideZ) && this.world.isAirAt(shiftedX + stepX + sideX, portalY + 1, shiftedZ + stepZ + sideZ);
					clearNear = this.world.isAirAt(shiftedX + stepX, portalY, shiftedZ + stepZ) && this.world.isAirAt(shiftedX + stepX, portalY + 1, shiftedZ + stepZ);
				}

				float sideFactor = 0.5F;
				float forwardFactor = 0.5F;
				// Example: if only the side-shifted spot is open, sideFactor is 1, a full block
				// sideways. If both are open, the entity moves 0.5 sideways and 0.5 forward. If
				// neither is open, the forward factor drops to 0.
				if (clearFar && !clearNear)
				{
					sideFactor = 1.0F;
				}
				else if (!clearFar && clearNear)
				{
					sideFactor = 0.0F;
				}
				else if (!clearFar && !clearNear)
				{
					forwardFactor = 0.0F;
				}

				targetX += (double)((float)sideX * sideFactor + forwardFactor * (float)stepX);
				targetZ += (double)((float)sideZ * sideFactor + forwardFactor * (float)stepZ);
				float xFromX = 0.0F;
				float zFromZ = 0.0F;
				float zFromX = 0.0F;
				float xFromZ = 0.0F;
				// The four factors form a rotation matrix. For a quarter turn through nextIndex,
				// motionX becomes -oldZ and motionZ becomes oldX.
				if (portalDir == entityDir)
				{
					xFromX = 1.0F;
					zFromZ = 1.0F;
				}
				else if (portalDir == Directions.flipped[entityDir])
				{
					xFromX = -1.0F;
					zFromZ = -1.0F;
				}
				else if (portalDir == Directions.nextIndex[entityDir])
				{
					zFromX = 1.0F;
					xFromZ = -1.0F;
				}
				else
				{
					zFromX = -1.0F;
					xFromZ = 1.0F;
				}

				// rotate the entity's horizontal motion to the portal's orientation
				double oldMotionX = entity.motionX;
				double oldMotionZ = entity.motionZ;
				entity.motionX = oldMotionX * (double)xFromX + oldMotionZ * (double)xFromZ;
				entity.motionZ = oldMotionX * (double)zFromX + oldMotionZ * (double)zFromZ;
				// Example: with entityDir 1 and portalDir 3, 180 degrees is added to the given
				// yaw.
				entity.rotationYaw = yaw - (float)(entityDir * 90) + (float)(portalDir * 90);
			}
			else
			{
				// With no facing found, the entity keeps its yaw and lands at the block centre
				// with all of its motion cleared.
				entity.motionZ = 0.0D;
				entity.motionY = 0.0D;
				entity.motionX = 0.0D;
			}

			entity.setPositionAndRotation(targetX, targetY, targetZ, entity.rotationYaw, entity.rotationPitch);
			return true;
		}
		else
		{
			return false;
		}
	}
}
