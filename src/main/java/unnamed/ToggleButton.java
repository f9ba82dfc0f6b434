/*
 * Draws one station row and routes presses on it: the strip toggles the slot's selected flag and
 * asks the owning panel to reset its bounds, while the rest of the row queues the slot with the
 * client's server selector and makes it the selected server. onHover reads that selected server on
 * each call to color the name.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Row widget for one RadioStation slot. A press on the left 22-unit strip toggles the slot's
 * selection, and a press anywhere else in the row selects the server.
 */
public final class ToggleButton extends UiWidget {

    private ScrollableListPanel owner;

    public ToggleButton(ScrollableListPanel owner, RadioStation slot) {
        this.owner = owner;
        this.slot = slot;
    }

    private ResourceLocation   normalLabel = new ResourceLocation(LocaleStrings.strings[467]);
    public  RadioStation slot;
    private CountdownConfirmScreen confirmScreen;
    private NetworkChannelInitializer biomeTint;
    private ResourceLocation selectedLabel = new ResourceLocation(LocaleStrings.strings[468]);
    private ToggleButton feature;

    @Override
    public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean pressed) {
        // Releases are ignored, and the strip is tested first so a strip press toggles without
        // also selecting the server.
        if (!pressed) return false;

        if (this.isOverButton(mouseX, mouseY) && pressed) {
            slot.selected = !slot.selected;
            owner.resetBounds();
            // Only the toggle consumes the event; a press on the rest of the row still returns
            // false.
            return true;
        }

        if (this.contains(mouseX, mouseY) && pressed) {
            // Any loaded remote data is reset before the new slot is queued.
            if (RemoteDataLoader.isLoaded())
                RemoteDataLoader.reset();

            slot.pendingRefresh = true;
            ClientContext context = ClientContext.getInstance();
            context.serverPinger.serverSelector.enqueue(slot);
            ClientContext.getInstance().serverPinger.selectedServer = slot;
        }

        return false;
    }

    private boolean isOverButton(float mouseX, float mouseY) {
        return (this.contains(mouseX, mouseY) && mouseX < this.x + 22.0F);
    }

    @Override
    public final void onHover(float mouseX, float mouseY, boolean selected) {
        // The highlight covers only the strip when the pointer is over it and otherwise the whole
        // row, and it is drawn only while selected is true.
        if (isOverButton(mouseX, mouseY) && selected) {
            DrawUtils.drawRect(this.x, this.y, this.x + 22.0F, this.y + this.height,
                    -13158601);
        } else if (contains(mouseX, mouseY) && selected) {
            DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height,
                    -13158601);
        }

        // The tint colors the label texture drawn next; unselected slots reset it to white so an
        // earlier tint does not carry over in the OpenGL color state.
        if (slot.selected) {
            GL11.glColor4f(0.95f, 0.72f, 0.15f, 1f);
        } else {
            GL11.glColor4f(1f, 1f, 1f, 1f);
        }

        ClientContext context = ClientContext.getInstance();
        boolean isActive = context.serverPinger.selectedServer == this.slot;

        RenderHelper.drawTextureAt(
                (slot.selected ? selectedLabel : normalLabel),
                5f, this.x + 6f, this.y + 5f);

        ClientContext
                .getInstance().fontRenderer.drawString(
                    slot.name,
                    this.x + 24f, this.y + 1.5f,
                    isActive ? -13369549 : -1);

        // The genre sits 8 units below the name line.
        ClientContext
                .getInstance().fontRenderer.drawString(
                    slot.genre,
                    this.x + 24f, this.y + 9.5f, -1342177281);
    }

}
