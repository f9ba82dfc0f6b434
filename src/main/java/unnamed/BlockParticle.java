package unnamed;

/** A textured particle that keeps the velocity it was created with. */
public final class BlockParticle extends TexturedParticle
{
    private AbstractArgumentParser sound;
    private SpawnRegistry registry;
    private Object block;
    private LevelInfo source;
    private Object tooltip;
    private Block3 holder;
    private Object message;

    /**
     * Constructor for a block particle.
     *
     * @param world the world instance
     * @param x the x coordinate
     * @param y the y coordinate
     * @param z the z coordinate
     * @param vx the initial x velocity
     * @param vy the initial y velocity
     * @param vz the initial z velocity
     * @param source the source block state
     * @param multiplier the value passed on to the base particle
     */
    public BlockParticle(AbstractWorld world, double x, double y, double z,
                         double vx, double vy, double vz,
                         Block3 source, int multiplier)
    {
        super(world, x, y, z, vx, vy, vz, source, multiplier);
        // These are assigned after the super call, so the given velocities replace whatever the
        // base constructor stored.
        this.motionX = vx;
        this.motionY = vy;
        this.motionZ = vz;
    }
}
