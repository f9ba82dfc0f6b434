/*
 * Inventory screen that pages through a list of entries taken from the listener's handler and
 * draws three item slots for the current entry. Clicking an arrow button moves currentPage by one,
 * passes the new page to the MerchantContainer and sends it to the server in a custom payload
 * packet. Each update enables or disables the arrows against the list bounds. drawScreen renders
 * the current entry's items with tooltips, and drawBackground draws the book texture plus an
 * overlay when the entry reports reachedThreshold. initGui creates the buttons, so it must run
 * before update or onComponentSelected touches them.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class BookNavigationPanel extends AbstractInventoryGui {
    public EventListener eventListener;
    private PageArrowButton prevButton;
    private PageArrowButton nextButton;
    private MainWindow pageSource;
    private SlotContainer slotContainer;
    private String title;
    private int currentPage;
    private static Logger logger = LogManager.getLogger();
    private static ResourceLocation BOOK_TEXTURE = new ResourceLocation(StringTable3.literals[861]);

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        // Acts as a flag, so clicks on any other component change neither the page nor the server.
        int changed = 0;
        if (button == this.nextButton) {
            // There is no bounds check here; the page stays in range only because update disables
            // each arrow at the first and last page.
            ++this.currentPage;
            changed = 1;
        } else if (button == this.prevButton) {
            --this.currentPage;
            changed = 1;
        }

        if (changed != 0) {
            ((MerchantContainer)this.container).setSlotMode(this.currentPage);
            // A fresh buffer is allocated for each click, and the finally block releases it
            // whether sending succeeds or throws.
            ByteBuf buffer = Unpooled.buffer();

            try {
                buffer.writeInt(this.currentPage);
                this.minecraft.getActiveState().sendPacket(new CustomPayloadPacket(StringTable3.literals[859], buffer));
            } catch (Exception e) {
                logger.error(StringTable3.literals[860], e);
            } finally {
                buffer.release();
            }

        }
    }

    @Override
    public final void drawForeground(int mouseX, int mouseY) {
        // Centres the title: with guiWidth 176 and a string width of 60, x is 88 - 30 = 58.
        this.fontRenderer.drawString(this.title, this.guiWidth / 2 - this.fontRenderer.getStringWidth(this.title) / 2, 6, 4210752);
        // The label sits 94 pixels above the panel's bottom edge (guiHeight - 96 + 2).
        this.fontRenderer.drawString(TaskHub.format(Strings.literals[86]), 8, this.guiHeight - 96 + 2, 4210752);
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        NodeList2 pages;
        // Draws nothing for a null or empty list; otherwise currentPage must be a valid index into
        // it.
        if ((pages = this.eventListener.getHandler()) != null && !pages.isEmpty()) {
            // Offsets that centre the panel on the screen; the item positions below are relative
            // to them.
            int left = (this.screenWidth - this.guiWidth) / 2;
            int top = (this.screenHeight - this.guiHeight) / 2;
            BlockLocation page = (BlockLocation)pages.get(this.currentPage);
            GL11.glPushMatrix();
            ItemStack origin = page.origin;
            ItemStack extra = page.extra;
            ItemStack corner = page.corner;
            Lighting.setupLightingView();
            GL11.glDisable(2896);
            GL11.glEnable(32826);
            GL11.glEnable(2903);
            GL11.glEnable(2896);
            // The raised z level applies only while these items are drawn and is reset to 0
            // afterwards.
            this.itemRenderer.zLevel = 100.0F;
            this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, origin, left + 36, top + 24);
            this.itemRenderer.renderItemIntoGUI(this.fontRenderer, this.minecraft.renderer2, origin, left + 36, top + 24);
            // The extra slot is optional; when it is null it is neither drawn nor hit-tested for a
            // tooltip.
            if (extra != null) {
                this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, extra, left + 62, top + 24);
                this.itemRenderer.renderItemIntoGUI(this.fontRenderer, this.minecraft.renderer2, extra, left + 62, top + 24);
            }

            this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, corner, left + 120, top + 24);
            this.itemRenderer.renderItemIntoGUI(this.fontRenderer, this.minecraft.renderer2, corner, left + 120, top + 24);
            this.itemRenderer.zLevel = 0.0F;
            GL11.glDisable(2896);
            // Hit regions use the same 16x16 offsets as the draw calls, and the first match wins,
            // so at most one tooltip appears.
            if (this.isInRegion(36, 24, 16, 16, mouseX, mouseY)) {
                this.drawTooltip(origin, mouseX, mouseY);
            } else if (extra != null && this.isInRegion(62, 24, 16, 16, mouseX, mouseY)) {
                this.drawTooltip(extra, mouseX, mouseY);
            } else if (this.isInRegion(120, 24, 16, 16, mouseX, mouseY)) {
                this.drawTooltip(corner, mouseX, mouseY);
            }

            // Pops the matrix pushed before the items were drawn.
            GL11.glPopMatrix();
            GL11.glEnable(2896);
            GL11.glEnable(2929);
            Lighting.enableLighting();
        }

    }

    @Override
    public final void initGui() {
        super.initGui();
        int left = (this.screenWidth - this.guiWidth) / 2;
        int top = (this.screenHeight - this.guiHeight) / 2;
        // The next arrow sits right of the corner slot (x offset 147) and the previous arrow left
        // of the origin slot (x offset 17).
        this.components.add(this.nextButton = new PageArrowButton(1, left + 120 + 27, top + 24 - 1, true));
        this.components.add(this.prevButton = new PageArrowButton(2, left + 36 - 19, top + 24 - 1, false));
        // Both start disabled, so no paging can happen until update has checked the list size.
        this.nextButton.enabled = false;
        this.prevButton.enabled = false;
    }

    public static ResourceLocation getBookTexture() {
        return BOOK_TEXTURE;
    }

    public BookNavigationPanel(PlayerInventory playerInventory, EventListener listener, AbstractWorld world, String customTitle) {
        super(new MerchantContainer(playerInventory, listener, world));
        this.eventListener = listener;
        // The custom title is used only when it is non-null and non-empty; otherwise a formatted
        // default is shown.
        this.title = customTitle != null && customTitle.length() > 0 ? customTitle : TaskHub.format(StringTable3.literals[858]);
    }

    @Override
    public final void update() {
        super.update();
        NodeList2 pages;
        if ((pages = this.eventListener.getHandler()) != null) {
            // With 3 entries and currentPage 2, next is disabled and previous enabled; an empty
            // list gives size - 1 = -1, so next stays disabled.
            this.nextButton.enabled = this.currentPage < pages.size() - 1;
            this.prevButton.enabled = this.currentPage > 0;
        }

    }

    @Override
    public final void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.renderer2.bindTexture(BOOK_TEXTURE);
        int left = (this.screenWidth - this.guiWidth) / 2;
        int top = (this.screenHeight - this.guiHeight) / 2;
        this.drawTexturedQuad(left, top, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
        NodeList2 pages;
        // The overlay is drawn only when the current entry reports reachedThreshold, copying the
        // same 28x21 texture region at u 212 to two vertical positions.
        if ((pages = this.eventListener.getHandler()) != null && !pages.isEmpty() && ((BlockLocation)pages.get(this.currentPage)).reachedThreshold()) {
            this.minecraft.renderer2.bindTexture(BOOK_TEXTURE);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(2896);
            this.drawTexturedQuad(this.guiLeft + 83, this.guiTop + 21, 212.0F, 0.0F, 28, 21);
            this.drawTexturedQuad(this.guiLeft + 83, this.guiTop + 51, 212.0F, 0.0F, 28, 21);
        }

    }
}
