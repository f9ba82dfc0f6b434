/*
 * An item variant keyed on damage value: damage 0 gives a RARE glint and, when dropItem runs,
 * hunger then the parent's handling; damage above 0 gives an EPIC glint, passes canUseOn and on
 * the non-remote side adds hunger, poison, regeneration and fire resistance.
 */
package unnamed;

import java.util.List;

public final class ConsumableItem extends ItemEffectEmitter {
    private ListHost effects;
    private MazeTile settings;
    private ResourceHolder7 state;
    public ConsumableItem( int id, float modifier, boolean flag ) {
        super( id, modifier, flag );
        this.consumable = true;
    }
    
    @Override
    public final GlintState getStateFor( ItemStack is ) {
        // Damage value 0 gives RARE; any other value gives EPIC.
        return is.itemDamage == 0 ? GlintState.RARE : GlintState.EPIC;
    }

    @Override
    public final void dropItem( ItemStack is, AbstractWorld world, AbstractCombatEntity entity ) {
        if ( !world.isRemote ) {
            // hunger applies to every damage value and is added before the damage check.
            entity.addPotionEffect( new EffectInstance( StatusEffect.hunger.id, 2400, 0 ) );
        }
        // Negative damage also takes the parent path, though getStateFor gives it EPIC.
        if ( is.itemDamage > 0 ) {
            if ( !world.isRemote ) {
                // Poison at amplifier 4 lasts 600, a quarter of hunger's 2400; the other two last
                // 6000.
                entity.addPotionEffect( new EffectInstance( StatusEffect.poison.id, 600, 4 ) );
                entity.addPotionEffect( new EffectInstance( StatusEffect.regeneration.id, 6000, 0 ) );
                entity.addPotionEffect( new EffectInstance( StatusEffect.fireResistance.id, 6000, 0 ) );
            }
        }
        else {
            super.dropItem( is, world, entity );
        }
    }

    @Override
    public final void addDrops( Item block, EventType type, List list ) {
        // One stack per variant, damage 0 then damage 1.
        list.add( new ItemStack( block, 1, 0 ) );
        list.add( new ItemStack( block, 1, 1 ) );
    }
    
    @Override
    public final boolean canUseOn( ItemStack is ) {
        return is.itemDamage > 0;
    }

}
