/*
 * A status effect that reports itself as instant and applies on any tick where the remaining
 * duration is above zero.
 */
package unnamed;

public final class ConditionalSlot2 extends StatusEffect
{
    private GeneralUtils dimension;
    private BlockEntityRenderer layout;

    public ConditionalSlot2(int id, boolean isBad, int color)
    {
        super(id, isBad, color);
    }

    @Override
    public boolean isInstant()
    {
        return true;
    }

    @Override
    public boolean canApplyAtTick(int duration, int amplifier)
    {
        // The amplifier is ignored, so a duration of 0 or less is the only thing that stops it.
        return duration > 0;
    }
}
