/*
 * Picks one entry from a list of Prioritized items, with the chance of each given by its priority.
 * getPriority sums those priorities. pickRandom draws a number below the sum and walks the list to
 * find which entry's weight range contains it, then scales the chosen Waypoint by the two stored
 * factors. The collection is itself Prioritized, so it can be an entry inside another collection,
 * and its getPayload then makes its own pick.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class WeightedRandomCollection implements Prioritized
{
    public AttenuationModel         parentWorld;
    private ValueHolder4             storage;
    public ResourceLocation         container;
    private IntArrayTag2             fallback;
    private PersistentStatsStore    stateHolder;
    private Random                  random;
    private double                  totalWeight;
    private ApproachTargetTask      listener;
    private double                  weightFactor;
    public List                     items = Lists.newArrayList();

    @Override
    public final int getPriority()
    {
        // An empty list sums to 0, and pickRandom treats that as nothing to pick.
        int total = 0;

        Prioritized entry;
        for (Iterator iterator = this.items.iterator(); iterator.hasNext(); total += entry.getPriority())
        {
            entry = (Prioritized) iterator.next();
        }

        return total;
    }

    public WeightedRandomCollection(ResourceLocation container, double weightFactor, double totalWeight, AttenuationModel parentWorld)
    {
        // Each instance gets its own unseeded Random, so picks are not reproducible between runs.
        this.random = new Random();
        this.container = container;
        this.totalWeight = totalWeight;
        this.weightFactor = weightFactor;
        this.parentWorld = parentWorld;
    }

    @Override
    public final Object getPayload()
    {
        return this.pickRandom();
    }

    public final Waypoint pickRandom()
    {
        int total = this.getPriority();
        if (!this.items.isEmpty() && total != 0)
        {
            // Example: with weights 3 and 5, total is 8. A draw of 2 ends on the first entry (2−3
            // < 0). A draw of 4 passes it (4−3 = 1) and ends on the second (1−5 < 0).
            int remaining = this.random.nextInt(total);
            Iterator iterator = this.items.iterator();
            Prioritized entry;

            // walk the entries until the random value falls inside one's weight
            do
            {
                if (!iterator.hasNext())
                {
                    // If the walk runs past the last entry without going negative, the default
                    // sound is returned.
                    return SoundResourceLoader.defaultSound;
                }

                entry = (Prioritized) iterator.next();
            }
            while ((remaining -= entry.getPriority()) >= 0);

            Waypoint waypoint = (Waypoint) entry.getPayload();
            // Scales the object returned by getPayload in place: posX by weightFactor and posZ by
            // totalWeight.
            waypoint.posX *= this.weightFactor;
            waypoint.posZ *= this.totalWeight;
            return waypoint;
        }
        else
        {
            return SoundResourceLoader.defaultSound;
        }
    }
}
