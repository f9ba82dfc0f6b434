/*
 * Builds a particle whose inherited fields come straight from constructor arguments, with two
 * factories for common presets that use BlendMode.NONE.
 */
package unnamed;

public final class ProjectileEntity extends AbstractParticle {
    private ItemParticle projectileOwner;
    private ProgressScreen projectileMotion;

    /**
     * Defaults to non-looping, zero duration and LINEAR attenuation; the factories below use NONE
     * instead.
     */
    public ProjectileEntity(ResourceLocation world, float targetX, float targetY, float targetZ, float width, float height) {
        // The six-argument form reorders its arguments: targetZ moves after the blend mode in the
        // full constructor's list.
        this(world, targetX, targetY, false, 0, BlendMode.LINEAR, targetZ, width, height);
    }

    public ProjectileEntity(ResourceLocation world, float targetX, float targetY, boolean looping, int duration, BlendMode direction, float targetZ, float width, float height) {
        super(world);
        // Mapping: targetX to friction, targetY to size, targetZ to scale, width to velocity,
        // height to alpha, looping to alive, duration to age.
        friction = targetX;
        size = targetY;
        this.scale = targetZ;
        this.velocity = width;
        this.alpha = height;
        this.alive = looping;
        age = duration;
        blendMode = direction;
    }

    /**
     * Sets friction to 0.25 and size to targetY, leaving every other value false, zero or NONE.
     */
    public static ProjectileEntity createWithSpeed(ResourceLocation world, float targetY) {
        float targetX = 0.25f;
        boolean looping = false;
        int duration = 0;
        BlendMode blendMode = BlendMode.NONE;
        float targetZ = 0.0f;
        float width = 0.0f;
        float height = 0.0f;

        return new ProjectileEntity(world, targetX, targetY, looping, duration, blendMode, targetZ, width, height);
    }

    /**
     * Same as createWithSpeed except that friction and size are both 1.0.
     */
    public static ProjectileEntity createDefault(ResourceLocation world) {
        float targetX = 1.0f;
        float targetY = 1.0f;
        boolean looping = false;
        int duration = 0;
        BlendMode blendMode = BlendMode.NONE;
        float targetZ = 0.0f;
        float width = 0.0f;
        float height = 0.0f;

        return new ProjectileEntity(world, targetX, targetY, looping, duration, blendMode, targetZ, width, height);
    }


}
