package unnamed;

import java.util.List;

/**
 * Is told of a container's changes: all its contents, one numbered value, or one slot.
 */
public interface ContainerListener {
    void onContentsUpdate(AbstractContainer container, List items);

    void onDataUpdate(AbstractContainer container, int x, int y);

    void onSlotUpdate(AbstractContainer container, int slot, ItemStack stack);
}
