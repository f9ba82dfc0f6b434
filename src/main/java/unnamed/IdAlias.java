package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An id that stands in for the blocks or items its matchers name (an id, and optionally the
 * metadata values it applies to).
 */
public final class IdAlias {
    public final int aliasId;
    public final Token2[] matchers;

    public IdAlias(int aliasId, Token2[] matchers) {
        this.aliasId = aliasId;
        this.matchers = matchers;
    }

    /** The matchers that name the given id. */
    public final Token2[] getMatchers(int id) {
        List<Token2> found = new ArrayList<Token2>();
        for (Token2 matcher : this.matchers) {
            if (matcher.code == id) {
                found.add(matcher);
            }
        }
        return found.toArray(new Token2[found.size()]);
    }
}
