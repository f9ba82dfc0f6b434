/*
 * A slab-like block with eight variants chosen by the low three bits of its metadata. getSubBlocks
 * lists the variants as item stacks and getSubItem picks each variant's texture, mostly by asking
 * another block. register loads the two textures that variant 0 uses, so it must run before
 * getSubItem can return them. Drops and stacked copies always use the half block.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FacingBlockFeature extends AbstractPipeBlock {
    private static String[] variantNames;
    private TimedMessage cornerState;
    private BlockStateValue edgeState;

    @Override
    public final void getSubBlocks(Item item, List variants) {
        // The full block's item lists no variants.
        if(item == Item.fromSource(Blocks.fullFacingBlock)) {
            return;
        }
        // Lists variants 0 to 7 but leaves out 2.
        for(int variant = 0; variant <= 7; ++variant) {
            if(variant == 2) {
                continue;
            }
            variants.add(new ItemStack(item, 1, variant));
        }
    }

    @Override
    public final BlockStateValue getSubItem(int side, int meta) {
        // For example, meta 11 gives variant 3 with bit 8 set.
        int variant = meta & 7;
        // For a full cube with bit 8 set, every side uses the side-1 texture.
        if(this.fullCube && (meta & 8) != 0) {
            side = 1;
        }
        if(variant == 0) {
            // Variant 0 uses edgeState on sides other than 0 and 1, and icon on those two.
            if(side != 1 && side != 0) {
                return this.edgeState;
            }
            return this.icon;
        }
        if(variant == 1) {
            return Blocks.variantOneSource.getSubItem(side, 0);
        }
        if(variant == 2) {
            return Blocks.variantTwoSource.getSubItem(side, 0);
        }
        if(variant == 3) {
            return Blocks.variantThreeSource.getSubItem(side, 0);
        }
        if(variant == 4) {
            return Blocks.variantFourSource.getSubItem(side, 0);
        }
        if(variant == 5) {
            return Blocks.variantFiveSource.getSubItem(side, 0);
        }
        if(variant == 6) {
            // Variant 6 always asks for side 1, whatever side was passed.
            return Blocks.variantSixSource.getSubItem(1, 0);
        }
        if(variant == 7) {
            return Blocks.variantSevenSource.getSubItem(side, 0);
        }
        return this.icon;
    }

    @Override
    public final void register(KeyedLookup registry) {
        this.icon = registry.resolve(StringTable5.strings[757]);
        this.edgeState = registry.resolve(StringTable5.strings[758]);
    }

    @Override
    public final ItemStack createStackedBlock(int meta) {
        // Gives two half blocks that keep the variant bits.
        return new ItemStack(Item.fromSource(Blocks.halfFacingBlock), 2, meta & 7);
    }

    @Override
    public final Item getItemDropped(int meta, Random random, int fortune) {
        return Item.fromSource(Blocks.halfFacingBlock);
    }

    public FacingBlockFeature(boolean fullCube) {
        super(fullCube, Block.plankComponent);
        this.interpolator = EventType.NONE;
    }

    @Override
    public final String getSideTexture(int variant) {
        // An out-of-range variant falls back to name 0.
        if(variant < 0 || variant >= variantNames.length) {
            variant = 0;
        }
        return super.getUnlocalizedName() + Strings.strings[203] + variantNames[variant];
    }

    static{
        FacingBlockFeature.variantNames = new String[]{Strings.strings[310], Strings.strings[321], StringTable3.literals[404], StringTable5.strings[759], StringTable3.literals[225], StringTable5.strings[760], LiteralStrings.strings[249], StringTable3.literals[353]};
    }
}
