/*
 * Draws a horizontal slider for one setting and lets the mouse drag it to change that setting's
 * value. mouseClicked starts a drag when the left button is pressed inside the track's hit box,
 * and drawScreen ends the drag once that button is up. While dragging, drawScreen turns the mouse
 * x into a rounded, clamped value and writes it to the setting each frame. Separately,
 * currentValue eases toward the setting's value so the fill and knob glide. drawScreen may shrink
 * the widget to height 12, and mouseClicked reads that height to pick the same hit box.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class ValueSlider2 extends GuiComponent {
    private boolean drawnMarker;
    private TypeMatcher name;
    private ParticleEmitter labelB;
    private SelectableFilter labelA;
    private ValueSource valueSource;
    private ResourceLocation showTooltip;
    private float snappedValue;
    private boolean dragging = false;
    private ResourceLocation colorIdle;
    private ResourceLocation handleIcon;
    private ResourceLocation leftCapIcon;
    private boolean highlighted;
    private ResourceLocation dotIcon;
    private ResourceLocation fillIcon;
    private ResourceLocation rightCapIcon;
    private float currentValue = -1.0F;

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Only mouseClicked sets dragging, so the release is caught here on the next frame the
        // button is seen up.
        if (this.dragging && !Mouse.isButtonDown(0)) {
            this.dragging = false;
        }

        // These are the roomy-layout offsets. They are kept only when an icon row or a centred
        // label is drawn; otherwise the compact block below replaces them.
        float labelOffset = 8.0F;
        float trackOffset = 16.0F;
        float markerOffset = 17.25F;
        int hitHeight = 20;

        if (!this.setting.onLabel.isEmpty()) {
            // Draws the label centred at x+246 with a short tick under it. drawnMarker then stays
            // true, because nothing in this class sets it back to false.
            ClientContext.getInstance().fontRenderer.drawCenteredString(this.setting.onLabel, this.x + 172 + 74, this.y - 2, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
            DrawUtils.drawRect(this.x + 172 + 74 - 0.5F, this.y + 8, this.x + 172 + 74 + 0.5F, this.y + 14, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            this.drawnMarker = true;
        }

        // The grey level is 1 or 0, depending on OptionsMenu.reserved20, at 0.43 alpha. It tints
        // the icons drawn next either white or black.
        float alpha = OptionsMenu.reserved20.getBooleanValue() ? 1.0F : 0.0F;
        GL11.glColor4f(alpha, alpha, alpha, 0.43F);
        // Only the first matching branch of this chain draws. The setting's own icon names win;
        // after that come the title checks. Each branch puts an icon and a tick near x+180 and
        // x+308, close to the track ends.
        if (!this.setting.onIcon.isEmpty() && !this.setting.offIcon.isEmpty()) {
            RenderHelper.drawTexturedRect(new ResourceLocation(LiteralStrings.strings[436] + this.setting.onIcon + Strings.strings[557]), (float)(this.x + 180) - 5.0F, (float)(this.y + 3), 10.0F, 10.0F);
            DrawUtils.drawRect((float)(this.x + 180) - 0.5F, (float)(this.y + 12), (float)(this.x + 180) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            RenderHelper.drawTexturedRect(new ResourceLocation(LiteralStrings.strings[436] + this.setting.offIcon + Strings.strings[557]), (float)(this.x + 170 + 148) - 10.0F - 5.0F, (float)(this.y + 3), 10.0F, 10.0F);
            DrawUtils.drawRect((float)(this.x + 170 + 148 - 10) - 0.5F, (float)(this.y + 12), (float)(this.x + 170 + 148 - 10) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            this.highlighted = true;
        } else if (this.setting.title.endsWith(Strings.strings[897])) {
            RenderHelper.drawTexturedRect(this.fillIcon, (float)(this.x + 180) - 4.0F, (float)(this.y + 3), 7.5F, 7.5F);
            DrawUtils.drawRect((float)(this.x + 180) - 0.5F, (float)(this.y + 12), (float)(this.x + 180) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            RenderHelper.drawTexturedRect(this.dotIcon, (float)(this.x + 170 + 148) - 7.5F - 6.5F, (float)(this.y + 3), 7.5F, 7.5F);
            DrawUtils.drawRect((float)(this.x + 170 + 148 - 10) - 0.5F, (float)(this.y + 12), (float)(this.x + 170 + 148 - 10) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            this.highlighted = true;
        } else if (this.setting.title.endsWith(StringTable5.strings[998])) {
            RenderHelper.drawTexturedRect(this.handleIcon, (float)(this.x + 180) - 3.25F, (float)(this.y + 3), 7.5F, 7.5F);
            DrawUtils.drawRect((float)(this.x + 180) - 0.5F, (float)(this.y + 12), (float)(this.x + 180) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            RenderHelper.drawTexturedRect(this.leftCapIcon, (float)(this.x + 170 + 148) - 7.5F - 5.0F, (float)(this.y + 3), 7.5F, 7.5F);
            DrawUtils.drawRect((float)(this.x + 170 + 148 - 10) - 0.5F, (float)(this.y + 12), (float)(this.x + 170 + 148 - 10) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            this.highlighted = true;
        } else if (this.setting.title.equals(ClientStrings.stringTable[103])) {
            RenderHelper.drawTexturedRect(this.colorIdle, (float)(this.x + 180) - 3.25F, (float)(this.y + 3), 7.5F, 7.5F);
            DrawUtils.drawRect((float)(this.x + 180) - 0.5F, (float)(this.y + 12), (float)(this.x + 180) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            RenderHelper.drawTexturedRect(this.showTooltip, (float)(this.x + 170 + 148 - 10) - 5.0F, (float)(this.y + 2), 10.0F, 10.0F);
            DrawUtils.drawRect((float)(this.x + 170 + 148 - 10) - 0.5F, (float)(this.y + 12), (float)(this.x + 170 + 148 - 10) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            this.highlighted = true;
        }

        // This check is separate from the chain above, so its icons can draw on top of icons a
        // branch already drew.
        if (this.setting.title.endsWith(ClientStrings.stringTable[462]) || this.setting.title.endsWith(StringTable5.strings[999])) {
            RenderHelper.drawTexturedRect(this.rightCapIcon, (float)(this.x + 180) - 3.0F, (float)(this.y + 4), 6.0F, 6.0F);
            DrawUtils.drawRect((float)(this.x + 180) - 0.5F, (float)(this.y + 12), (float)(this.x + 180) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            RenderHelper.drawTexturedRect(this.rightCapIcon, (float)(this.x + 170 + 148 - 10) - 4.0F, (float)(this.y) + 2.5F, 8.0F, 8.0F);
            DrawUtils.drawRect((float)(this.x + 170 + 148 - 10) - 0.5F, (float)(this.y + 12), (float)(this.x + 170 + 148 - 10) + 0.5F, (float)(this.y + 14), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
            this.highlighted = true;
        }

        // Without icons or a label the widget collapses to a compact layout
        if (!this.highlighted && !this.drawnMarker) {
            // This overrides the height of 22 set in the constructor. mouseClicked tests for
            // exactly 12 to shrink its hit box to match.
            this.height = 12;
            labelOffset = 2.0F;
            trackOffset = 6.0F;
            markerOffset = 7.25F;
            hitHeight = 10;
        }

        ClientContext.getInstance().fontRenderer.drawString(this.setting.title.toUpperCase(), (float)(this.x + 10), (float)(this.y) + labelOffset, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
        if (this.setting.tooltipEnabled) {
            String text = this.setting.value.toString() + this.setting.suffix;
            // The value text is right-aligned so that it ends at x+169, just left of the track.
            ClientContext.getInstance().fontRenderer.drawString(text, (float)(this.x + 169) - ClientContext.getInstance().fontRenderer.getStringWidth(text), (float)(this.y) + labelOffset, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
        }

        // The hit box is compared in scaled mouse coordinates and shifted by yOffset. It only
        // recolours the track here; mouseClicked repeats the same test to start a drag.
        boolean hovered = mouseX > (this.x + 170) * this.guiScale && mouseX < (this.x + 170 + 148 - 2) * this.guiScale && mouseY > (this.y + 4 + this.yOffset) * this.guiScale && mouseY < (this.y + hitHeight + this.yOffset) * this.guiScale;
        RenderHelper.drawRoundedRectFilled((float)(this.x + 174), (float)(this.y) + trackOffset, (float)(this.x + 170 + 148 - 4), (float)(this.y) + trackOffset + 2.0F, 1.0D, hovered ? (OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint) : (OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint));
        if (this.setting.min != null && this.setting.max != null) {
            // The bounds are parsed from text on every frame. Packet2 that is not numeric throws
            // NumberFormatException.
            float minValue = Float.parseFloat(Strings.strings[3] + this.setting.min);
            float maxValue = Float.parseFloat(Strings.strings[3] + this.setting.max);
            if (this.dragging) {
                // Maps mouse x linearly so that x+180 gives min and 130 scaled pixels later gives
                // max, then rounds to two decimals. For example, with x=0, scale 2, min 0 and max
                // 10, mouseX 360 gives 0, 490 gives 5 and 620 gives 10.
                this.snappedValue = Math.round((minValue + (mouseX - (this.x + 180) * this.guiScale) * ((maxValue - minValue) / (130.0D * this.guiScale))) * 100.0D) / 100.0F;
                // Values near -14490 snap onto it
                if (this.snappedValue < -13490.0F && this.snappedValue > -15490.0F) {
                    // The snap is checked before clamping, so a min or max inside that window
                    // still wins.
                    this.snappedValue = -14490.0F;
                }

                // An integer-kind setting, or holding key code 42, rounds to a whole number.
                if (this.setting.getKind().equals(ModelKind.INTEGER) || Keyboard.isKeyDown(42)) {
                    this.snappedValue = (float)Math.round(this.snappedValue);
                }

                if (this.snappedValue < minValue) {
                    this.snappedValue = minValue;
                } else if (this.snappedValue > maxValue) {
                    this.snappedValue = maxValue;
                }

                if (this.setting == ClientContext.getInstance().state.offsetSlider) {
                    // This reads the offset slider's value before this frame's setValue, so the
                    // world time trails the drag by one frame. The value must hold an Integer, or
                    // the cast throws.
                    DisplayWindow.getInstance().world.setWorldTime2((long)((Integer)ClientContext.getInstance().state.offsetSlider.value).intValue());
                }

                // The ordinal map turns the setting's kind into a case. Case 1 stores an int
                // parsed from the truncated value, case 2 the float itself, and case 3 a double
                // parsed from the float's text. Any other kind leaves the setting unchanged.
                switch(ModeOrdinalMap2.ordinalMap[this.setting.getKind().ordinal()]) {
                    case 1:
                        this.setting.setValue(Integer.parseInt((int)this.snappedValue + Strings.strings[3]), true);
                        break;
                    case 2:
                        this.setting.setValue(this.snappedValue, true);
                        break;
                    case 3:
                        this.setting.setValue(Double.parseDouble(this.snappedValue + Strings.strings[3]), true);
                        break;
                    default:
                        break;
                }

                (DisplayWindow.getInstance().dispatcher).chatGui.rebuildChat();
            }

            // Ease the displayed value towards the setting's value, faster for larger gaps
            float valueDiff = Float.parseFloat(this.setting.value + Strings.strings[3]);
            // The speed per frame is a twentieth of the range plus eight times the gap, spread
            // over the frame rate. For example, range 0..100, current 20, target 60 and debugFps
            // 59 give (5 + 320) / 60, about 5.4 per step.
            float smoothFactor = (maxValue - minValue) / 20.0F + (valueDiff < this.currentValue ? this.currentValue - valueDiff : valueDiff - this.currentValue) * 8.0F;
            float lerpSpeed = smoothFactor / (float)(DisplayWindow.debugFps + 1);
            // The floor keeps the value moving even when the gap is tiny or the frame rate is
            // huge.
            if (lerpSpeed < 1.0E-4D) {
                lerpSpeed = 1.0E-4F;
            }

            if (this.currentValue < Float.parseFloat(this.setting.value + Strings.strings[3])) {
                // A step that would pass the target lands exactly on it, so the eased value never
                // overshoots.
                this.currentValue = this.currentValue + lerpSpeed <= Float.parseFloat(this.setting.value + Strings.strings[3]) ? (this.currentValue += lerpSpeed) : Float.parseFloat(this.setting.value + Strings.strings[3]);
            } else if (this.currentValue > Float.parseFloat(this.setting.value + Strings.strings[3])) {
                this.currentValue = this.currentValue - lerpSpeed >= Float.parseFloat(this.setting.value + Strings.strings[3]) ? (this.currentValue -= lerpSpeed) : Float.parseFloat(this.setting.value + Strings.strings[3]);
            }

            // This is a percentage of the range. The fill ends at x+180 plus 1.3 px per percent,
            // so 2.5 in 0..10 gives 25% and a right edge at x+212.5.
            double normalizedValue = 100.0F * ((this.currentValue - minValue) / (maxValue - minValue));
            RenderHelper.drawRoundedRectFilled((float)(this.x + 174), (float)(this.y) + trackOffset, this.x + 180 + normalizedValue * 130.0D / 100.0D, (float)(this.y) + trackOffset + 2.0F, 4.0D, -12418828);
            GL11.glColor4f(0.25F, 0.45F, 1.0F, 1.0F);
            // The knob is two circles: a blue ring, then an inner dot drawn on top.
            RenderHelper.drawCircle(this.x + 181.25F + normalizedValue * 130.0D / 100.0D, (float)(this.y) + markerOffset, 4.5D);
            // The inner dot turns blue only when the eased value sits exactly on the snap value;
            // otherwise it is white.
            if (this.currentValue == -14490.0F) {
                GL11.glColor4f(0.25F, 0.45F, 1.0F, 1.0F);
            } else {
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            }

            RenderHelper.drawCircle(this.x + 181.25F + normalizedValue * 130.0D / 100.0D, (float)(this.y) + markerOffset, 2.700000047683716D);
        }
    }

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int button) {
        int hitHeight = 20;
        // A height of 12 means drawScreen chose the compact layout, so the hit box must shrink to
        // match. Before the first draw, the height is still 22.
        if (this.height == 12) {
            hitHeight = 10;
        }

        boolean hovered = mouseX > (this.x + 170) * this.guiScale && mouseX < (this.x + 170 + 148 - 2) * this.guiScale && mouseY > (this.y + 4 + this.yOffset) * this.guiScale && mouseY < (this.y + hitHeight + this.yOffset) * this.guiScale;
        if (button == 0 && hovered) {
            this.dragging = true;
        }
    }

    /**
     * Loads the seven icon resources the title branches may use and starts at the roomy height of
     * 22. currentValue begins at the setting's parsed value, so the first frame does not animate;
     * a value that is not numeric throws NumberFormatException here.
     */
    public ValueSlider2(Setting inputSetting, float widgetHeight) {
        super(widgetHeight);
        this.showTooltip = new ResourceLocation(StringTable5.strings[991]);
        this.colorIdle = new ResourceLocation(StringTable5.strings[992]);
        this.handleIcon = new ResourceLocation(StringTable5.strings[993]);
        this.leftCapIcon = new ResourceLocation(StringTable5.strings[994]);
        this.dotIcon = new ResourceLocation(StringTable5.strings[995]);
        this.fillIcon = new ResourceLocation(StringTable5.strings[996]);
        this.rightCapIcon = new ResourceLocation(StringTable5.strings[997]);
        this.drawnMarker = false;
        this.highlighted = false;
        this.setting = inputSetting;
        this.height = 22;
        this.currentValue = Float.parseFloat(Strings.strings[3] + inputSetting.value);
    }
}
