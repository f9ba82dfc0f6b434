package unnamed;

import java.util.Map;

/**
 * Lets an option expression refer to the expressions defined before it, by name.
 */
public final class ExpressionResolver {
    private Map<String, Argument> expressions;

    /**
     * The map is kept, not copied, so names added to it later resolve too.
     */
    public ExpressionResolver(Map<String, Argument> expressions) {
        this.expressions = expressions;
    }

    /**
     * The expression defined under the name, or null for a name not defined (yet).
     */
    public final Argument load(String name) {
        return this.expressions.get(name);
    }
}
