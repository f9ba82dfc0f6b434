package unnamed;

public final class DisplayEnums
{
    /** Maps HitType ordinals to the switch cases of the window's use click: 1 an entity, 2 a block, 0 nothing. */
    public static int[] value = new int[HitType.values().length];

    static
    {
        value[HitType.ENTITY.ordinal()] = 1;
        value[HitType.BLOCK.ordinal()] = 2;
    }
}
