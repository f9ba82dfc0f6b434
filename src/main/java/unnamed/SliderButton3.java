package unnamed;

import org.lwjgl.opengl.GL11;

public class SliderButton3 extends ButtonWidget2
{
    /** The actual value of the slider to display. */
    private float sliderValue;
    
    /** The option that this slider was created from. */
    private SliderOption option;
    
    /** The backing settings store from which some of the data is acquired. */
    private OptionsFile optionStore;

    /** The game's option, for a slider on the game's own options; null on the minimap's. */
    private ActionListener2 gameOption;

    /** The game's options, which a slider on them changes. */
    private GameOptions gameStore;
    
    private ToStringList hoverTexture;
    
    /** Is this slider currently being dragged by the mouse? */
    private boolean dragging;

    public SliderButton3(final int id, final int x, final int y, final SliderOption option, final float value, final OptionsFile store)
    {
        // Every slider is a fixed 150 by 20 control.
        super(id, x, y, 150, 20, StringTable2.entries[3]);
        this.sliderValue = 1.0F;
        this.dragging = false;
        this.option = null;
        this.optionStore = store;
        this.option = option;
        this.sliderValue = value;
        // The label comes from the store, so it reflects the option's formatted value rather than
        // the raw float.
        this.text = this.optionStore.formatOptionLabel(option);
    }

    /**
     * A slider on the window's own options, starting at the option's stored value.
     */
    public SliderButton3(final int id, final int x, final int y, final ActionListener2 option)
    {
        super(id, x, y, 150, 20, StringTable2.entries[3]);
        this.gameStore = DisplayWindow.getInstance().gameSettings;
        this.gameOption = option;
        this.sliderValue = this.gameStore.getSliderValue(option);
        this.text = this.gameStore.formatOptionLabel(option);
    }

    /**
     * Hands the slider's value to the store it belongs to and rebuilds the label from it.
     */
    private void applyValue()
    {
        if (this.gameOption != null)
        {
            this.gameStore.setSliderValue(this.gameOption, this.sliderValue);
            this.text = this.gameStore.formatOptionLabel(this.gameOption);
        }
        else
        {
            this.optionStore.setSliderValue(this.option, this.sliderValue);
            this.text = this.optionStore.formatOptionLabel(this.option);
        }
    }

    /**
     * Always returns 0, whatever the mouse state.
     */
    @Override
    public final int getHoverState(final boolean mouseOver)
    {
        return 0;
    }

    /**
     * Updates the value while the slider is dragged and draws the slider handle.
     */
    @Override
    public final void onMouseDragged(final DisplayWindow mc, final int mousePosX, final int mousePosY)
    {
        if (this.visible)
        {
            if (this.dragging)
            {
                // The position is measured from 4 pixels inside the left edge over a track of
                // width minus 8, leaving room for the handle.
                this.sliderValue = (float)(mousePosX - (this.xPosition + 4)) / (float)(this.width - 8);

                // The clamping keeps the value within 0 to 1 when the cursor is past either end.
                if (this.sliderValue < 0.0F)
                {
                    this.sliderValue = 0.0F;
                }

                if (this.sliderValue > 1.0F)
                {
                    this.sliderValue = 1.0F;
                }

                // The store is updated before the label is rebuilt, so the text shows the new
                // value.
                this.applyValue();
            }

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The handle is drawn as two 4-pixel halves taken from the texture at u 0 and u 196.
            // With width 150 and value 0.5 it starts 71 pixels in.
            this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (this.width - 8)), this.yPosition, 0.0F, 66.0F, 4, 20);
            this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (this.width - 8)) + 4, this.yPosition, 196.0F, 66.0F, 4, 20);
        }
    }

    /**
     * Fired when the mouse button is released.
     */
    @Override
    public final void onMouseReleased(final int mouseX, final int mouseY)
    {
        // Dragging ends only here, so a drag continues even when the cursor leaves the control.
        this.dragging = false;
    }

    /**
     * Returns true if the mouse has been pressed on this control.
     */
    @Override
    public final boolean isMouseOver(final DisplayWindow mc, final int mouseX, final int mouseY)
    {
        // A press inside the bounds jumps the value to the cursor and starts dragging.
        if (super.isMouseOver(mc, mouseX, mouseY))
        {
            this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);

            if (this.sliderValue < 0.0F)
            {
                this.sliderValue = 0.0F;
            }

            if (this.sliderValue > 1.0F)
            {
                this.sliderValue = 1.0F;
            }

            this.applyValue();
            this.dragging = true;
            return true;
        }
        else
        {
            return false;
        }
    }
}
