/*
 * A horizontal slider bound to an option setting: a press inside the control starts a drag, and
 * each drag-render pass turns the cursor x into a 0 to 1 fraction, writes it to the setting and
 * refreshes the label. A release ends the drag. The field value mirrors the setting's progress and
 * places the knob.
 */
package unnamed;

public final class ValueSlider extends WeightedEntry {

    private ToggleStateUpdater toggleUpdater;
    private OptionSetting CloudListId = null;
    private BlockType pipeBlock;
    private boolean dragging;
    private float value = 1.0F;

    /**
     * Only a press that the base class accepts moves the value; it then sets dragging so later
     * onMouseDragged calls keep following the cursor until onMouseReleased clears it.
     */
    @Override
    public final boolean isMouseOver(DisplayWindow mc, int mouseX, int mouseY) {
        if (super.isMouseOver(mc, mouseX, mouseY)) {
            // maps the cursor onto the track, keeping 4 pixels for the knob at each end
            this.value = (float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8);
            this.value = MathHelper.clampFloat(this.value, 0.0F, 1.0F);
            this.CloudListId.setProgress(this.value);
            this.text = ProfileListScreen.truncateLabel(this.CloudListId, this.width);
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int getHoverState(boolean mouseOver) {
        return 0;
    }

    @Override
    public final void reset() {
        this.value = this.CloudListId.getProgress();
    }

    @Override
    public final void onMouseReleased(int mouseX, int mouseY) {
        this.dragging = false;
    }

    @Override
    public final void onMouseDragged(DisplayWindow mc, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                this.value = (float) (mouseX - (this.xPosition + 4)) / (float) (this.width - 8);
                this.value = MathHelper.clampFloat(this.value, 0.0F, 1.0F);
                this.CloudListId.setProgress(this.value);
                // Reads the progress back from the setting so the drawn knob follows whatever the
                // setting kept, not the raw cursor fraction.
                this.value = this.CloudListId.getProgress();
                this.text = ProfileListScreen.truncateLabel(this.CloudListId, this.width);
            }

            mc.renderer2.bindTexture(TEXTURE_LOCATION);
            GlStateUtil.resetColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The knob is drawn as two 4-pixel halves taken from the left (u 0) and right (u 196)
            // edges of the same texture row; at value 0.5 and width 108 the left half starts at
            // xPosition + 50.
            this.drawTexturedRect(this.xPosition + (int) (this.value * (float) (this.width - 8)), this.yPosition, 0.0F, 66.0F, 4, 20);
            this.drawTexturedRect(this.xPosition + (int) (this.value * (float) (this.width - 8)) + 4, this.yPosition, 196.0F, 66.0F, 4, 20);
        }
    }

    public ValueSlider(int id, int x, int y, int width, int height, OptionSetting setting, String category) {
        super(id, x, y, width, 20, setting, category);
        this.CloudListId = setting;
        this.value = setting.getProgress();
        this.text = ProfileListScreen.truncateLabel(setting, this.width);
    }

}
