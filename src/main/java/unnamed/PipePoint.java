/*
 * Mutable two-dimensional point of doubles compared by value: equals checks both coordinates with
 * ==, and hashCode mixes their raw bit patterns. setPosition changes a point in place, so one used
 * as a hash key must not be moved while stored.
 */
package unnamed;

import com.jagrosh.discordipc.entities.pipe.PipeStatus;

public final class PipePoint {
    private EnumOrdinalMap settings;
    private TooltipSummaryText frameCodec;
    public double posX;
    private ExperienceOrb socket;
    private PipeStatus status;
    public double posY;
    private EntitySpawnPacket readyState;
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PipePoint)) {
            return false;
        }
        final PipePoint FlatVec2D;
        return this.posX == (FlatVec2D = (PipePoint)o).posX && this.posY == FlatVec2D.posY;
    }
    @Override
    public final String toString() {
        return StringConstants2.constantStrings[350] + this.posX + Strings.values[56] + this.posY + Strings.values[689];
    }
    /**
     * Computes 31 * (217 + bits(x)) + bits(y) in a long, then XORs in its high 32 bits before
     * narrowing, so both halves of each bit pattern affect the result.
     */
    @Override
    public final int hashCode() {
        final long n;
        return (int)((n = 31L * (217L + Double.doubleToLongBits(this.posX)) + Double.doubleToLongBits(this.posY)) ^ n >> 32);
    }
    public PipePoint() {
    }
    public PipePoint(final double posX, final double posY) {
        this.posX = posX;
        this.posY = posY;
    }
    public final void setPosition(final double posX, final double posY) {
        this.posX = posX;
        this.posY = posY;
    }
}
