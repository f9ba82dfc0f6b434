package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A criterion of a scoreboard objective. Every criterion is kept in registry under its name
 * (byName and bindingsByName are the same map). biomeTint is the plain criterion whose scores only
 * change when they are set.
 */
public interface Directions2 {
    Map registry = new HashMap();
    Map byName = registry;
    Map bindingsByName = registry;
    /** Placeholder name; the criterion's own name is not known. */
    Directions2 biomeTint = new NamedRegistryEntry("Directions2.text.0");
    /** The criterion whose score is the players' health; placeholder name. */
    Directions2 HEALTH = new AverageWeightCalculator("Directions2.text.1");
    /** The criterion counted up by one at each death; placeholder name. */
    Directions2 DEATH_COUNT = new NamedRegistryEntry("Directions2.text.2");

    String getName();

    /** The score of the players in the list, for criteria that compute it. */
    int getCount(List list);

    /** Whether the scores of this criterion are computed rather than set. */
    boolean canUse();
}
