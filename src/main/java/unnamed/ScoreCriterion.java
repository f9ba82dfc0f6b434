package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A criterion of a scoreboard objective. Every criterion is kept in registry under its name
 * (byName and bindingsByName are the same map). biomeTint is the plain criterion whose scores only
 * change when they are set.
 */
public interface ScoreCriterion {
    Map registry = new HashMap();
    Map byName = registry;
    Map bindingsByName = registry;
    ScoreCriterion biomeTint = new NamedRegistryEntry(LiteralStrings.strings[725]);
    /** The criterion whose score is the players' health. */
    ScoreCriterion HEALTH = new AverageWeightCalculator(LiteralStrings.strings[729]);
    /** The criterion counted up by one at each death. */
    ScoreCriterion DEATH_COUNT = new NamedRegistryEntry(LiteralStrings.strings[726]);

    String getName();

    /** The score of the players in the list, for criteria that compute it. */
    int getCount(List list);

    /** Whether the scores of this criterion are computed rather than set. */
    boolean canUse();
}
