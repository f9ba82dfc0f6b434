/*
 * Defines a block with six variants chosen by metadata. register resolves one icon per sprite name
 * by joining the description id, a separator and that name. getSubItem looks up icons by metadata,
 * and getSubBlocks and damageDropped keep the variant index through menus and drops.
 */
package unnamed;

import java.util.List;

public final class SpriteSheet extends Block3 {
    private TypeAdapter2 adapter;
    private BlockStateValue[] providers;
    public static String[] spriteNames = new String[]{StringTable3.literals[420], StringTable3.literals[421], StringTable3.literals[422], StringTable3.literals[423], StringTable3.literals[424], StringTable3.literals[425]};
    private BevelCanvas canvas;
    private BigTreeGenerator2 treeGenerator;

    @Override
    public final BlockStateValue getSubItem(int uv, int blockData) {
        // Metadata outside the array, such as -1 or 6, falls back to icon 0. providers is filled
        // only by register, so that must run first.
        return this.providers[blockData >= 0 && blockData < this.providers.length ? blockData : 0];
    }

    @Override
    public final void getSubBlocks(Item block, List items) {
        // Damage values 0 to 5 line up one-to-one with the six spriteNames.
        items.add(new ItemStack(block, 1, 0));
        items.add(new ItemStack(block, 1, 1));
        items.add(new ItemStack(block, 1, 2));
        items.add(new ItemStack(block, 1, 3));
        items.add(new ItemStack(block, 1, 4));
        items.add(new ItemStack(block, 1, 5));
    }

    @Override
    public final void register(KeyedLookup iconRegister) {
        this.providers = new BlockStateValue[spriteNames.length];
        for (int i = 0; i < this.providers.length; ++i) {
            this.providers[i] = iconRegister.resolve(this.getDescriptionId() + Strings.literals[670] + spriteNames[i]);
        }
    }

    public SpriteSheet() {
        super(Block.torchComponent);
        this.interpolator = EventType.NONE;
    }

    @Override
    public final int damageDropped(int metadata) {
        // Returning the metadata unchanged makes the drop keep its variant.
        return metadata;
    }
}
