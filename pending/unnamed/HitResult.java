package unnamed;

public final class HitResult
{

    /**
     * Fields print in the order mode, left, right, top, bottom, offset, entity, closed by '}'.
     */
    @Override
    public final String toString()
    {
        return LiteralStrings.strings[776] + mode + LiteralStrings.strings[673] + left + LiteralStrings.strings[674] + right + LiteralStrings.strings[777] + top +
            LiteralStrings.strings[778] + bottom + LiteralStrings.strings[779] + offset + LiteralStrings.strings[780] + entity + '}';
    }

    public Vec3 offset;
    public Entity entity;
    public Mode mode;
    public int left;
    public int right;
    public int top;
    public int bottom;
    private BootstrapRegistry registry;
    private MotionEntity motion;
    private BytePacket3 packet;

    public HitResult(int l, int r, int t, int b, Vec3 vec, boolean flag)
    {
        // A true flag selects Mode.FIRST and false selects Mode.SECOND; the five-argument
        // constructor always passes true.
        mode = flag ? Mode.FIRST : Mode.SECOND;
        left = l;
        right = r;
        top = t;
        bottom = b;
        offset = Vec3.of(vec.x, vec.y, vec.z);
    }

    public HitResult(int l, int r, int t, int b, Vec3 vec)
    {
        this(l, r, t, b, vec, true);
    }

    public HitResult(Entity e)
    {
        this(e, Vec3.of(e.posX, e.posY, e.posZ));
    }

    public HitResult(Entity e, Vec3 vec)
    {
        // Entity-based handlers use Mode.THIRD and leave the four bounds at 0.
        mode = Mode.THIRD;
        entity = e;
        offset = vec;
    }
}
