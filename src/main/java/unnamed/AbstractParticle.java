/*
 * Abstract base that keeps particle state in public fields and serves it through final Animatable
 * getters. Subclasses update state by writing the fields, and callers read it through the
 * interface.
 */
package unnamed;

public abstract class AbstractParticle implements Animatable
{
    private ResourceLocation world;
    private SpriteSet spriteData;
    public float scale, velocity, size, alpha, friction;
    public boolean alive;
    public int age;
    public BlendMode blendMode;

    @Override
    public final BlendMode getTarget()
    {
        return blendMode;
    }

    /**
     * Getters do not follow field names: getOffsetY returns alpha, getOffsetX friction, getScale
     * velocity, getMinX size and getAlpha scale.
     */
    @Override
    public final float getOffsetY()
    {
        return alpha;
    }

    @Override
    public final boolean isPressed()
    {
        return alive;
    }

    @Override
    public final float getOffsetX()
    {
        return friction;
    }

    @Override
    public final float getScale()
    {
        return velocity;
    }

    public AbstractParticle(final ResourceLocation resourcelocation)
    {
        // friction and size start at 1, while scale, velocity and alpha keep the float default of
        // 0.
        friction = 1.0F;
        size = 1.0F;
        alive = false;
        age = 0;
        blendMode = BlendMode.LINEAR;
        world = resourcelocation;
    }

    @Override
    public final float getMinX()
    {
        return size;
    }

    @Override
    public final ResourceLocation getLayout()
    {
        return world;
    }

    @Override
    public final int getIndex()
    {
        return age;
    }

    @Override
    public final float getAlpha()
    {
        return scale;
    }
}
