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
    public HitType mode;
    public int left;
    public int right;
    public int top;
    public int bottom;
    private BootstrapRegistry registry;
    private MotionEntity motion;
    private BytePacket3 packet;

    public HitResult(int l, int r, int t, int b, Vec3 vec, boolean flag)
    {
        // A true flag selects HitType.BLOCK and false selects HitType.AIR_TYPE; the five-argument
        // constructor always passes true.
        mode = flag ? HitType.BLOCK : HitType.AIR_TYPE;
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
        // Entity-based handlers use HitType.ENTITY and leave the four bounds at 0.
        mode = HitType.ENTITY;
        entity = e;
        offset = vec;
    }
}
