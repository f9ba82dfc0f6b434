/*
 * Turns elapsed time into whole ticks plus a fractional remainder. Each advanceTimer call scales
 * elapsed seconds by timerSpeed, timerScale and a drift factor, then splits the total into ticks
 * and partialTicks.
 */
package unnamed;
import javax.swing.JPanel;

public final class PartialTickTimer
{
    private SpawnChanceRule timeSource;
    public int ticks;
    public float partialTicks;
    private long lastTimeMs;
    private float timerSpeed;
    private float timerScale;
    private float accumulatedTicks;
    private JPanel clock;
    private double lastFrameSeconds;
    private long lastSampleMs;
    private long sampleAccumulator;
    private Object clockSource;
    private double tickRate;

    public PartialTickTimer(float par1)
    {
        timerScale = 1.0F;
        tickRate = 1.0D;
        timerSpeed = par1;
        lastTimeMs = DisplayWindow.getSystemTimeMillis();
        lastSampleMs = System.nanoTime() / 0x0f4240L;
    }

    public final void advanceTimer()
    {
        long l = DisplayWindow.getSystemTimeMillis();
        long l2 = l - lastTimeMs;
        long l3 = System.nanoTime() / 0x0f4240L;
        double d = (double)l3 / 1000D;
        // A jump over one second, or backwards, resyncs the frame clock, so this call adds no
        // time.
        if(l2 > 1000L || l2 < 0L)
        {
            lastFrameSeconds = d;
        } else
        {
            sampleAccumulator += l2;
            if(sampleAccumulator > 1000L)
            {
                long l4 = l3 - lastSampleMs;
                double d1 = (double)sampleAccumulator / (double)l4;
                // About once a second, tickRate moves 20% of the way toward the display-clock to
                // nanoTime ratio.
                tickRate += (d1 - tickRate) * 0.20000000298023224D;
                lastSampleMs = l3;
                sampleAccumulator = 0L;
            }
            if(sampleAccumulator < 0L)
            {
                lastSampleMs = l3;
            }
        }
        lastTimeMs = l;

        double ticksSinceLastFrame = (d - lastFrameSeconds) * tickRate;
        lastFrameSeconds = d;
        if(ticksSinceLastFrame < 0.0D)
        {
            ticksSinceLastFrame = 0.0D;
        }
        if(ticksSinceLastFrame > 1.0D)
        {
            ticksSinceLastFrame = 1.0D;
        }
        accumulatedTicks = (float)((double)accumulatedTicks + ticksSinceLastFrame * (double)timerScale * (double)timerSpeed);
        ticks = (int)accumulatedTicks;
        accumulatedTicks -= ticks;
        // The fraction is removed first, so ticks over 10 are dropped, not carried over.
        if(ticks > 10)
        {
            ticks = 10;
        }
        partialTicks = accumulatedTicks;
    }
}
