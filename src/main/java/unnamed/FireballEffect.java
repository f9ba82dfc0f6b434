/*
 * An item that stacks to 16. When used, it takes one from the stack unless the caster is in
 * creative mode and plays a sound; off the remote side, it also spawns a ParticleEmitter tied to
 * the caster.
 */
package unnamed;

public final class FireballEffect extends Item {
    private BitPatternCallable cooldownOwner = null;
    private BiomeSource cloudTexture = null;
    private RandomizedStructure structure = null;
    
    @Override
    public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity caster) {
        if (!caster.abilities.creative) {
            --stack.count;
        }
        
        // Pitch is 0.4 divided by a random value in [0.8, 1.2), so it falls between about 0.33 and
        // 0.5.
        world.playSoundAt(caster, ClientStrings.stringTable[387], 0.5F, 0.4F / (this.random.nextFloat() * 0.4F + 0.8F));
        if (!world.isRemote) {
            ParticleEmitter emitter = new ParticleEmitter(world, caster);
            world.addEntity(emitter);
        }
        return stack;
    }

    public FireballEffect() {
        this.stackLimit = 16;
        this.parent = EventType.ROOT;
    }
}
