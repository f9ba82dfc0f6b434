/*
 * Drives a creature's movement each tick: it chases an attack target, wanders to randomly sampled
 * nearby blocks, or follows a leash holder, all using one shared path held in targetEntity.
 * updateEntityActionState picks or refreshes the target and path, then steps along the path's
 * points, steering yaw and setting forward speed and jumping. updateLeashedState anchors
 * pathPoints and pathTimeout to the leash holder, which isPathClear then uses as a home range.
 * Subclasses tune behaviour through the overridable hooks getPathWeight, createPath,
 * onTargetUpdate and setMoveSpeed, whose defaults do nothing or return neutral values.
 */
package unnamed;

import java.util.UUID;

public abstract class PathfindingCreature extends CreatureEntity2 {
   public PathPoints targetEntity;
   /**
    * Records whether the leash setup (move task added, swimming off) has been applied, so it is
    * done once per leash and undone once after release.
    */
   private boolean hasPathUpdated;
   private ServerInfoRecord pathSpeedModifier;
   /**
    * Countdown in ticks; while positive it also makes wandering eligible every tick, and reaching
    * zero removes the speed modifier.
    */
   public int stuckTicks;
   private MessageChain pathingState;
   public BlockPosition3 pathPoints = new BlockPosition3(0, 0, 0);
   /**
    * A value of -1 means no home range, so isPathClear accepts every block.
    */
   public float pathTimeout = -1.0F;
   public boolean isJumping2;
   public Entity attackTarget;
   /**
    * Built from a table entry through modifierId, so a malformed entry still yields a stable id.
    */
   public static UUID ATTACK_MODIFIER_ID = modifierId(ClientStringTable.strings[907]);
   public static UuidEntry attackModifierEntry;
   /**
    * Registered at priority 2 on the first leashed tick and cancelled when the leash is released.
    */
   private AiTask moveTask = new MoveTask(this, 1.0D);

   /**
    * The id of an attribute modifier; an entry that isn't an id (the placeholder of a table that did
    * not come with the code) gives an id of its own, named from its bytes.
    */
   public static UUID modifierId(String id) {
      try {
         return UUID.fromString(id);
      } catch (IllegalArgumentException e) {
         return UUID.nameUUIDFromBytes(id.getBytes());
      }
   }

   public final boolean isPathClear(int x, int y, int z) {
      // Compares squared distances to avoid a square root; with range 5, a block counts as clear
      // only if its squared distance to pathPoints is below 25.
      return this.pathTimeout == -1.0F?true:this.pathPoints.distanceSq(x, y, z) < this.pathTimeout * this.pathTimeout;
   }

   /**
    * Higher weights win in pickWanderPath; a negative weight at the creature's feet makes
    * canUpdatePath fail.
    */
   public float getPathWeight(int x, int y, int z) {
      return 0.0F;
   }

   public void onTargetUpdate(Entity target, float distance) {
   }

   public final void pickWanderPath() {
      this.world.profiler.startSection(ClientStringTable.strings[906]);
      boolean found = false;
      int bestX = -1;
      int bestY = -1;
      int bestZ = -1;
      // Starts far below any normal weight, so with the default weight of 0 the first sample wins
      // and later ties never replace it.
      float bestWeight = -99999.0F;

      for(int attempt = 0; attempt < 10; ++attempt) {
         // Offsets span -6..6 blocks horizontally and -3..3 vertically around the current
         // position.
         int x = MathHelper.floorDouble(this.posX + (double)this.rand.nextInt(13) - 6.0D);
         int y = MathHelper.floorDouble(this.posY + (double)this.rand.nextInt(7) - 3.0D);
         int z = MathHelper.floorDouble(this.posZ + (double)this.rand.nextInt(13) - 6.0D);
         float weight = this.getPathWeight(x, y, z);
         if(weight > bestWeight) {
            bestWeight = weight;
            bestX = x;
            bestY = y;
            bestZ = z;
            found = true;
         }
      }

      if(found) {
         // Any earlier path is replaced only when some sample beat the starting weight.
         this.targetEntity = this.world.createBlockDamage(this, bestX, bestY, bestZ, 10.0F, true, false, false, true);
      }

      this.world.profiler.endSection();
   }

   public final boolean hasPathTarget() {
      return this.targetEntity != null;
   }

   @Override
   public boolean canUpdatePath() {
      int x = MathHelper.floorDouble(this.posX);
      int y = MathHelper.floorDouble(this.boundingBox.minY);
      int z = MathHelper.floorDouble(this.posZ);
      // Both the superclass check and a non-negative weight at the block under the creature's feet
      // are required.
      return !super.canUpdatePath()?false:this.getPathWeight(x, y, z) >= 0.0F;
   }

   /**
    * Whatever this returns becomes attackTarget; the default null leaves the creature without a
    * target.
    */
   public Entity createPath() {
      return null;
   }

   public PathfindingCreature(AbstractWorld world) {
      super(world);
   }

   public final void setPathPosition(int x, int y, int z, int range) {
      this.pathPoints.set(x, y, z);
      this.pathTimeout = (float)range;
   }

   @Override
   public final void updateLeashedState() {
      super.updateLeashedState();
      if(this.isLeashed && this.leashedToEntity != null && this.leashedToEntity.world == this.world) {
         Entity target = this.leashedToEntity;
         // Re-anchored every tick to the holder with range 5, so isPathClear keeps wandering
         // within 5 blocks of the holder.
         this.setPathPosition((int)target.posX, (int)target.posY, (int)target.posZ, 5);
         float distance = this.distanceTo(target);
         // Sitting mobs return before the move task is registered and before any pull, and only drop
         // the target beyond 10 blocks.
         if(this instanceof OwnableMob && ((OwnableMob)this).isSitting()) {
            if(distance > 10.0F) {
               this.clearLeashed(true, true);
            }

            return;
         }

         if(!this.hasPathUpdated) {
            this.tasks.addTask(2, this.moveTask);
            this.navigator.canSwim = false;
            this.hasPathUpdated = true;
         }

         this.setMoveSpeed(distance);
         if(distance > 4.0F) {
            this.navigator.moveTo(target, 1.0D);
         }

         // The pull grows with the square of each direction component: a holder 8 blocks away
         // straight along x gives dx = 1 and adds 0.4 to motionX, while a diagonal one gives about
         // 0.707, adding about 0.2 on each axis.
         if(distance > 6.0F) {
            double dx = (target.posX - this.posX) / (double)distance;
            double dy = (target.posY - this.posY) / (double)distance;
            double dz = (target.posZ - this.posZ) / (double)distance;
            this.motionX += dx * Math.abs(dx) * 0.4D;
            this.motionY += dy * Math.abs(dy) * 0.4D;
            this.motionZ += dz * Math.abs(dz) * 0.4D;
         }

         if(distance > 10.0F) {
            this.clearLeashed(true, true);
         }

         return;
      }

      // Runs once after release, restoring swimming and removing the home range set while leashed.
      if(!this.isLeashed && this.hasPathUpdated) {
         this.hasPathUpdated = false;
         this.tasks.cancel(this.moveTask);
         this.navigator.canSwim = true;
         this.pathTimeout = -1.0F;
      }

   }

   @Override
   public void updateEntityActionState() {
      this.world.profiler.startSection(StringTable4.constants[337]);
      // The modifier is removed once, on the tick the countdown reaches zero; at zero nothing
      // happens.
      if(this.stuckTicks > 0) {
         --this.stuckTicks;
         if(this.stuckTicks == 0) {
            ModifiableAttribute speedAttribute;
            (speedAttribute = this.getAttribute(AttributeSerializer.movementSpeed)).removeModifier(attackModifierEntry);
         }
      }

      // Cleared every tick, so it is only true if set again this tick, for example by code reached
      // from an onTargetUpdate or createPath override.
      this.isJumping2 = false;
      if(this.attackTarget == null) {
         this.attackTarget = this.createPath();
         if(this.attackTarget != null) {
            this.targetEntity = this.world.findPathTo(this, this.attackTarget, 16.0F, true, false, false, true);
         }
      } else if(this.attackTarget.isEntityAlive()) {
         float distance = this.attackTarget.distanceTo(this);
         if(this.canEntityBeSeen(this.attackTarget)) {
            this.onTargetUpdate(this.attackTarget, distance);
         }
      } else {
         this.attackTarget = null;
      }

      PlayerInteractionManager manager;
      if(this.attackTarget instanceof ServerPlayer && (manager = ((ServerPlayer)this.attackTarget).interactionManager).state.isCreative()) {
         this.attackTarget = null;
      }

      this.world.profiler.endSection();
      // Re-paths to the target when there is no path, and otherwise with a 1 in 20 chance per
      // tick; wandering is only considered while entityAge is under 100.
      if(!this.isJumping2 && this.attackTarget != null && (this.targetEntity == null || this.rand.nextInt(20) == 0)) {
         this.targetEntity = this.world.findPathTo(this, this.attackTarget, 16.0F, true, false, false, true);
      } else if(!this.isJumping2 && (this.targetEntity == null && this.rand.nextInt(180) == 0 || this.rand.nextInt(120) == 0 || this.stuckTicks > 0) && this.entityAge < 100) {
         this.pickWanderPath();
      }

      int pathBaseY = MathHelper.floorDouble(this.boundingBox.minY + 0.5D);
      boolean inWater = this.isInWater();
      boolean onLadder = this.isOnLadder();
      this.rotationPitch = 0.0F;
      // With no path, or on a 1 in 100 chance, control falls back to the superclass AI and the
      // path is dropped.
      if(this.targetEntity == null || this.rand.nextInt(100) == 0) {
         super.updateEntityActionState();
         this.targetEntity = null;
      } else {
         this.world.profiler.startSection(ClientStringTable.strings[905]);
         Vec3 next = this.targetEntity.positionFor(this);
         // Waypoints within twice the width horizontally count as reached; a width of 0.6 gives a
         // reach of 1.2 blocks.
         double reach = this.width * 2.0F;

         while(next != null) {
            double dx = this.posX - next.x;
            // the point is compared at its own height, so only the horizontal distance counts
            double dy = next.y - next.y;
            double dz = this.posZ - next.z;
            if(!(dx * dx + dy * dy + dz * dz < reach * reach)) {
               break;
            }

            // Advancing past reached points keeps the creature from turning back toward points it
            // already stands on.
            ++this.targetEntity.index;
            if(this.targetEntity.isComplete()) {
               next = null;
               this.targetEntity = null;
            } else {
               next = this.targetEntity.positionFor(this);
            }
         }

         this.isJumping = false;
         if(next != null) {
            double toX = next.x - this.posX;
            double toZ = next.z - this.posZ;
            double toY = next.y - (double)pathBaseY;
            // atan2 gives the heading in degrees from the x axis; subtracting 90 converts it to
            // this yaw convention.
            float targetYaw = (float)(Math.atan2(toZ, toX) * 180.0D / 3.14159265358979323846D) - 90.0F;
            float yawChange = MathHelper.wrapDegreesFloat(targetYaw - this.rotationYaw);
            this.moveForward = (float)this.getAttribute(AttributeSerializer.movementSpeed).getAttributeValue();
            // Turning is limited to 30 degrees per tick: from yaw 0 toward a target yaw of 100,
            // the creature turns to 30 this tick.
            if(yawChange > 30.0F) {
               yawChange = 30.0F;
            }

            if(yawChange < -30.0F) {
               yawChange = -30.0F;
            }

            this.rotationYaw += yawChange;
            if(this.isJumping2 && this.attackTarget != null) {
               double targetDx = this.attackTarget.posX - this.posX;
               double targetDz = this.attackTarget.posZ - this.posZ;
               float previousYaw = this.rotationYaw;
               this.rotationYaw = (float)(Math.atan2(targetDz, targetDx) * 180.0D / 3.14159265358979323846D) - 90.0F;
               // The speed is split by the angle between the path yaw and the facing yaw into
               // sideways (moveStrafing) and forward parts.
               float angle = (previousYaw - this.rotationYaw + 90.0F) * 3.1415927F / 180.0F;
               this.moveStrafing = -MathHelper.sinTable(angle) * this.moveForward;
               this.moveForward = MathHelper.cosTable(angle) * this.moveForward;
            }

            // pathBaseY is the floor of the feet height plus 0.5, so any waypoint on a higher
            // block triggers a jump.
            if(toY > 0.0D) {
               this.isJumping = true;
            }
         }

         if(this.attackTarget != null) {
            this.faceTarget(this.attackTarget, 30.0F, 30.0F);
         }

         // After the path completes above, bumping into a wall with no path makes the creature
         // jump.
         if(this.isCollidedHorizontally && !this.hasPathTarget()) {
            this.isJumping = true;
         }

         if(this.rand.nextFloat() < 0.8F && (inWater || onLadder)) {
            this.isJumping = true;
         }

         this.world.profiler.endSection();
      }
   }

   /**
    * Receives the leash distance each tick the creature is leashed and not sitting; the default
    * does nothing.
    */
   public void setMoveSpeed(float distance) {
   }

   static {
      // Built once when the class loads and shared by every creature of this kind.
      UuidEntry modifier = new UuidEntry(ATTACK_MODIFIER_ID, ClientStringTable.strings[908], 2.0D, 2);
      // The modifier starts disabled; it is added when the creature is hurt and removed when stuckTicks reaches zero.
      modifier.enabled = false;
      attackModifierEntry = modifier;
   }
}
