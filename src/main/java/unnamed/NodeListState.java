package unnamed;

import java.util.List;

/**
 * The list OptionsScreen7 shows while it is active: rootNode holds the rows and parent the entry
 * they belong to. Nothing fills it yet, so the screen shows its empty line.
 */
public final class NodeListState {
    public boolean active;
    public List<Object> rootNode;
    public Object parent;
}
