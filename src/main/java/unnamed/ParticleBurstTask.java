/*
 * AI task that pairs a MergingSlime with its nearest mergeable neighbour and, after 60 ticks of
 * approach, spawns the entity returned by wrap. canStart picks the target, onUpdate turns and
 * walks toward it each tick and performs the merge. isActive keeps the task running while the
 * target is alive, still merging and fewer than 60 ticks have passed. onStop clears the target and
 * the tick count, so a later run starts fresh.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class ParticleBurstTask extends AiTask {

    private MergingSlime entity;
    private AbstractWorld world;
    private double speed;
    private TaskContext context;
    private int ticks;
    private AccountEntry helper;
    private MergingSlime target;

    public ParticleBurstTask(MergingSlime i, double d) {
        entity = i;
        world = i.world;
        speed = d;
        priority = 3;
    }

    @Override
    public final void onUpdate() {
        entity.lookHelper.lookAt(target, 10.0F, entity.getVerticalFaceSpeed());
        entity.navigator.moveTo(target, speed);
        // Pre-increment counts this tick; the merge needs ticks of at least 60 and a squared
        // distance below 9, that is closer than 3 blocks. isActive returns false once ticks
        // reaches 60.
        if (++ticks >= 60 && entity.getDistanceSqToEntity(target) < 9D) {
            AbstractTimedEntity timed = entity.wrap((AbstractTimedEntity) target);
            // If wrap returns null, nothing else happens: no stats, timers or spawn.
            if (timed == null) {
                return;
            }
            AbstractCombatEntity linked = entity.linkedPlayer;
            // The entity's linked player gets the stats; the target's is used only when the entity
            // has none.
            if (linked == null && target.linkedPlayer != null) {
                linked = target.linkedPlayer;
            }
            if (linked != null) {
                linked.addStat(ItemRegistry.nonaryEntry, 1);
                if (entity instanceof MobEntity) {
                    linked.addStat(ItemRegistry.senaryEntry, 1);
                }
            }
            // Both parents get timer 6000 and mergeTimer 0, while the new entity gets timer -24000
            // and is placed at the entity's position.
            entity.setTimer(6000);
            target.setTimer(6000);
            entity.mergeTimer = 0;
            target.mergeTimer = 0;
            timed.setTimer(-24000);
            timed.setPositionAndRotation(entity.posX, entity.posY, entity.posZ, 0F, 0F);
            world.addEntity(timed);
            Random random = entity.rand;
            // Seven particles with small Gaussian motion, spread within plus or minus one width
            // horizontally and from 0.5 up to 0.5 plus the entity's height vertically.
            for (int i = 0; i < 7; i++) {
                double motionX = random.nextGaussian() * 0.02D;
                double motionY = random.nextGaussian() * 0.02D;
                double motionZ = random.nextGaussian() * 0.02D;
                world.spawnParticle(ClientStrings.stringTable[285], 
                        entity.posX + (random.nextFloat() * entity.width * 2F) - entity.width, 
                        entity.posY + 0.5D + (random.nextFloat() * entity.height), 
                        entity.posZ + (random.nextFloat() * entity.width * 2F) - entity.width, 
                        motionX, motionY, motionZ);
            }
            if (world.worldInfo.getExtras().isFlagSet(StringConstants.stringTable[840])) {
                // Orb value is nextInt(7) + 1, so from 1 to 7, and the orb spawns only when the
                // world flag is set.
                world.addEntity(new ExperienceOrb(world, entity.posX, entity.posY, entity.posZ, random.nextInt(7) + 1));
            }
        }
    }


    @Override
    public final boolean isActive() {
        if (target.isEntityAlive() && target.isMerging() && ticks < 60) {
            return true;
        }
        return false;
    }


    @Override
    public final boolean canStart() {
        if (!entity.isMerging()) {
            return false;
        }
        ParticleBurstTask self = this;
        AbstractWorld world = this.world;
        Class class1 = entity.getClass();
        // Candidates are entities of the same class inside the bounding box grown by 8 on each
        // side, not within a radius.
        BoundingBox2 axisalignedbb = entity.boundingBox.inflate(8D, 8D, 8D);
        List list = world.getEntitiesOfClassInBox(class1, axisalignedbb, (EntitySelector) null);
        // Starting at Double.MAX_VALUE lets the first mergeable candidate always win; later ones
        // replace it only when strictly closer.
        double d = Double.MAX_VALUE;
        MergingSlime nearest = null;
        for (MergingSlime candidate : (List<MergingSlime>) list) {
            if (self.entity.canMergeWith(candidate) && self.entity.getDistanceSqToEntity(candidate) < d) {
                nearest = candidate;
                d = entity.getDistanceSqToEntity(candidate);
            }
        }
        target = nearest;
        // Returns false when no candidate passes canMergeWith, which leaves target null.
        if (target != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void onStop() {
        // Resetting ticks is needed because isActive fails once ticks reaches 60.
        target = null;
        ticks = 0;
    }
}
