/*
 * Stores an integer per entry in a concurrent map of SessionState objects and uses it to walk
 * sprite parent chains. An entry has a depth only when its stored value is above zero, and that
 * test ends the walks in getDepth and isRootNode.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class DepthTracker {

    private HopperTileEntity root;
    public Map depths = Maps.newConcurrentMap();
    private DependencyTracker depthGuard;


    /**
     * Returns 0 when the sprite itself has a depth; otherwise it counts the ancestors skipped
     * before reaching one with a depth. For example, parent B without a depth and grandparent C
     * with one gives 1.
     */
    public final int getDepth(AtlasSprite sprite) {
        if (hasDepth(sprite)) {
            return 0;
        } else {
            int count = 0;
            AtlasSprite parent = sprite.parentSprite;

            while (parent != null && !hasDepth(parent)) {
                parent = parent.parentSprite;
                ++count;
            }

            return count;
        }
    }

    public final boolean isRootNode(AtlasSprite sprite) {
        return sprite.parentSprite == null || hasDepth(sprite.parentSprite);
    }

    public void setDepth(AbstractCombatEntity entity, CacheEntry entry, int depth) {
        SessionState state;
        if ((state = (SessionState) this.depths.get(entry)) == null) {
            state = new SessionState();
            this.depths.put(entry, state);
        }

        state.version = depth;
    }

    public final int getStoredDepth(CacheEntry entry) {
        SessionState state;
        return (state = (SessionState) this.depths.get(entry)) == null ? 0 : state.version;
    }

    public final boolean hasDepth(AtlasSprite sprite) {
        return this.getStoredDepth(sprite) > 0;
    }
}
