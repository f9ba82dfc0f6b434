package unnamed;

public class CreatureEntity
extends MobEntity {
    private MotionSettings modelHolder;
    private Distributor pathSource;

    private CreatureEntity copy() {
        return new CreatureEntity(this.world);
    }

    @Override
    public final boolean interact(AbstractCombatEntity entity) {
        ItemStack heldItem = entity.inventory2.getCurrentItem();
        // Holding the weapon with a timer of at least 0: a stack of one is replaced by ammo, which
        // happens even in creative mode. Larger stacks lose one item only outside creative mode,
        // and only when the ammo could be put into the inventory.
        if (heldItem != null && heldItem.item == DropTypes.WEAPON && this.getTimer() >= 0) {
            if (heldItem.count == 1) {
                entity.inventory2.setEntry(entity.inventory2.currentSlot, new ItemStack(DropTypes.AMMO));
                return true;
            }
            if (entity.inventory2.insertStack(new ItemStack(DropTypes.AMMO)) && !entity.abilities.creative) {
                entity.inventory2.getEntryAt(entity.inventory2.currentSlot, 1);
                return true;
            }
        }
        if (heldItem != null) {
            if (heldItem.item == DropTypes.ARROW && this.getTimer() >= 0) {
                this.setDead();
                this.world.spawnParticle(ClientStrings.stringTable[939], this.posX, this.posY + this.height / 2.0f, this.posZ, 0.0, 0.0, 0.0);
                // Effects play on both sides. Only the server spawns the replacement mob and the
                // five drops. The mob copies this one's position, rotation, health and body yaw.
                if (!this.world.isRemote) {
                    MobEntity mobEntity = new MobEntity(this.world);
                    mobEntity.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
                    mobEntity.setHealth(this.getHealth());
                    mobEntity.renderYawOffset = this.renderYawOffset;
                    this.world.addEntity(mobEntity);
                    for (int i = 0; i < 5; ++i) {
                        this.world.addEntity(new ItemEntity(this.world, this.posX, this.posY + this.height, this.posZ, new ItemStack(Blocks.redMushroom)));
                    }
                    heldItem.damageItem(1, entity);
                    this.playSound(StringConstants.stringTable[834], 1.0f, 1.0f);
                }
                // Returns true on client and server alike, so both sides treat the interaction as
                // handled.
                return true;
            }
        }
        return super.interact(entity);
    }

    public CreatureEntity(AbstractWorld world) {
        super(world);
        this.setSize(0.9f, 1.3f);
    }

    /**
     * Both overrides ignore the other entity and return a fresh instance in this entity's world.
     */
    @Override
    public final MobEntity copyWith(AbstractTimedEntity other) {
        return this.copy();
    }

    @Override
    public final AbstractTimedEntity wrap(AbstractTimedEntity other) {
        return this.copy();
    }
}
