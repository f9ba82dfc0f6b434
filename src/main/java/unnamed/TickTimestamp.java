/*
 * Holds a time, a tick count and a fraction. advance builds a new instance and leaves this one
 * unchanged.
 */
package unnamed;
import paulscode.sound.Source;

public class TickTimestamp
{
    private Object seed;
    private double fraction;
    private Object timeUnit;
    public int tick;
    public long time;
    private Object clock;
    private Source source;
    
    public TickTimestamp(final long time, final int tick, final double fraction) {
        this.time = time;
        this.tick = tick;
        this.fraction = fraction;
    }
    
    public static long getTime(final TickTimestamp timestamp) {
        return timestamp.time;
    }
    
    public static int getTick(final TickTimestamp timestamp) {
        return timestamp.tick;
    }
    
    @Override
    public String toString() {
        // Prints the three values between labels from the message table and ends with a closing
        // brace.
        return MessageStrings.values[59] + this.time + MessageStrings.values[60] + this.tick + MessageStrings.values[61] + this.fraction + '}';
    }
    
    public final TickTimestamp advance(final long l) {
        // The fraction is long-by-int division, so it truncates before widening to double. With
        // time 100 and tick 1, advance(51) gives time 151, tick 2 and fraction 75.0. A tick of -1
        // throws ArithmeticException.
        return new TickTimestamp(l + this.time, this.tick + 1, (l + this.time) / (this.tick + 1));
    }
    
    /**
     * The fourth argument is ignored.
     */
    public TickTimestamp(final long l, final int t, final double d, final Object o) {
        this(l, t, d);
    }
}
