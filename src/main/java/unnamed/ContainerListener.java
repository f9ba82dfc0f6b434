package unnamed;

import java.util.List;

/**
 * Renders container contents as a list, at a position, or per slot.
 */
public interface ContainerListener {
    void onContentsUpdate(AbstractContainer container, List items);

    void onDataUpdate(AbstractContainer container, int x, int y);

    void onSlotUpdate(AbstractContainer container, int slot, ItemStack stack);
}
