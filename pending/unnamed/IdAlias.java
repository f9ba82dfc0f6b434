package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An id that stands in for the blocks or items its matchers name (an id, and optionally the
 * metadata values it applies to).
 */
public final class IdAlias {
    public final int aliasId;
    public final IdMatcher[] matchers;

    public IdAlias(int aliasId, IdMatcher[] matchers) {
        this.aliasId = aliasId;
        this.matchers = matchers;
    }

    /** The matchers that name the given id. */
    public final IdMatcher[] getMatchers(int id) {
        List<IdMatcher> found = new ArrayList<IdMatcher>();
        for (IdMatcher matcher : this.matchers) {
            if (matcher.id == id) {
                found.add(matcher);
            }
        }
        return found.toArray(new IdMatcher[found.size()]);
    }
}
