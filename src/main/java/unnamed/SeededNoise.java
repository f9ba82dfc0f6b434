/*
 * A seeded zoom layer whose majority packs its four values into an array and returns pick's
 * result.
 */
package unnamed;

public final class SeededNoise extends ZoomLayer
{
    private NoOpHandler noOpHandler;
    private CreatureEntity creatureEntity;

    @Override
    public final int majority(int first, int second, int third, int fourth)
    {
        return pick(new int[] {first, second, third, fourth});
    }

    public SeededNoise(long seed, ChainedRandom parent)
    {
        super(seed, parent);
    }
}
