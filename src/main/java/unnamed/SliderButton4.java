/*
 * Slider button for one sound-option attenuation model, 20 pixels tall. A press inside the button,
 * or any drag after it, turns the mouse x into a 0..1 value. That value is written to the game
 * settings, the settings are saved, and the caption is rebuilt. Releasing after a drag plays a
 * sound. While the button is visible, onMouseDragged also draws the thumb at the current value.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SliderButton4 extends Button2
{
    private float sliderValue;
    private SoundOptionsScreen parentScreen;
    private boolean dragging;
    private String label;
    private AttenuationModel attenuationModel;
    private ModelKind frontLeg;
    private PitchedWorldBase anchor;
    private PlayerInventory inventory;
    
    public SliderButton4(final SoundOptionsScreen parentScreen, final int n, final int n2, final int n3, final AttenuationModel attenuationModel, final boolean b) {
        // Width is 310 pixels when the last flag is true, otherwise 150.
        super(n, n2, n3, b ? 310 : 150, 20, Strings.values[3]);
        this.sliderValue = 1.0f;
        this.parentScreen = parentScreen;
        this.attenuationModel = attenuationModel;
        this.label = TaskHub.format(StringConstants2.constantStrings[606] + attenuationModel.name);
        this.text = this.label + Strings.values[270] + parentScreen.getOptionLabel(attenuationModel);
        // Replaces the 1.0 assigned above with the value held in the screen's options.
        this.sliderValue = SoundOptionsScreen.getOptions(parentScreen).getOptionLabel(attenuationModel);
    }
    
    @Override
    public final int getHoverState(final boolean b) {
        return 0;
    }
    
    @Override
    public final void onMouseDragged(final DisplayWindow minecraft, final int n, final int n2) {
        if (this.visible) {
            if (this.dragging) {
                // The track leaves a 4-pixel margin on each side for the thumb. With xPosition 100
                // and width 150, mouse x 175 gives (175 - 104) / 142 = 0.5.
                this.sliderValue = (n - (this.xPosition + 4)) / (float)(this.width - 8);
                if (this.sliderValue < 0.0f) {
                    this.sliderValue = 0.0f;
                }
                if (this.sliderValue > 1.0f) {
                    this.sliderValue = 1.0f;
                }
                // Every drag step both sets and saves the settings, so the stored value follows
                // the slider as it moves.
                minecraft.gameSettings.setValue(this.attenuationModel, this.sliderValue);
                minecraft.gameSettings.saveOptions();
                this.text = this.label + Strings.values[270] + this.parentScreen.getOptionLabel(this.attenuationModel);
            }
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // The 8-pixel thumb is drawn in two 4-pixel halves: one from texture x 0 and one from
            // texture x 196, both in the row at 66.
            this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (this.width - 8)), this.yPosition, 0.0f, 66.0f, 4, 20);
            this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (this.width - 8)) + 4, this.yPosition, 196.0f, 66.0f, 4, 20);
        }
    }
    
    @Override
    public final void onMouseReleased(final int n, final int n2) {
        if (this.dragging) {
            if (this.attenuationModel != AttenuationModel.MASTER) {
                SoundOptionsScreen.getOptions(this.parentScreen).getOptionLabel(this.attenuationModel);
            }
            // A sound plays only when a drag ends; playClickSound is empty, so a press makes no
            // sound.
            this.parentScreen.minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.values[105]), 1.0f));
        }
        this.dragging = false;
    }
    
    @Override
    public final boolean isMouseOver(final DisplayWindow minecraft, final int n, final int n2) {
        if (super.isMouseOver(minecraft, n, n2)) {
            // A press jumps the value straight to the mouse position, using the same mapping as a
            // drag, then starts dragging.
            this.sliderValue = (n - (this.xPosition + 4)) / (float)(this.width - 8);
            if (this.sliderValue < 0.0f) {
                this.sliderValue = 0.0f;
            }
            if (this.sliderValue > 1.0f) {
                this.sliderValue = 1.0f;
            }
            minecraft.gameSettings.setValue(this.attenuationModel, this.sliderValue);
            minecraft.gameSettings.saveOptions();
            this.text = this.label + Strings.values[270] + this.parentScreen.getOptionLabel(this.attenuationModel);
            return this.dragging = true;
        }
        return false;
    }
    
    @Override
    public final void playClickSound(final SoundResourceLoader soundResourceLoader) {
    }
}
