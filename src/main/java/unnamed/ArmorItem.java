package unnamed;

public final class ArmorItem extends Item {
    @Override
    public final void applyUpdate(KeyedLookup registry) {
        super.applyUpdate(registry);
        // Only PRIMARY mode resolves an overlay; getProvider returns it for pass 1.
        if (this.mode == RenderMode.PRIMARY) {
            this.overlayTexture = registry.resolve(primaryTextures[this.variant]);
        }

        this.texture = registry.resolve(secondaryTextures[this.variant]);
    }
    /**
     * Maps 0-3 to the textures of ITEM_0..ITEM_3; any other index gives null.
     */
    public static BlockStateValue fromIndex(int i) {
        switch(i) {
        case 0:
            return Items.ITEM_0.texture;
        case 1:
            return Items.ITEM_1.texture;
        case 2:
            return Items.ITEM_2.texture;
        case 3:
            return Items.ITEM_3.texture;
        default:
            return null;
        }
    }
    /**
     * Returns -1 outside PRIMARY mode; in PRIMARY it returns the display integer when present,
     * otherwise 10511680.
     */
    public final int getStackColor(ItemStack stack) {
        if (this.mode != RenderMode.PRIMARY) {
            return -1;
        } else {
            ItemStack stackRef = stack;
            NBTTagCompound tag;
            if ((tag = stack.tagCompound) == null) {
                return 10511680;
            } else {
                NBTTagCompound display;
                if ((display = tag.getCompound(Strings.strings[919])) != null && display.hasKeyOfType(Strings.strings[924], 3)) {
                    return display.getInt(Strings.strings[924]);
                } else {
                    return 10511680;
                }
            }
        }
    }
    @Override
    public final int getColor(ItemStack stack, int pass) {
        if (pass > 0) {
            return 16777215;
        } else {
            int color;
            // The negative result of non-PRIMARY modes falls back to 16777215.
            if ((color = this.getStackColor(stack)) < 0) {
                color = 16777215;
            }

            return color;
        }
    }
    @Override
    public final boolean canSneak() {
        return this.mode == RenderMode.PRIMARY;
    }

    @Override
    public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity owner) {
        // Only an empty slot is filled: a copy goes in and the held stack's count drops to 0. An
        // occupied slot leaves the stack unchanged.
        int slot = CreatureEntity2.getArmorSlot(stack) - 1;
        ItemStack current = owner.inventory2.armorSlots[slot];
        if (current == null) {
            owner.setInventorySlot(slot + 1, stack.copy());
            stack.count = 0;
        }

        return stack;
    }
    @Override
    public final BlockStateValue getProvider(int side, int pass) {
        if (pass == 1) {
            return this.overlayTexture;
        } else {
            return super.getProvider(side, pass);
        }
    }
    @Override
    public final int getZero() {
        return this.mode.blockColorIndex;
    }
    public ArmorItem(RenderMode mode, int side, int variant) {
        int scaled;
        this.mode = mode;
        this.variant = variant;
        this.side = side;
        color = mode.blockColors[variant];
        // E.g. variant 1 (16) with a stackLimit of 5 gives a maxDamage of 80.
        scaled = dims[variant] * mode.stackLimit;
        this.maxDamage = scaled;
        this.stackLimit = 1;

        this.parent = EventType.GROUPED;

        FlowingFluidBlock.blockRegistry2.store(this, helper);
    }

    private static Transformer helper;

    public int color;

    /**
     * Both texture arrays are indexed by variant, so each needs as many entries as dims.
     */
    private static String[] primaryTextures = new String[]{StringTable5.strings[1007], StringTable5.strings[1008], StringTable5.strings[1009], StringTable5.strings[1010]};

    private static String[] secondaryTextures;
    static {
        secondaryTextures = new String[]{StringTable5.strings[1011], StringTable5.strings[1012], StringTable5.strings[1013], StringTable5.strings[1014]};
        helper = new EntityAttackItem();
    }

    private static int[] dims = {11, 16, 15, 13};

    public int variant;

    public int side;

    public RenderMode mode;

    private BlockStateValue overlayTexture;

    private BlockStateValue texture;

    private AppController environment;

    private KeyedLookup cachedIcon;

    private ColorTable colorSettings;

    /**
     * True when other holds the mode's matching item; otherwise the superclass decides.
     */
    @Override
    public final boolean canPass(ItemStack stack, ItemStack other) {
        RenderMode current;
        // SECONDARY and QUATERNARY share ITEM_5; other modes get null here.
        Item repairItem = (current = this.mode) == RenderMode.PRIMARY ? Items.ITEM_4 : (current == RenderMode.SECONDARY ? Items.ITEM_5 : (current == RenderMode.TERTIARY ? Items.ITEM_6 : (current == RenderMode.QUATERNARY ? Items.ITEM_5 : (current == RenderMode.QUINARY ? Items.ITEM_8 : null))));
        ItemStack otherRef = other;
        if (repairItem != other.item) {
            return super.canPass(stack, other);
        } else {
            return true;
        }
    }
}
