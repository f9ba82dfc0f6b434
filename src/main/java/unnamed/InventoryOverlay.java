/*
 * Shows the survival inventory panel, handing off to the creative items screen whenever the player
 * controller's mode is creative, both on init and on each update. drawScreen records the cursor.
 * drawBackground then draws the panel texture, unless the inventory module hides it, and renders
 * the player model turned toward that cursor. Buttons 0 and 1 replace this screen with the map and
 * stats screens. drawEntityOnScreen overrides the entity's rotation fields for a single render and
 * puts them back afterward.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class InventoryOverlay extends InventoryEffectRenderer {
	
	private WireRenderer gameController;
	private AccountListModel inventoryState;
	private ScrollBar slotContainer;
	private ChunkNbtSerializer renderer;
	private float mouseX;
	private float mouseY;
	private FailureResult entityModel;

    public InventoryOverlay(AbstractCombatEntity player)
    {
        // The screen works on the player's own inventory container.
        super(player.inventoryContainer);
        drawingEnabled = true;
    }

    @Override
    public final void update()
    {
        InteractionController controller = (minecraft.playerController); 
        // While the controller mode is creative, this screen is swapped for the creative items
        // screen.
        if (controller.mode.isCreative())
        {
            minecraft.displayScreen(new CreativeItemsScreen(minecraft.context));
        }
    }

    @Override
    public final void initGui()
    {
        (buttonList).clear();
        InteractionController controller = (minecraft.playerController); 
        if (controller.mode.isCreative())
        {
            minecraft.displayScreen(new CreativeItemsScreen(minecraft.context));
        }
        else
        {
            super.initGui();
        }
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button)
    {
        // These are two separate checks, but the ids cannot both match, so at most one screen
        // opens, and each is given this screen and the player's statWriter.
        if (button.buttonId == 0)
        {
        	MotionEntity ctx = minecraft.player;
        	
            minecraft.displayScreen(new MapScreen(this, ctx.statWriter));
        }

        if (button.buttonId == 1)
        {
        	MotionEntity ctx = minecraft.player;
        	
            minecraft.displayScreen(new StatsScreen(this, ctx.statWriter));
        }
    }

    @Override
    public final void drawBackground(float partialTicks, int x, int y)
    {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.renderer2.bindTexture(slotTexture);
        int left = guiLeft;
        int top = guiTop;
        // The background is skipped only while both client options are on
        boolean adjust = (Boolean) ClientContext.getInstance().modules.inventoryModule.hideBackground.value
                && ClientContext.getInstance().modules.inventoryModule.enabled;
        
        if (!adjust)
        {
            drawTexturedQuad(left, top, 0.0F, 0.0F, guiWidth, guiHeight);
        }

        // The model is anchored 51 right and 75 down from the panel corner, and the look target
        // sits 50 above that; with a left of 100 and a mouseX of 151, lookX is 0, so the model
        // faces straight out.
        drawEntityOnScreen(left + 51, top + 75, 30, (float)(left + 51) - mouseX, (float)(top + 75 - 50) - mouseY, minecraft.context);
    }

    @Override
    public final void drawForeground(int x, int y)
    {
        fontRenderer.drawStringPlain(TaskHub.format(ClientStrings.stringTable[1020]), 86, 16, 4210752);
    }

    @Override
    public final void drawScreen(int x, int y, float partialTicks)
    {
        super.drawScreen(x, y, partialTicks);
        // Stored for drawBackground, which turns the model toward the cursor.
        mouseX = (float)x;
        mouseY = (float)y;
    }

    public static void drawEntityOnScreen(int x, int y, int scale, float lookX, float lookY, LivingEntity ctx)
    {
        GL11.glEnable(2903);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, 50.0F);
        // The negative X scale mirrors the model, and the 180-degree Z turn sets it upright in
        // screen space.
        GL11.glScalef((float)(-scale), (float)scale, (float)scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        float yawOffset = ctx.renderYawOffset;
        float yaw = ctx.rotationYaw;
        float pitch = ctx.rotationPitch;
        float prevPitch = ctx.prevRotationPitch;
        float yawHead = ctx.rotationYawHead;
        // Lighting is enabled between a +135 and a -135 degree turn, so it is set up at the
        // rotated angle while the model itself is not left rotated.
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        Lighting.enableLighting();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        // atan keeps the angles bounded: atan(lookY/40) lies within ±π/2, so the tilt stays within
        // about ±31 degrees; with a lookX of 40, atan(1) is about 0.785, giving a yaw of about
        // 31.4 and a body offset of about 15.7.
        GL11.glRotatef(-(float)Math.atan((double)(lookY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        ctx.renderYawOffset = (float)Math.atan((double)(lookX / 40.0F)) * 20.0F;
        ctx.rotationYaw = (float)Math.atan((double)(lookX / 40.0F)) * 40.0F;
        ctx.rotationPitch = -(float)Math.atan((double)(lookY / 40.0F)) * 20.0F;
        ctx.rotationYawHead = ctx.rotationYaw;
        ctx.prevRotationPitch = ctx.rotationYaw;
        GL11.glTranslatef(0.0F, ctx.yOffset, 0.0F);
        EntityRenderDispatcher.INSTANCE.renderYaw = 180.0F;
        EntityRenderDispatcher.INSTANCE.renderEntityWithPosYaw(ctx, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        // The saved rotations are restored so the live entity's state is unchanged once rendering
        // returns.
        ctx.renderYawOffset = yawOffset;
        ctx.rotationYaw = yaw;
        ctx.rotationPitch = pitch;
        ctx.prevRotationPitch = prevPitch;
        ctx.rotationYawHead = yawHead;
        GL11.glPopMatrix();
        Lighting.disableLighting();
        GL11.glDisable(32826);
        GLState.bindTexture(GLState.lightmapTexture);
        GL11.glDisable(3553);
        GLState.bindTexture(GLState.cloudTexture);
    }
}
