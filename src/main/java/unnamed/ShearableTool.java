/*
 * Defines a tool that passes 1.0F, its material and a fixed set of ten blocks to its parent.
 * canStayOn answers true for just two of those blocks.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public final class ShearableTool extends ConditionalAttributeBonus {
    /**
     * Filled once by the static block before any constructor reads it, and shared by every
     * instance.
     */
    private static Set EFFECTIVE_SET;

    static {
        EFFECTIVE_SET = Sets.newHashSet(new Block3[]{Blocks.effectiveBlock1, Blocks.effectiveBlock2, Blocks.effectiveBlock3, Blocks.effectiveBlock4, Blocks.firstShearable, Blocks.secondShearable, Blocks.effectiveBlock5, Blocks.effectiveBlock6, Blocks.effectiveBlock7, Blocks.effectiveBlock8});
    }

    private CraftingContainer effectiveBlocks;
    private IdentityAbstractCollection itemStack;

    public ShearableTool(ToolMaterial material) {
        super(1.0F, material, ShearableTool.EFFECTIVE_SET);
    }

    private StringEnum handler;

    @Override
    public final boolean canStayOn(Block3 block) {
        // Only firstShearable and secondShearable pass; the other eight set members return false.
        return block == Blocks.firstShearable || block == Blocks.secondShearable;
    }
}
