/*
 * Defines a block type whose overrides return constants regardless of their argument, so all
 * instances behave alike apart from the id and data passed to the constructor.
 */
package unnamed;

public final class FixedLengthSegment extends BlockType
{
    @Override
    public final int getLightOpacity(int value)
    {
        // Evaluates to 41 for every input value.
        return 1 + 40;
    }

    private EdgeTracer tracer;

    private Scoreboard registry;

    private Object endOverride;

    private StateHolder10 state;

    @Override
    public final int getTickRate()
    {
        return 1;
    }

    public FixedLengthSegment(int id, int data)
    {
        // EnchantmentData and name are fixed; only id and data vary per instance.
        super(id, data, EnchantmentData.ARMOR_HEAD);
        unlocalizedName = StringTable.values[475];
    }

    @Override
    public final int getMetaBits(int value)
    {
        return 1;
    }
}
