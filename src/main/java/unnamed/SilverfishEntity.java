package unnamed;

/**
 * The small spider: two thirds the size of its parent, with less health, and its bite poisons on
 * normal and hard difficulty.
 */
public class SilverfishEntity extends WanderingMob2 {

    public SilverfishEntity(final AbstractWorld world) {
        super(world);
        setSize(0.7F, 0.5F);
    }

    @Override
    public void registerGoals() {
        super.registerGoals();
        getAttribute(AttributeSerializer.maxHealth)
                .setBaseValue(12.0D);
    }

    @Override
    public final boolean attackEntityAsMob(final Entity target) {
        if (super.attackEntityAsMob(target)) {
            if (target instanceof LivingEntity) {
                // 7 seconds on normal, 15 on hard; easy and peaceful add no poison.
                int seconds = 0;
                if (this.world.difficulty == Difficulty.NORMAL) {
                    seconds = 7;
                } else if (this.world.difficulty == Difficulty.HARD) {
                    seconds = 15;
                }

                if (seconds > 0) {
                    ((LivingEntity) target).addPotionEffect(new EffectInstance(StatusEffect.poison.id, seconds * 20, 0));
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
