/*
 * An item with a stack limit of one that, when applied to a sittable animal, seats it, plays a
 * sound and uses up one from the stack; checkContact reuses checkHit with no attacker.
 */
package unnamed;

public final class EntityInteractionHandler extends Item {
    private SmokeParticle10 lastSource;
    private ActionRouter effectSound;

    public EntityInteractionHandler() {
        stackLimit = 1;
        parent = EventType.ERROR;
    }

    @Override
    public final boolean checkContact(ItemStack res, LivingEntity granter, LivingEntity receiver) {
        checkHit(res, null, granter);
        // Returns true whatever checkHit decided.
        return true;
    }

    @Override
    public final boolean checkHit(ItemStack res, AbstractCombatEntity e, LivingEntity target) {
        if (target instanceof SittableAnimal) {
            SittableAnimal b = (SittableAnimal)target;
            // Animals already sitting, and children, are left unchanged, yet the method still
            // reports true.
            if(!b.isSitting() && !b.isChild()) {
                b.setSitting(true);
                b.world.playSoundAt(b, StringTable.strings[219], 0.5f, 1.0f);
                res.count--;
            }
            return true;
        }

        return false;
    }

}
