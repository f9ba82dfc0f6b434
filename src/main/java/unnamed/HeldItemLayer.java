/*
 * Extends a held-item renderer with extra behaviour around it. After each equip-progress update,
 * the held stack (read by reflection) is passed to GameEngine when rendering is allowed.
 * GameEngine.renderingHand is raised for the length of hand rendering. renderItem draws a stack in
 * one of three ways: through a reflectively found model handler, as a 3D block, or as an extruded
 * flat icon with an optional animated glint driven by GlintSettings. The superclass's block
 * renderer is fetched by a reflective field lookup when the object is built.
 */
package unnamed;
import paulscode.sound.Source;

import java.lang.reflect.Field;

import org.lwjgl.opengl.GL11;

public final class HeldItemLayer extends HeldItemRenderer3
{

    @Override
    public final void updateEquipProgress()
    {
        super.updateEquipProgress();

        if (Config.isRenderAllowed())
        {
            GameEngine.processStack((ItemStack)ReflectionUtil.getField(this, ReflectionUtil.stackField));
        }
    }

    private DisplayWindow livingEntity = null;
    private BlockRenderer itemRenderer = null;

    private LooseValue layerRenderer;

    private ExpiringRecord modelHolder;

    public HeldItemLayer(DisplayWindow window)
    {
        super(window);

        livingEntity = window;
        if (itemRendererField == null)
        {
            Config.logError(LiteralStrings.strings[687]);
        }
        try
        {
            // Reads the superclass's own BlockRenderer so the renderBlock calls below use the same
            // instance. An IllegalAccessException is rethrown unchecked.
            itemRenderer = ((BlockRenderer)itemRendererField.get(this));
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void renderItemInHand(float partialTicks)
    {
        GameEngine.renderingHand = true;

        super.renderItemInHand(partialTicks);

        GameEngine.renderingHand = false;
    }

    /**
     * Glint texture shared by all instances, bound only for the overlay pass.
     */
    private static ResourceLocation glintTexture = new ResourceLocation(LiteralStrings.strings[688]);
    private ListRefreshTask renderModel;
    private DepthTracker textureHolder;
    private Binding eventBinding;

    @Override
    public final void renderItem(LivingEntity entity, ItemStack stack, int pass)
    {
        GL11.glPushMatrix();

        TextureManager2 textureManager = livingEntity.renderer2;
        Item item;
        Block3 block = Block3.getBlockFromItem(item = stack.item);
        // Blocks with a nonzero render pass need GL_BLEND and face culling with standard alpha
        // blending. The same condition is checked again at the end to switch blending off.
        if ((stack != null) && (block != null) && (block.getRenderPass() != 0))
        {
            GL11.glEnable(3042);

            GL11.glEnable(2884);

            GLState.blendFunc(770, 771, 1, 0);
        }
        // Both stay null unless the reflective method exists, and the first branch runs only if it
        // returns a model.
        Object heldHandler = null;
        Object heldModel = null;

        if (ReflectionUtil.heldMethod.isAvailable())
        {
            heldHandler = ReflectionUtil.getStaticField(ReflectionUtil.heldField);

            heldModel = ReflectionUtil.invokeStaticObject(ReflectionUtil.heldMethod, stack, heldHandler);
        }

        if (heldModel != null)
        {
            textureManager.bindTexture(textureManager.getTextureById(stack.getDisplayDamage()));

            ReflectionUtil.invokeStaticVoid(ReflectionUtil.renderMethod, heldHandler, heldModel, itemRenderer, entity, stack);
        }
        else if ((stack.getDisplayDamage() == 0) && ((item instanceof BlockItem) && (BlockRenderer.isBlockRenderable(block.getRenderType()))))
        {
            // Block items with display damage 0 and a renderable render type are drawn as a 3D
            // block with texture 0.
            textureManager.bindTexture(textureManager.getTextureById(0));
            if ((stack != null) && (block != null) && (block.getRenderPass() != 0))
            {
                // Depth writes are turned off for translucent blocks unless rendering is allowed
                // and GameEngine reports depth writes as safe. The mask is always set back to true
                // afterwards.
                if ((!Config.isRenderAllowed()) || (!GameEngine.depthWriteSafe))
                {
                    GL11.glDepthMask(false);
                }
                itemRenderer.renderBlock(block, stack.itemDamage, 1.0F);
                GL11.glDepthMask(true);
            }
            else
            {
                itemRenderer.renderBlock(block, stack.itemDamage, 1.0F);
            }
        }
        else
        {
            BlockStateValue itemModel;
            if ((itemModel = entity.getItemIcon(stack, pass)) == null)
            {
                // The pop matches the push at the start, keeping the matrix stack balanced on this
                // early return.
                GL11.glPopMatrix();

                return;
            }
            textureManager.bindTexture(textureManager.getTextureById(stack.getDisplayDamage()));

            // Paired with restoreTextureState at the end of this branch.
            TextureUtils.saveTextureState(false, false, 1.0F);

            QuadBatch batch = QuadBatch.INSTANCE;

            float u0 = itemModel.getMinU();
            float v0 = itemModel.getMinV();
            float u1 = itemModel.getMaxU();
            float v1 = itemModel.getMaxV();
            // GL_RESCALE_NORMAL stays on for the scaled icon and is turned off after the glint.
            GL11.glEnable(32826);

            GL11.glTranslatef(-0.0F, -0.3F, 0.0F);
            GL11.glScalef(1.5F, 1.5F, 1.5F);
            GL11.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
            GL11.glTranslatef(-0.9375F, -0.0625F, 0.0F);
            // Passing u1 before u0 mirrors the icon horizontally. The 0.0625 is the extrusion
            // depth, one sixteenth.
            ItemMeshRenderer.renderExtrudedIcon(batch, u1, v0, u0, v1, itemModel.getWidth2(), itemModel.getHeight2(), 0.0625F);

            boolean hasGlint;
            if (ReflectionUtil.slotMethod.isAvailable())
            {
                hasGlint = ReflectionUtil.invokeBoolean(stack, ReflectionUtil.slotMethod, Integer.valueOf(pass));
            }
            else
            {
                // Without the reflective check, only pass 0 of a stack with enchantments gets the
                // glint.
                hasGlint = (stack.hasEnchantmentList()) && (pass == 0);
            }
            GlintSettings settings = ClientContext.getInstance().modules.glintSettings;
            if (hasGlint)
            {
                // The glint is drawn only when the setting is enabled and moreOptions holds true.
                if (settings.enabled && (Boolean) settings.moreOptions.value)
                {
                    // overlay pass: only touches pixels already drawn, scrolled twice over time
                    GL11.glDepthFunc(514);
                    GL11.glDisable(2896);
                    textureManager.bindTexture(glintTexture);
                    GL11.glEnable(3042);

                    // GL_SRC_COLOR with GL_ONE adds the glint's colour on top of the item instead
                    // of covering it.
                    GLState.blendFunc(768, 1, 1, 0);

                    int color = settings.cloudListId.getColor();
                    // Unpacks ARGB. For 0x80FF0000: alpha 128/255≈0.502, red 1.0, factor≈0.382,
                    // giving colour (0.382, 0, 0, 1). The alpha setting therefore dims the
                    // additive glint instead of acting as opacity.
                    float alpha = (color >>> 24) / 255.0F;
                    float red = (color >> 16 & 0xFF) / 255.0F;
                    float green = (color >> 8 & 0xFF) / 255.0F;
                    float blue = (color & 0xFF) / 255.0F;
                    float factor = alpha * 0.76F;
                    GL11.glColor4f(red * factor, green * factor, blue * factor, 1.0F);
                    // GL_TEXTURE mode makes the following scale, translate and rotate move texture
                    // coordinates, so the glint scrolls across the fixed icon. GL_MODELVIEW is
                    // restored afterwards.
                    GL11.glMatrixMode(5890);

                    GL11.glPushMatrix();

                    GL11.glScalef(0.125F, 0.125F, 0.125F);
                    // The offset cycles from 0 to 8 every 3000 ms. For example, 1500 ms into a
                    // cycle gives 0.5 × 8 = 4 units across the 1/8-scaled texture.
                    float offset = DisplayWindow.getSystemTimeMillis() % 3000L / 3000.0F * 8.0F;
                    GL11.glTranslatef(offset, 0.0F, 0.0F);
                    GL11.glRotatef(-50.0F, 0.0F, 0.0F, 1.0F);
                    ItemMeshRenderer.renderExtrudedIcon(batch, 0.0F, 0.0F, 1.0F, 1.0F, 16, 16, 0.0625F);

                    GL11.glPopMatrix();

                    GL11.glPushMatrix();

                    GL11.glScalef(0.125F, 0.125F, 0.125F);
                    // The second layer uses a 4873 ms period, the opposite direction and a
                    // different angle, so the two layers rarely line up.
                    offset = DisplayWindow.getSystemTimeMillis() % 4873L / 4873.0F * 8.0F;
                    GL11.glTranslatef(-offset, 0.0F, 0.0F);
                    GL11.glRotatef(10.0F, 0.0F, 0.0F, 1.0F);
                    ItemMeshRenderer.renderExtrudedIcon(batch, 0.0F, 0.0F, 1.0F, 1.0F, 16, 16, 0.0625F);

                    GL11.glPopMatrix();

                    GL11.glMatrixMode(5888);

                    GL11.glDisable(3042);

                    GL11.glEnable(2896);

                    GL11.glDepthFunc(515);
                }
            }
            GL11.glDisable(32826);
            // Rebinds the item texture that the glint pass replaced.
            textureManager.bindTexture(textureManager.getTextureById(stack.getDisplayDamage()));

            TextureUtils.restoreTextureState();
        }
        if ((stack != null) && (block != null) && (block.getRenderPass() != 0))
        {
            GL11.glDisable(3042);
        }
        // Pops the matrix pushed at the top of the method.
        GL11.glPopMatrix();
    }

    /**
     * Finds the superclass field by its type BlockRenderer. It is resolved during class
     * initialisation, before any constructor reads it.
     */
    private static Field itemRendererField = ReflectionUtil.findFieldOfType(HeldItemRenderer3.class, BlockRenderer.class);
}
