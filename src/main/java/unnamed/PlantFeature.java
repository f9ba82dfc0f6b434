/*
 * Leaf block with four variants, chosen by the low two bits of the metadata. Variants 1 and 2 take
 * fixed colors from LightLookup for both the map color and the in-world tint, and the other
 * variants use the superclass colors. Variant 3 decays on a fixed delay, and variant 0 alone may
 * drop an apple. register fills leafIcons with one row per render mode from the structures names,
 * and getSubItem then picks an icon by renderMode and variant.
 */
package unnamed;

import java.util.List;

public final class PlantFeature extends LeafBlock{

    @Override
    public final int getMapColor(int meta) {
        // Only bits 0-1 count, so meta 5 (binary 101) is variant 1 and gets getSeedA, while meta 6
        // is variant 2.
        if ((meta & 3) == 1) {
            return LightLookup.getSeedA();
        }
        if ((meta & 3) == 2) {
            return LightLookup.getTableSize();
        }
        return super.getMapColor(meta);
    }

    @Override
    public final int getDecayDelay(int meta) {
        int delay = super.getDecayDelay(meta);
        // Variant 3 replaces whatever delay the superclass computed with a fixed 40; every other
        // variant keeps the inherited value.
        if ((meta & 0x3) == 3) {
            delay = 40;
        }
        return delay;
    }

    @Override
    public final void onDecayTick(AbstractWorld world, int x, int y, int z, int meta, int chance) {
        // Only type 0 has the extra random drop
        if ((meta & 0x3) == 0 && world.rand.nextInt(chance) == 0) {
            // nextInt needs chance to be positive; chance 1 drops an apple on every call, and
            // chance 20 drops one about once in 20 calls.
            dropItemStack(world, x, y, z, new ItemStack(DropTypes.apple, 1, 0));
        }
    }
    
    @Override
    public final void getSubBlocks(Item tab, List subBlocks) {
        // Adds one stack per variant, with metadata 0 through 3 in order.
        subBlocks.add(new ItemStack(tab, 1, 0));
        subBlocks.add(new ItemStack(tab, 1, 1));
        subBlocks.add(new ItemStack(tab, 1, 2));
        subBlocks.add(new ItemStack(tab, 1, 3));
    }

    @Override
    public final int getColorMultiplier(BlockAccess world, int x, int y, int z) {
        // The metadata comes from the world at x, y, z rather than from a parameter, so the tint
        // follows the block that is actually placed there.
        int meta = world.getBlockMetadata(x, y, z);
        if ((meta & 0x3) == 1) {
            // Same variant split as getMapColor.
            return LightLookup.getSeedA();
        }
        if ((meta & 0x3) == 2) {
            return LightLookup.getTableSize();
        }
        return super.getColorMultiplier(world, x, y, z);
    }
    
    @Override
    public final BlockStateValue getSubItem(int type, int meta){
        // Unlike the color methods, each of the four variants has its own icon column; meta 7
        // masks to 3 and selects column 3.
        if ((meta & 3) == 1) {
            return leafIcons[renderMode][1];
        }            
        if ((meta & 3) == 3) {
            return leafIcons[renderMode][3];
        }
        if ((meta & 3) == 2) {
            return leafIcons[renderMode][2];
        } else {
            return leafIcons[renderMode][0];
        }
    }

    /**
     * Four texture names, one per variant, in metadata order.
     */
    private static String names[] = {StringTable3.literals[420], StringTable3.literals[421], StringTable3.literals[422], StringTable3.literals[423]};

    @Override
    public final String[] getTextureNames() {
        return names;
    }

    @Override
    public final void register(KeyedLookup registry) {
        // Builds one icon row for each row of structures, so the outer index lines up with
        // renderMode; getSubItem reads the icons stored here.
        for (int i = 0; i < structures.length; i++) {
            leafIcons[i] = new BlockStateValue[structures[i].length];
            for (int j = 0; j < structures[i].length; j++) {
                leafIcons[i][j] = registry.resolve(structures[i][j]);
            }
        }
    }

    /**
     * Each row is one render mode and each column one variant, which matches the
     * leafIcons[renderMode][variant] indexing in getSubItem.
     */
    private static String structures[][] = {
        {StringConstants2.constantStrings[514], StringConstants2.constantStrings[526], AttributeNames.values[423], StringConstants2.constantStrings[516]},
        {StringConstants2.constantStrings[515], StringConstants2.constantStrings[527], AttributeNames.values[424], StringConstants2.constantStrings[517]}
    };

    // unused fields
    private InventoryOverlay overlay;
    private PathEntity pathEntity;
    private Object directionMap;
    private TextRenderer textRenderer;
    private TextureManager2 renderer;
}
