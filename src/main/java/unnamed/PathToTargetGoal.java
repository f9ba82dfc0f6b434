/*
 * AI task that occasionally sends a creature toward a village door. canStart chooses the door and
 * stores it in doorTarget, and onStart issues the move. isActive keeps the task running until the
 * navigator reports arrival. onStop saves the door's x and z in lastX and lastZ and clears
 * doorTarget, so canStart must succeed before onStart runs.
 */
package unnamed;

import java.util.Iterator;

public final class PathToTargetGoal extends AiTask {
	private VillageDoorInfo doorTarget;
	private PathfindingCreature creature;
	private int lastX = -1;
	private int lastZ = -1;

	public PathToTargetGoal(PathfindingCreature creature){
		this.creature = creature;
		this.priority = 1;
	}

	@Override
	public final void onStart(){
		this.lastX = -1;
		// Beyond squared distance 256 (16 blocks), the creature heads to a point that
		// PositionFinder finds toward the door centre; if none is returned, no move is issued.
		if(this.creature.getDistanceSq(this.doorTarget.getX(), this.doorTarget.y, this.doorTarget.getZ()) > 256.0){
			Vec3 v = PositionFinder.findTowardsFrom(this.creature, 14, 3, Vec3.of((double)this.doorTarget.getX()+0.5, (double)this.doorTarget.y, (double)this.doorTarget.getZ()+0.5));
			if(v != null){
				this.creature.navigator.moveTo(v.x, v.y, v.z, 1.0);
			}
		}else{
			this.creature.navigator.moveTo((double)this.doorTarget.getX()+0.5, (double)this.doorTarget.y, (double)this.doorTarget.getZ()+0.5, 1.0);
		}
	}

	@Override
	public final boolean isActive(){
		return !this.creature.navigator.hasReachedTarget();
	}

	@Override
	public final void onStop(){
		this.lastX = this.doorTarget.getX();
		this.lastZ = this.doorTarget.getZ();
		this.doorTarget = null;
	}

	@Override
	public final boolean canStart(){
		int x = MathHelper.floorDouble(this.creature.posX);
		int y = MathHelper.floorDouble(this.creature.posY);
		int z = MathHelper.floorDouble(this.creature.posZ);
		// The task is considered only when it is not daytime, it is raining, or the biome cannot
		// snow, and never in worlds with a ceiling; a 1-in-50 roll must then pass.
		if((!this.creature.world.isDaytime() || this.creature.world.isRaining() || !this.creature.world.getBiome(x, z).canSnow()) && !this.creature.world.worldSettings.hasCeiling){
			if(!(this.creature.rand.nextInt(50) != 0)){
				// A lastX of -1 means no door is recorded; otherwise the task waits until the
				// creature is over 2 blocks (squared distance 4) from the last door.
				if(!(this.lastX != -1 && this.creature.getDistanceSq(this.lastX, this.creature.posY, this.lastZ) < 4.0)){
					RegionTally regionTally = this.creature.world.lightUpdater.findVillage(x, y, z, 14);
					if(regionTally == null){
						return false;
					}else{
						VillageDoorInfo bestDoor = null;
						int bestDistance = Integer.MAX_VALUE;

						for(Iterator iter = regionTally.entries.iterator(); iter.hasNext();){
							VillageDoorInfo villageDoorInfo = (VillageDoorInfo)iter.next();
							int distance = villageDoorInfo.distanceSquared(x, y, z);
							// Doors beyond a squared distance of 256 are heavily penalised
							int val = distance > 256 ? distance * 1000 : villageDoorInfo.cost;
							if(val < bestDistance){
								bestDoor = villageDoorInfo;
								bestDistance = val;
							}
						}

						this.doorTarget = bestDoor;
						return this.doorTarget != null;
					}
				}else{
					return false;
				}
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
}
