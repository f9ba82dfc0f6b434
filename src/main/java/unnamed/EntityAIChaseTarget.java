package unnamed;

/**
 * Runs after the creature's attack target and hits it when in reach, once every 20 ticks. With
 * targetClass set, only targets of that class are chased. With longMemory the chase goes on while
 * the target lives even when no path leads to it; without, it ends when the path does.
 */
public final class EntityAIChaseTarget extends AiTask {
    private CreatureEntity2 attacker;
    private Class targetClass;
    private double speed;
    private boolean longMemory;
    private PathPoints path;
    private int attackTick;
    private int delayCounter;

    public EntityAIChaseTarget(CreatureEntity2 attacker, Class targetClass, double speed, boolean longMemory) {
        this(attacker, speed, longMemory);
        this.targetClass = targetClass;
    }

    public EntityAIChaseTarget(CreatureEntity2 attacker, double speed, boolean longMemory) {
        this.attacker = attacker;
        this.speed = speed;
        this.longMemory = longMemory;
        this.priority = 3;
    }

    @Override
    public final boolean canStart() {
        LivingEntity target = this.attacker.attackTarget;
        if (target == null || !target.isEntityAlive()) {
            return false;
        }
        if (this.targetClass != null && !this.targetClass.isAssignableFrom(target.getClass())) {
            return false;
        }
        this.path = this.attacker.navigator.createPath(target);
        return this.path != null;
    }

    @Override
    public final boolean isActive() {
        LivingEntity target = this.attacker.attackTarget;
        if (target == null || !target.isEntityAlive()) {
            return false;
        }
        return this.longMemory || !this.attacker.navigator.hasReachedTarget();
    }

    @Override
    public final void onStart() {
        this.attacker.navigator.setPath(this.path, this.speed);
        this.delayCounter = 0;
    }

    @Override
    public final void onStop() {
        this.attacker.navigator.setPath(null, 0.0D);
    }

    @Override
    public final void onUpdate() {
        LivingEntity target = this.attacker.attackTarget;
        this.attacker.lookHelper.lookAt(target, 30.0F, 30.0F);
        // The path is made anew every 4 to 10 ticks, as the target moves.
        if (--this.delayCounter <= 0) {
            this.delayCounter = 4 + this.attacker.rand.nextInt(7);
            this.attacker.navigator.moveTo(target, this.speed);
        }
        this.attackTick = Math.max(this.attackTick - 1, 0);
        double reach = (double)(this.attacker.width * 2.0F * this.attacker.width * 2.0F + target.width);
        if (this.attackTick <= 0 && this.attacker.getDistanceSq(target.posX, target.posY, target.posZ) <= reach) {
            this.attackTick = 20;
            this.attacker.swingItem();
            this.attacker.attackEntityAsMob(target);
        }
    }
}
