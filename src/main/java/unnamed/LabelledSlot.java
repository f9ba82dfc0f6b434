package unnamed;

public class LabelledSlot extends BlockItem {
    private Block3 slotStorage;
    private String[] labels;

    /**
     * Returns the color for the stack's damage value.
     */
    @Override
    public int getColor(ItemStack stack, int renderPass) {
        return this.slotStorage.getMapColor(stack.itemDamage);
    }

    @Override
    public final int getCount(int damage) {
        return damage;
    }

    /**
     * Returns the display name, with the label for the stack's damage value appended when one exists.
     */
    @Override
    public final String describe(ItemStack stack) {
        if(this.labels == null) {
            return super.describe(stack);
        } else {
            int damage;
            return (damage = stack.itemDamage) >= 0 && damage < this.labels.length?super.describe(stack) + Strings.strings[203] + this.labels[damage]:super.describe(stack);
        }
    }

    /**
     * Keeps the array itself rather than a copy. Returns this so calls can be chained.
     */
    public final LabelledSlot setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    @Override
    public final BlockStateValue getParentAt(int damage) {
        return this.slotStorage.getSubItem(0, damage);
    }

    private UuidResolver slotListener;
    private ModelRenderer slotHandler;

    public LabelledSlot(Block3 storage, boolean subtyped) {
        super(storage);
       this.slotStorage = storage;
       if(subtyped) {
          // metadata selects the variant instead of tracking damage
          this.maxDamage = 0;
          this.visible = true;
       }

    }



}
