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
        // Damage value 0 gives PASS; any other value gives SUCCESS.
        return is.itemDamage == 0 ? GlintState.PASS : GlintState.SUCCESS;
    }

    @Override
    public final void dropItem( ItemStack is, AbstractWorld world, AbstractCombatEntity entity ) {
        if ( !world.isRemote ) {
            // HUNGER applies to every damage value and is added before the damage check.
            entity.addPotionEffect( new EffectInstance( ItemDef.HUNGER.id, 2400, 0 ) );
        }
        // A damaged item replaces the parent's behaviour; damage 0 defers to super.
        if ( is.itemDamage > 0 ) {
            if ( !world.isRemote ) {
                entity.addPotionEffect( new EffectInstance( ItemDef.POISON.id, 600, 4 ) );
                entity.addPotionEffect( new EffectInstance( ItemDef.REGENERATION.id, 6000, 0 ) );
                entity.addPotionEffect( new EffectInstance( ItemDef.FIRE_RESISTANCE.id, 6000, 0 ) );
            }
        }
        else {
            super.dropItem( is, world, entity );
        }
    }

    @Override
    public final void addDrops( Projectile block, EventType type, List list ) {
        // Lists both variants, damage 0 and damage 1.
        list.add( new ItemStack( block, 1, 0 ) );
        list.add( new ItemStack( block, 1, 1 ) );
    }
    
    @Override
    public final boolean canUseOn( ItemStack is ) {
        // This uses the same damage test as getStateFor.
        return is.itemDamage > 0;
    }

}
