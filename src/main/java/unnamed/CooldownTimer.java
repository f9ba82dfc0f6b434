package unnamed;

public final class CooldownTimer extends EdgeTracer {

    private LogFormatter context;

    private boolean enabled;

    private EventHandler handler;

    private InputHandler listener;

    private Object registry;

    private int remainingTicks;

    private EntityShadowRenderer settings;

    private ArmorInventorySlot matcher;

    public CooldownTimer(CreatureEntity2 world, boolean enabled)
    {
        super(world);

        this.world = world;
        this.enabled = enabled;
    }

    @Override
    public final void onStop()
    {
        if (this.enabled)
            this.hitResult.setOpen(this.world.world, this.blockX, this.blockY, this.blockZ, false);
    }

    @Override
    public final boolean isActive()
    {
        // True only while enabled, ticks remain and the parent is active; ticks start at zero, so
        // false until onStart sets them.
        return !(!this.enabled || this.remainingTicks <= 0 || !super.isActive());
    }

    @Override
    public final void onStart()
    {
        // stays active for 20 more ticks
        this.remainingTicks = 20;

        this.hitResult.setOpen(this.world.world, this.blockX, this.blockY, this.blockZ, true);
    }

    @Override
    public final void onUpdate()
    {
        // Counts down before the parent update; 20 updates after onStart reach zero.
        this.remainingTicks--;
        super.onUpdate();
    }

}
