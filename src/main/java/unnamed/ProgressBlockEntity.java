/*
 * Moves a float progress between 0 and 1 by 0.1 per onLoad call, heading toward 1 while state is
 * positive and toward 0 while it is zero. A sound plays when opening starts from exactly 0, and
 * another when closing drops below the halfway point. canPlaceAt sets state from block event 1,
 * and onLoad resends the current state as event 1 every 20th call.
 */
package unnamed;

public class ProgressBlockEntity extends WorldTileEntity
{

    private int tickCount;
    public float prevProgress;
    public int state;
    public float progress;

    public ProgressBlockEntity()
    {
    }

    @Override
    public final void onLoad()
    {
        super.onLoad();
        // % binds tighter than <<, so this reads (tickCount % 20) << 2 == 0, which is true when
        // tickCount is 20, 40, 60 and so on.
        if(++tickCount % 20 << 2 == 0)
            world.addBlockEvent(posX, posY, posZ, Blocks.progressBlock, 1, state);
        prevProgress = progress;
        if(state > 0 && progress == 0.0F)
        {
            double cx = posX + 0.5D;
            double cz = posZ + 0.5D;
            world.playSound(cx, (double)posY + 0.5D, cz, Strings.values[946], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
        }
        // A negative state matches neither clause, so progress then stays where it is.
        if(state == 0 && progress > 0.0F || state > 0 && progress < 1.0F)
        {
            float cx = progress;
            if(state > 0)
                progress += 0.1F;
            else
                progress -= 0.1F;
            if(progress > 1.0F)
                progress = 1.0F;
            // Progress is clamped to 1 before this test but to 0 only after it, so a step from 0.5
            // down toward 0 still counts as crossing the halfway point.
            if(progress < 0.5F && cx >= 0.5F)
            {
                double cz = posX + 0.5D;
                double f = posZ + 0.5D;
                world.playSound(cz, (double)posY + 0.5D, f, Strings.values[947], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
            }
            if(progress < 0.0F)
                progress = 0.0F;
        }
    }

    @Override
    public final boolean canPlaceAt(int eventId, int value)
    {
        if(eventId == 1)
        {
            state = value;
            return true;
        } else
        {
            return super.canPlaceAt(eventId, value);
        }
    }

    @Override
    public final void markDirty()
    {
        invalidateCache();
        super.markDirty();
    }
}
