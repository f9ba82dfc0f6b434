/*
 * Holds an origin stack, an optional extra stack and a corner stack, with a use count and a
 * threshold that defaults to 7. It can be built from stacks or loaded from an NBT compound. sameAs
 * matches the three stacks by item identity, and isBefore adds a count comparison on top of it.
 */
package unnamed;

public final class BlockLocation
{
    private ZoomLayer world;
    public int count;
    public int threshold;
    public ItemStack corner;
    private WorldChunkTracker tracker;
    public ItemStack origin;
    public ItemStack extra;
    private ToggleButton4 toggle;
    private ChunkCache chunks;
    
    public final boolean isBefore(final BlockLocation blockLocation) {
        // sameAs makes the two extras both present or both absent, so the extra count is read only
        // when both exist; origin counts of 2 against 3 give true.
        return this.sameAs(blockLocation) && (this.origin.count < blockLocation.origin.count || (this.extra != null && this.extra.count < blockLocation.extra.count));
    }
    
    public final boolean reachedThreshold() {
        // With the default threshold of 7, a count of 7 already counts as reached.
        return this.count >= this.threshold;
    }
    
    public final boolean hasExtra() {
        return this.extra != null;
    }
    
    public final boolean sameAs(final BlockLocation blockLocation) {
        return this.origin.item == blockLocation.origin.item && this.corner.item == blockLocation.corner.item && ((this.extra == null && blockLocation.extra == null) || (this.extra != null && blockLocation.extra != null && this.extra.item == blockLocation.extra.item));
    }
    
    public BlockLocation(final ItemStack itemStack, final ItemStack itemStack2) {
        // The second stack becomes the corner, and extra stays null.
        this(itemStack, null, itemStack2);
    }
    
    public BlockLocation(final ItemStack itemStack, final ItemStack itemStack2, final ItemStack corner) {
        this.origin = itemStack;
        this.extra = itemStack2;
        this.corner = corner;
        this.threshold = 7;
    }
    
    public BlockLocation(final ItemStack itemStack, final Item projectile) {
        this(itemStack, new ItemStack(projectile));
    }
    
    public BlockLocation(final NBTTagCompound nbtCompound) {
        this.origin = ItemStack.loadFromNbt(nbtCompound.getCompound(StringTable5.strings[675]));
        this.corner = ItemStack.loadFromNbt(nbtCompound.getCompound(StringTable5.strings[676]));
        // The extra stack loads only when it is stored as a compound tag, type 10; otherwise it
        // stays null, and a missing threshold falls back to 7.
        if (nbtCompound.hasKeyOfType(StringTable5.strings[677], 10)) {
            this.extra = ItemStack.loadFromNbt(nbtCompound.getCompound(StringTable5.strings[677]));
        }
        if (nbtCompound.hasKeyOfType(StringTable5.strings[678], 99)) {
            this.count = nbtCompound.getInt(StringTable5.strings[678]);
        }
        if (nbtCompound.hasKeyOfType(StringTable5.strings[679], 99)) {
            this.threshold = nbtCompound.getInt(StringTable5.strings[679]);
            return;
        }
        this.threshold = 7;
    }
}
