package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * How a texture is animated: its frames in the order they are shown (GridPosition: image index
 * and own time), the size of one frame (offset by limit, -1 where not given) and the time in
 * ticks a frame without its own is shown (amount).
 */
public final class NodeGroup implements PanelListener {
    public List nodes;
    public int offset;
    public int limit;
    public int amount;

    public NodeGroup(List nodes, int offset, int limit, int amount) {
        this.nodes = nodes;
        this.offset = offset;
        this.limit = limit;
        this.amount = amount;
    }

    public final int getSize() {
        return this.nodes.size();
    }

    /** The image index of the frame shown at the given step. */
    public final int getNodeWeight(int index) {
        return ((GridPosition)this.nodes.get(index)).weight;
    }

    /** How many ticks the frame at the given step is shown. */
    public final int getValue(int index) {
        GridPosition node = (GridPosition)this.nodes.get(index);
        return node.isRowEnd() ? this.amount : node.value;
    }

    /** The image indices used by the frames. */
    public final Set collectValues() {
        Set indices = new HashSet();
        for (Object node : this.nodes) {
            indices.add(((GridPosition)node).weight);
        }
        return indices;
    }
}
