package unnamed;

/** Base class for an effect projectile that may apply an effect to its shooter after use. */
public class EffectProjectile extends Item
{
    private int amplifier;
    private int durationSeconds;
    private int level;
    public boolean showParticles;
    private int maxStack;
    private float range;
    private boolean chanceSet;
    private float chance;
    private int dropTicks;
    private StatusEffect icon;

    /**
     * Constructor for an effect projectile.
     *
     * @param maxStack the value returned by getStackLimit
     * @param range the value returned by getSpeed
     * @param showParticles the value stored in showParticles
     */
    public EffectProjectile(int maxStack, float range, boolean showParticles)
    {
        this.maxStack = maxStack;
        this.showParticles = showParticles;
        this.range = range;
        parent = EventType.DISMISS;
    }

    /**
     * Constructor for an effect projectile with default range.
     *
     * @param maxStack the value returned by getStackLimit
     * @param showParticles the value stored in showParticles
     */
    public EffectProjectile(int maxStack, boolean showParticles)
    {
        // The default range is 0.6; getSpeed returns it unless a subclass overrides getSpeed.
        this(maxStack, 0.6f, showParticles);
    }

    /**
     * Sets the flag that is handed to the shooter's check before use.
     *
     * @return the current instance (for chaining)
     */
    public final EffectProjectile markChanceSet()
    {
        this.chanceSet = true;
        return this;
    }

    @Override
    public ItemStack processStack(ItemStack stack, AbstractWorld world, AbstractCombatEntity shooter)
    {
        // One item is taken from the stack before any effect, and the same stack is returned, so
        // its count can reach 0 here.
        stack.count--;
        // Goes through the overridable getters, so subclasses can vary both values per stack.
        shooter.foodStats.addFoodAndSaturation(getStackLimit(stack), getSpeed(stack));
        // The pitch is random in the range 0.9 up to 1.0.
        world.playSoundAt(shooter, StringTable4.constants[88], 0.5f,
                        world.rand.nextFloat() * 0.1f + 0.9f);
        onHitEffect(stack, world, shooter);
        return stack;
    }

    public int getStackLimit(ItemStack stack)
    {
        return this.maxStack;
    }

    public float getSpeed(ItemStack stack)
    {
        return this.range;
    }

    /**
     * Applies the configured effect to the shooter by chance, on the server side only.
     *
     * @param stack the stack thrown by the shooter
     * @param world the world the shooter is in
     * @param shooter the shooter of the projectile
     */
    public void onHitEffect(ItemStack stack, AbstractWorld world, AbstractCombatEntity shooter)
    {
        // Runs on the server only. An amplifier of 0, which is the value until configure sets one,
        // never applies an effect. Because nextFloat is in [0, 1), a chance of 0 never applies and
        // a chance of 1 or more always does.
        if (!world.isRemote && amplifier > 0 && world.rand.nextFloat() < chance)
        {
            // Seconds become ticks at 20 per second, so 30 seconds gives 600 ticks.
            shooter.addPotionEffect(new EffectInstance(amplifier, durationSeconds * 20,
                                                 level));
        }
    }

    /**
     * Sets the effect parameters and returns the current instance.
     *
     * @param amplitude the amplitude of the effect
     * @param durationSeconds the duration in seconds
     * @param level the level passed on to the effect
     * @param chance the chance to apply the effect
     * @return the current instance with the newly set parameters
     */
    public final EffectProjectile configure(int amplitude, int durationSeconds,
                                            int level, float chance)
    {
        this.amplifier = amplitude;
        this.durationSeconds = durationSeconds;
        this.level = level;
        this.chance = chance;
        return this;
    }

    @Override
    public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity shooter)
    {
        if (shooter.canUseTool(this.chanceSet))
        {
            // The stack and 32 are passed on only when the shooter's check accepts the chanceSet
            // flag.
            shooter.setOpenContainer(stack, 32);
        }
        return stack;
    }

    @Override
    public final EnchantmentCategory getUseAction() {
        return EnchantmentCategory.EAT;
    }

    @Override
    public final int getNone() { return 0x20; }
}
