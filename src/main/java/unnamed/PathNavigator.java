/*
 * Plans and stores paths for a creature entity. It asks the world to search toward an entity or a
 * block position, but only when canFollowPath allows. The canUpdate, inLiquid, canSwim and
 * requiresFloorCheck flags are passed unchanged to each search. setPath stores the result,
 * optionally trims it, and records the speed, tick count and a position snapshot. canFitAt and
 * isAreaPassable test a box of blocks, keeping only the cells that lie ahead along a direction.
 */
package unnamed;

public final class PathNavigator {
  public PathPoints             currentPath;
  public double                 speed;
  public CreatureEntity2        entity;
  private AbstractWorld                blockAccess;
  public int                    ticks;
  private ModifiableAttribute       speedAttribute;
  public boolean                canUpdate     = true;
  private DiscordRpcConnection               entityAttributes;
  private ComponentKey             nodeEvaluator;
  public boolean                inLiquid;
  public boolean                canSwim;
  public boolean                requiresFloorCheck;
  public boolean                shouldTrim;
  public Vec3                    position = Vec3.of(0d, 0d, 0d);
  public int                    lastTicks;
  
  private float getSpeed() {
    return (float) this.speedAttribute.getAttributeValue();
  }
  
  public PathNavigator(final CreatureEntity2 entity, final AbstractWorld blockAccess) {
    this.entity = entity;
    this.blockAccess = blockAccess;
    // The value that getSpeed passes to path searches comes from the entity's followRange
    // attribute, not from a movement attribute.
    this.speedAttribute = entity.getAttribute(AttributeSerializer.followRange);
  }
  
  private boolean canNavigate() {
    return entity.isInWater() || entity.handleLavaMovement();
  }
  
  public final PathPoints createPath(final Entity target) {
    if (!this.canFollowPath()) {
      return null;
    } else {
      return this.blockAccess.findPathTo(this.entity, target, this.getSpeed(), this.canUpdate, this.inLiquid, this.canSwim, this.requiresFloorCheck);
    }
  }
  
  /**
   * Searching is allowed for a passenger, for a floor-checking navigator in water or lava, or for
   * an ZombieEntity that is riding with a WanderingAnimal as its rider.
   */
  public final boolean canFollowPath() {
    // Being on the ground is enough by itself, while water or lava counts only when
    // requiresFloorCheck is set.
    return this.entity.onGround || (this.requiresFloorCheck && this.canNavigate()) || (this.entity.isRiding() && this.entity instanceof ZombieEntity && this.entity.riddenBy instanceof WanderingAnimal);
  }
  
  public final boolean moveTo(final double posX, final double posY, final double posZ, final double speed) {
    // Y is truncated while X and Z are floored, so y = -0.5 gives 0 where floor would give -1. A
    // null path from createPathTo makes setPath clear currentPath and return false.
    return this.setPath(this.createPathTo(MathHelper.floorDouble(posX), (int) posY, MathHelper.floorDouble(posZ)), speed);
  }
  
  public final boolean hasReachedTarget() {
    // Having no path at all counts as having reached the target.
    return currentPath == null || currentPath.isComplete();
  }
  
  public final PathPoints createPathTo(final double x, final double y, final double z) {
    if (!this.canFollowPath()) {
      return null;
    } else {
      return this.blockAccess.createBlockDamage(this.entity, MathHelper.floorDouble(x), (int) y, MathHelper.floorDouble(z), this.getSpeed(), this.canUpdate, this.inLiquid, this.canSwim, this.requiresFloorCheck);
    }
  }
  
  /**
   * Runs only when the block at the entity's feet (minY + 0.5) cannot see the sky; the path is then
   * shortened at the first point that sees the sky, and left unchanged if none does.
   */
  private void trimPath() {
    if (!this.blockAccess.isOpenToSky(MathHelper.floorDouble(this.entity.posX), (int) (this.entity.boundingBox.minY + 0.5d), MathHelper.floorDouble(this.entity.posZ))) {
      for (var i = 0; i < this.currentPath.count; i++) {
        if (this.blockAccess.isOpenToSky(this.currentPath.points[i].x, this.currentPath.points[i].y, this.currentPath.points[i].z)) {
          // Drops the sky-open point and the one before it: if the first open point is at index 3,
          // count becomes 2 and points 0 and 1 remain.
          this.currentPath.count = (int) (i - 1);
          break;
        }
      }
    }
  }
  
  /**
   * The box is centred on startX/startZ, so sizeX 3 with startX 10 covers x 9 to 11. posX and posZ
   * act as a direction. Only blocks on the layer below startY are tested for materials.
   */
  public final boolean canFitAt(final int startX, final int startY, final int startZ, final int sizeX, final int sizeY, final int sizeZ, final Vec3 vec3d, final double posX, final double posZ) {
    final var i = startX - sizeX / 2;
    final var j = startZ - sizeZ / 2;
    if (!this.isAreaPassable(i, startY, j, sizeX, sizeY, sizeZ, vec3d, posX, posZ)) {
      return false;
    } else {
      for (var x = i; x < i + sizeX; ++x) {
        for (var z = j; z < j + sizeZ; ++z) {
          final var d0 = x + 0.5d - vec3d.x;
          final var d1 = z + 0.5d - vec3d.z;
          // The dot product keeps only cells whose centre is not behind vec3d. With vec3d.x 10.2,
          // x 9 and direction (1, 0), d0 is -0.3, so the cell is skipped.
          if (d0 * posX + d1 * posZ >= 0.0D) {
            final var block = this.blockAccess.getBlockStateAt(x, startY - 1, z);
            final var material = block.material;
            if (material == Block.hollowComponent) {
              return false;
            }
            // Ice material blocks the box only while the entity is out of water.
            if (material == Block.iceComponent && !this.entity.isInWater()) {
              return false;
            }
            if (material == Block.bedComponent) {
              return false;
            }
          }
        }
      }
      return true;
    }
  }
  
  private boolean isAreaPassable(final int startX, final int startY, final int startZ, final int sizeX, final int sizeY, final int sizeZ, final Vec3 vec3d, final double posX, final double posZ) {
    for (var x = startX; x < startX + sizeX; ++x) {
      for (var y = startY; y < startY + sizeY; ++y) {
        for (var z = startZ; z < startZ + sizeZ; ++z) {
          final var d0 = x + 0.5d - vec3d.x;
          final var d1 = z + 0.5d - vec3d.z;
          // Cells behind the direction are skipped, so they never make the area impassable.
          if (d0 * posX + d1 * posZ < 0.0D) {
            continue;
          }
          final var block = this.blockAccess.getBlockStateAt(x, y, z);
          if (!block.isPassable(this.blockAccess, x, y, z)) {
            return false;
          }
        }
      }
    }
    return true;
  }
  
  public final boolean moveTo(final Entity targetPath, final double speed) {
    final var path = this.createPath(targetPath);
    // Fails both when no path is found and when setPath rejects a path whose count is 0.
    if (path != null && this.setPath(path, speed)) {
      return true;
    } else {
      return false;
    }
  }
  
  public final Vec3 getPosition() {
    // The Y value is a block height from getNextNodeIndex.
    return Vec3.of(this.entity.posX, this.getNextNodeIndex(), this.entity.posZ);
  }
  
  public final boolean setPath(final PathPoints newPath, final double newSpeed) {
    if (newPath == null) {
      this.currentPath = null;
      return false;
    }
    // An equal path does not replace the stored object, so trimming below acts on whichever path
    // is kept.
    if (!newPath.sameAs(this.currentPath)) {
      this.currentPath = newPath;
    }
    if (this.shouldTrim) {
      this.trimPath();
    }
    if (this.currentPath.count == 0) {
      return false;
    }
    this.speed = newSpeed;
    final var point3d = this.getPosition();
    // The snapshot is copied into the existing position object field by field rather than by
    // replacing the object.
    this.lastTicks = this.ticks;
    this.position.x = point3d.x;
    this.position.y = point3d.y;
    this.position.z = point3d.z;
    return true;
  }
  
  public final boolean hasPath() {
    return !this.hasReachedTarget();
  }

  public final void clearPath() {
    this.currentPath = null;
  }

  private int getNextNodeIndex() {
    // Scans upward from minY for the first block that is neither air nor water and returns its
    // height. With minY 62.3, water at 62 and 63 and stone at 64, it returns 64.
    if (this.entity.isInWater() && this.requiresFloorCheck) {
      var i = (int) this.entity.boundingBox.minY;
      var block = this.blockAccess.getBlockStateAt(MathHelper.floorDouble(this.entity.posX), i, MathHelper.floorDouble(this.entity.posZ));
      var j = 0;
      do {
        if (block != Blocks.air && block != Blocks.water) {
          return i;
        }
        ++i;
        block = this.blockAccess.getBlockStateAt(MathHelper.floorDouble(this.entity.posX), i, MathHelper.floorDouble(this.entity.posZ));
        ++j;
      } while (j <= 16);
      return (int) this.entity.boundingBox.minY;
    } else {
      // Adding 0.5 before truncating rounds near-whole heights up: a minY of 63.6 gives 64.
      return (int) (this.entity.boundingBox.minY + 0.5d);
    }
  }
}
