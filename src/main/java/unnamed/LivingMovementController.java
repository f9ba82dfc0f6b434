/*
 * Drives a ridden creature from its rider each tick. It turns the creature toward the rider's yaw,
 * eases its speed toward maxSpeed and adds a boost while a jump is under way. It then probes the
 * block just ahead to start an automatic jump, sometimes wears down the rider's held tool, and
 * finally moves the entity. The fields currentSpeed, jumping and tickCounter carry state between
 * ticks. onStart and onStop reset the speed, and canStart requires a rider that is an
 * AbstractCombatEntity.
 */
package unnamed;

public final class LivingMovementController
        extends AiTask {
    public float maxSpeed;
    public boolean jumping;
    private LabelWidget3 stateHolder;
    public CreatureEntity2 entity;
    public float currentSpeed;
    private NodeComparator settings;
    public int jumpDuration;
    private Layout motionData;
    public int tickCounter;

    @Override
    public final void onUpdate() {
        AbstractCombatEntity target = (AbstractCombatEntity) entity.riddenBy;
        PathfindingCreature pathingEntity = (PathfindingCreature) entity;
        float yawStep;
        // Turns by half the yaw gap, capped at 5 degrees either way; for example, a 30 degree gap
        // gives 15, which is clamped to 5.
        if ((yawStep = MathHelper.wrapDegreesFloat(target.rotationYaw - entity.rotationYaw) * .5F) > 5F) {
            yawStep = 5F;
        }

        if (yawStep < -5F) {
            yawStep = -5F;
        }

        entity.rotationYaw = MathHelper.wrapDegreesFloat(entity.rotationYaw + yawStep);
        if (currentSpeed < maxSpeed) {
            // Closes 1% of the remaining gap each tick, so maxSpeed is only approached; with
            // maxSpeed 0.3 and currentSpeed 0, the first tick gives 0.003.
            currentSpeed += (maxSpeed - currentSpeed) * .01F;
        }

        if (currentSpeed > maxSpeed) {
            currentSpeed = maxSpeed;
        }

        int blockX = MathHelper.floorDouble(entity.posX);
        int blockY = MathHelper.floorDouble(entity.posY);
        int blockZ = MathHelper.floorDouble(entity.posZ);
        float speed = currentSpeed;
        if (jumping) {
            // The jump ends on the first tick after tickCounter has passed jumpDuration.
            if (tickCounter++ > jumpDuration) {
                jumping = false;
            }

            // The sine of the jump fraction times pi rises from 0 to 1 at mid-jump and falls back,
            // so speed peaks at 2.15 times currentSpeed.
            speed += speed * 1.15F * MathHelper.sinTable(((float) tickCounter / jumpDuration) * 3.1415927F);
        }

        float slipperiness = .91F;
        if (entity.onGround) {
            slipperiness = entity.world.getBlock(MathHelper.floorFloat(((float) blockX)), MathHelper.floorFloat(((float) blockY)) - 1, MathHelper.floorFloat(((float) blockZ))).slipperiness * .91F;
        }

        // For the default slipperiness of 0.91, 0.91 cubed is about 0.7536, which gives a friction
        // of about 0.216.
        float friction = .16277136F / (slipperiness * slipperiness * slipperiness);
        float sin = MathHelper.sinTable((pathingEntity.rotationYaw * 3.1415927F) / 180F);
        float cos = MathHelper.cosTable((pathingEntity.rotationYaw * 3.1415927F) / 180F);
        // When speed is below 1 this reduces to speed times getAIMoveSpeed() times friction.
        float moveSpeed = speed * ((pathingEntity.getAIMoveSpeed() * friction) / Math.max(speed, 1F));
        float offsetX = -(moveSpeed * sin);
        float offsetZ = moveSpeed * cos;
        // Keeps only the dominant axis and extends it by half the entity's width, so the probe
        // falls past the entity's edge in the direction it faces.
        if (MathHelper.absFloat(offsetX) > MathHelper.absFloat(offsetZ)) {
            if (offsetX < 0F) {
                offsetX -= entity.width / 2F;
            }

            if (offsetX > 0F) {
                offsetX += entity.width / 2F;
            }

            offsetZ = 0F;
        } else {
            offsetX = 0F;
            if (offsetZ < 0F) {
                offsetZ -= entity.width / 2F;
            }

            if (offsetZ > 0F) {
                offsetZ += entity.width / 2F;
            }
        }

        int aheadX = MathHelper.floorDouble(entity.posX + offsetX);
        int aheadZ = MathHelper.floorDouble(entity.posZ + offsetZ);
        PathNode size = new PathNode(MathHelper.floorFloat(entity.width + 1F), MathHelper.floorFloat(entity.height + target.height + 1F), MathHelper.floorFloat(entity.width + 1F));
        // Probes only when the ahead point lies in a different block column.
        if (((blockX != aheadX) || (blockZ != aheadZ))) {
            Block3 block;
            // Gives 0 when the current block, or the block under a hollowComponent-material block,
            // passes isFluidBlock; no automatic jump is tried then.
            int canStep = (isFluidBlock(block = entity.world.getBlock(blockX, blockY, blockZ)) || (block.material == Block.hollowComponent && isFluidBlock(entity.world.getBlock(blockX, blockY - 1, blockZ)))) ? 0 : 1;
            // Jumps when the block ahead at feet level gives node type 0 and the cells above both
            // the entity and the block ahead give type 1.
            if (canStep != 0 && PathFinder.getPathNodeType(entity, aheadX, blockY, aheadZ, size, false, false, true) == 0 && PathFinder.getPathNodeType(entity, blockX, blockY + 1, blockZ, size, false, false, true) == 1 && PathFinder.getPathNodeType(entity, aheadX, blockY + 1, aheadZ, size, false, false, true) == 1) {
                pathingEntity.jumpHelper.jumping = true;
            }
        }

        ItemStack heldItem;
        // Wear happens only for a rider that is not invulnerable, at half of maxSpeed or more,
        // outside a jump, with a 0.6% chance per tick.
        if (!target.abilities.invulnerable && currentSpeed >= (maxSpeed * .5F) && entity.rand.nextFloat() < .006F && !jumping)
            if ((heldItem = target.inventory2.getCurrentItem()) != null && heldItem.item == DropTypes.TOOL) {
                heldItem.damageItem(1, target);
                // A used-up tool is swapped in the same slot for a DropTypes.ITEM stack that keeps
                // its tag compound.
                if (heldItem.count == 0) {
                    ItemStack replacement = new ItemStack(DropTypes.ITEM);
                    replacement.tagCompound = heldItem.tagCompound;
                    target.inventory2.mainSlots[target.inventory2.currentSlot] = replacement;
                }
            }

        entity.moveEntityWithHeading(0F, speed);
    }

    @Override
    public final void onStop() {
        jumping = false;
        currentSpeed = 0F;
    }

    @Override
    public final boolean canStart() {
        return entity.canBeCollidedWith() && (entity.riddenBy != null && entity.riddenBy instanceof AbstractCombatEntity) && (jumping || entity.canBeSteered());
    }

    public LivingMovementController(final CreatureEntity2 entity, final float maxSpeed) {
        this.priority = 7;
        this.entity = entity;
        this.maxSpeed = maxSpeed;
    }

    private static boolean isFluidBlock(final Block3 block) {
        return block.getRenderType() == 10 || block instanceof AbstractPipeBlock;
    }

    @Override
    public final void onStart() {
        currentSpeed = 0F;
    }
}
