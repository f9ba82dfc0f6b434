package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws the item the player holds in the first-person view. When the held item changes, the old
 * one is lowered out of view and the new one raised into it; equipProgress runs from 0 (out of
 * view) to 1 (in place).
 */
public class HeldItemRenderer3 {
    private DisplayWindow mc;
    private ItemStack itemToRender;
    private BlockRenderer blockRenderer;
    public float equipProgress;
    public float prevEquipProgress;

    public HeldItemRenderer3(DisplayWindow mc) {
        this.mc = mc;
        this.blockRenderer = new BlockRenderer();
    }

    /**
     * Draws one stack in the current GL transform. A stack whose item places a renderable block is
     * drawn as that block; drawing other items is left to subclasses.
     */
    public void renderItem(LivingEntity entity, ItemStack stack, int pass) {
        if (stack == null) {
            return;
        }

        Block3 block = Block3.getBlockFromItem(stack.item);
        if (stack.item instanceof BlockItem && BlockRenderer.isBlockRenderable(block.getRenderType())) {
            TextureManager2 textureManager = this.mc.renderer2;
            textureManager.bindTexture(textureManager.getTextureById(0));
            this.blockRenderer.renderBlock(block, stack.itemDamage, 1.0F);
        }
    }

    /**
     * Draws the held item at the right of the view, lowered by how far it still is from being
     * equipped.
     */
    public void renderItemInHand(float partialTicks) {
        float progress = this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks;
        GL11.glPushMatrix();
        // At progress 0 the item sits 0.6 below its resting place, out of view.
        GL11.glTranslatef(0.56F, -0.52F - (1.0F - progress) * 0.6F, -0.72F);
        GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        if (this.itemToRender != null) {
            this.renderItem(this.mc.player, this.itemToRender, 0);
        }
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }

    /**
     * Moves equipProgress at most 0.4 per tick: toward 1 while the drawn item is still the held
     * one, toward 0 once the player holds something else. The new item is taken into the hand
     * when the old one is nearly out of view.
     */
    public void updateEquipProgress() {
        this.prevEquipProgress = this.equipProgress;
        ItemStack held = this.mc.player == null ? null : this.mc.player.getHeldItem();
        boolean same = held == this.itemToRender
                || held != null && this.itemToRender != null && held.item == this.itemToRender.item && held.itemDamage == this.itemToRender.itemDamage;
        float target = same ? 1.0F : 0.0F;
        this.equipProgress += Math.max(-0.4F, Math.min(0.4F, target - this.equipProgress));
        if (this.equipProgress < 0.1F) {
            this.itemToRender = held;
        }
    }
}
