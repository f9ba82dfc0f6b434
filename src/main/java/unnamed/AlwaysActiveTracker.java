/*
 * An Item whose canUseOn accepts every stack, returning true without inspecting its argument.
 */
package unnamed;

public final class AlwaysActiveTracker extends Item
{
    private StateHolder selectedSlot;
    private BinaryHeap renderState;
    private AttributeStore paintBuffer;

    @Override
    public boolean canUseOn(ItemStack par1ItemStack)
    {
        return true;
    }
}
