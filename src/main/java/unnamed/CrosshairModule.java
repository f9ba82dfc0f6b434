/*
 * Draws a crosshair widget at a given screen point, either as a 16 by 16 textured quad or as four
 * bars around the centre with an optional centre square and outlines. draw first works out a
 * uniform scale from the inherited rootSetting, optionally adjusted by the configSetting mode and
 * ClientContext.getScaleFactor(). It then divides the target point by that scale so the point
 * stays fixed under glScalef. The constructor registers every setting, and their conditions mirror
 * the branches draw takes. draw pushes the matrix and restores colour, blend function and matrix
 * before returning.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class CrosshairModule extends Widget2
{
    /**
     * When true, draw uses the textured quad; when false it uses the bar shape, and most other
     * settings are hidden by their conditions.
     */
    private Setting enabledSetting;
    private Setting scaleSetting;
    private Setting hoverSetting;
    private Setting tintSetting;
    private Setting visibleSetting;
    /**
     * When true, selects the inverting blend function in both drawing branches.
     */
    private Setting smoothSetting;
    public Setting labelSetting;
    public Setting optionsSetting;
    private Setting widthSetting;
    private Setting radiusSetting;
    private Setting gapSetting;
    /**
     * Packed ARGB colour of the four bars, unpacked in draw for glColor4f.
     */
    private Setting intSetting;
    private Setting lengthSetting;
    private Setting dotColorSetting;

    /**
     * When b is false the scale is the raw rootSetting value; when true it is adjusted by the mode
     * string in configSetting as traced below.
     */
    public final void draw(final float x, final float y, final boolean b) {
        GL11.glPushMatrix();
        final float n = (Float) this.rootSetting.value;
        float n5 = n;
        if (b) {
            // The one special mode multiplies by the scale factor; any other mode divides by it
            // after a fixed multiplier, e.g. root 1.0, factor 2 and the mode giving case 2 yield
            // 1.0 * 1.5 / 2 = 0.75.
            if (!this.configSetting.value.equals(ClientStrings.stringTable[461])) {
                final String modeValue = (String) this.configSetting.value;
                int n2 = -1;
                // The hash narrows to a candidate and equals confirms it, so a colliding string
                // leaves n2 at -1 and the scale unchanged.
                switch (modeValue.hashCode()) {
                    case -1955878649: {
                        if (modeValue.equals(ClientStrings.stringTable[162])) {
                            n2 = 1;
                        }
                        break;
                    }
                    case 2052559: {
                        if (modeValue.equals(ClientStrings.stringTable[164])) {
                            n2 = 3;
                        }
                        break;
                    }
                    case 73190171: {
                        if (modeValue.equals(ClientStrings.stringTable[163])) {
                            n2 = 2;
                        }
                        break;
                    }
                    case 79996135: {
                        if (modeValue.equals(ClientStrings.stringTable[161])) {
                            n2 = 0;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                switch (n2) {
                    case 0: {
                        n5 = n * 0.5f / ClientContext.getScaleFactor();
                        break;
                    }
                    case 1: {
                        n5 = n / ClientContext.getScaleFactor();
                        break;
                    }
                    case 2: {
                        n5 = n * 1.5f / ClientContext.getScaleFactor();
                        break;
                    }
                    case 3: {
                        n5 = n * 2.0f / ClientContext.getScaleFactor();
                        break;
                    }
                    // An unrecognised mode keeps n5 equal to the raw root value.
                    default: {
                        break;
                    }
                }
            }
            else {
                n5 *= ClientContext.getScaleFactor();
            }
        }
        // Dividing by the scale before glScalef maps the point back onto the caller's coordinates,
        // e.g. x = 100 and n5 = 2 give 50, which scales back to 100.
        final float n6 = x / n5;
        final float n7 = y / n5;
        GL11.glScalef(n5, n5, n5);
        final float float1 = this.widthSetting.getFloatValue();
        final float float2 = this.gapSetting.getFloatValue();
        final float float3 = this.lengthSetting.getFloatValue();
        final float float4 = this.scaleSetting.getFloatValue();
        final float float5 = this.radiusSetting.getFloatValue();
        final int int1 = this.intSetting.getIntValue();
        final boolean boolean1 = this.visibleSetting.getBooleanValue();
        // Unpacks ARGB channels into 0 to 1; the unsigned shift for alpha stops a negative packed
        // value from sign-extending, so -1 gives 1.0 for every channel.
        final float n8 = (int1 >> 16 & 0xFF) / 255.0f;
        final float n9 = (int1 >> 8 & 0xFF) / 255.0f;
        final float n10 = (int1 & 0xFF) / 255.0f;
        final float n11 = (int1 >>> 24) / 255.0f;
        GL11.glColor4f(n8, n9, n10, n11);
        final DisplayWindow frontLeg = DisplayWindow.getInstance();
        frontLeg.renderer2.bindTexture(DrawUtils.backgroundTexture);
        // 3008 is GL_ALPHA_TEST, enabled before either branch draws.
        GL11.glEnable(3008);
        if ((Boolean) this.enabledSetting.value) {
            // 775 (GL_ONE_MINUS_DST_COLOR) inverts the colours behind the crosshair
            if ((Boolean) this.smoothSetting.value) {
                GLState.blendFunc(775, 769, 1, 0);
            }
            else {
                // 770/771 (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA) blend normally when inversion is
                // off.
                GLState.blendFunc(770, 771, 1, 0);
            }
            // Draws the bound texture with its corner 7 units up and left of the scaled centre.
            DrawUtils.drawTexturedQuad(n6 - 7.0f, n7 - 7.0f, 0.0f, 0.0f, 16, 16);
        }
        else {
            // With this setting off, the bar branch sets no blend function and draws with whatever
            // is current.
            if ((Boolean) this.smoothSetting.value) {
                GLState.blendFunc(775, 769, 1, 0);
            }
            if ((Boolean) this.hoverSetting.value) {
                // Centre square of half-size radiusSetting in its own colour, drawn before the
                // bars so the bars paint over it.
                RenderHelper.drawRoundedRectFilled(n6 - float5, n7 - float5, n6 + float5, n7 + float5, 0.0, this.dotColorSetting.getIntValue());
            }
            // Left bar: it runs from gap + width to gap left of centre and spans length
            // vertically, so defaults (gap 2, width 4, length 2) give x from -6 to -2 and y from
            // -1 to 1.
            RenderHelper.drawRoundedRectFilled(n6 - float2 - float1, n7 - float3 / 2.0f, n6 - float2, n7 + float3 / 2.0f, 0.0, int1);
            RenderHelper.drawRoundedRectFilled(n6 + float2, n7 - float3 / 2.0f, n6 + float2 + float1, n7 + float3 / 2.0f, 0.0, int1);
            // Top and bottom bars swap the axes of the side bars, so all four arms share the same
            // gap, extent and thickness.
            RenderHelper.drawRoundedRectFilled(n6 - float3 / 2.0f, n7 - float2 - float1, n6 + float3 / 2.0f, n7 - float2, 0.0, int1);
            RenderHelper.drawRoundedRectFilled(n6 - float3 / 2.0f, n7 + float2, n6 + float3 / 2.0f, n7 + float2 + float1, 0.0, int1);
            // Outlines trace the same rectangles as the filled bars, with thickness from
            // scaleSetting and colour from tintSetting.
            if (boolean1) {
                DrawUtils.drawOutline(n6 - float2 - float1, n7 - float3 / 2.0f, n6 - float2, n7 + float3 / 2.0f, float4, this.tintSetting.getIntValue(), 0);
                DrawUtils.drawOutline(n6 + float2, n7 - float3 / 2.0f, n6 + float2 + float1, n7 + float3 / 2.0f, float4, this.tintSetting.getIntValue(), 0);
                DrawUtils.drawOutline(n6 - float3 / 2.0f, n7 - float2 - float1, n6 + float3 / 2.0f, n7 - float2, float4, this.tintSetting.getIntValue(), 0);
                DrawUtils.drawOutline(n6 - float3 / 2.0f, n7 + float2, n6 + float3 / 2.0f, n7 + float2 + float1, float4, this.tintSetting.getIntValue(), 0);
                if ((Boolean) this.hoverSetting.value) {
                    DrawUtils.drawOutline(n6 - float5, n7 - float5, n6 + float5, n7 + float5, float4, this.tintSetting.getIntValue(), 0);
                }
            }
        }
        // Resetting to white and the standard alpha blend keeps later drawing from being tinted or
        // inverted; popping the matrix undoes glScalef.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GLState.blendFunc(770, 771, 1, 0);
        GL11.glPopMatrix();
    }

    public CrosshairModule() {
        super(StringTable.strings[604], ClientStrings.stringTable[162]);
        // The widget starts disabled.
        this.setEnabled(false);
        this.labelSetting = new Setting(this, StringTable2.strings[151]).setValue(StringTable.strings[605], true);
        this.optionsSetting = new Setting(this, StringTable.strings[606], StringTable.strings[607]).setValue(StringTable.strings[608], true);
        // Eight choices for optionsSetting; the default set just above is the first of them.
        this.optionsSetting.options = new String[] { StringTable.strings[608], StringTable.strings[609], StringTable.strings[610], StringTable.strings[611], StringConstants.stringTable[276], StringTable.strings[612], StringTable3.literals[426], StringConstants.stringTable[820] };
        // Not stored in a field, so nothing in this class reads it later.
        new Setting(this, StringTable2.strings[151]).setValue(StringTable2.strings[152], true);
        this.enabledSetting = new Setting(this, StringTable.strings[613]).setValue(false, true);
        this.visibleSetting = new Setting(this, StringTable3.literals[912], StringTable.strings[614]).setValue(false, true);
        // The bar-only settings are hidden when enabledSetting is true, matching draw, which
        // ignores them in the textured branch.
        this.visibleSetting.condition = () -> !(Boolean) this.enabledSetting.value;
        this.hoverSetting = new Setting(this, StringTable.strings[615]).setValue(false, true);
        this.hoverSetting.condition = () -> !(Boolean) this.enabledSetting.value;
        this.lengthSetting = new Setting(this, StringTable.strings[616], StringTable.strings[617]).setValue(2.0f, true).range(0.5f, 3.0f);
        this.lengthSetting.suffix = ClientStrings.stringTable[118];
        this.lengthSetting.condition = () -> !(Boolean) this.enabledSetting.value;
        this.scaleSetting = new Setting(this, StringTable.strings[618], StringTable.strings[619]).setValue(0.5f, true).range(0.5f, 3.0f);
        this.scaleSetting.suffix = ClientStrings.stringTable[118];
        // Outline thickness only matters when outlines are on and the bar shape is used, the same
        // nesting draw checks.
        this.scaleSetting.condition = () -> !(Boolean) this.enabledSetting.value && (Boolean) this.visibleSetting.value;
        this.widthSetting = new Setting(this, StringTable.strings[620], StringTable.strings[621]).setValue(4.0f, true).range(1.0f, 10.0f);
        this.widthSetting.suffix = ClientStrings.stringTable[118];
        this.widthSetting.condition = () -> !(Boolean) this.enabledSetting.value;
        this.gapSetting = new Setting(this, StringTable3.literals[915], StringTable.strings[622]).setValue(2.0f, true).range(1.0f, 7.5f);
        this.gapSetting.suffix = ClientStrings.stringTable[118];
        this.gapSetting.condition = () -> !(Boolean) this.enabledSetting.value;
        this.radiusSetting = new Setting(this, StringTable.strings[623], StringTable.strings[624]).setValue(1.0f, true).range(0.5f, 3.0f);
        this.radiusSetting.suffix = ClientStrings.stringTable[118];
        // The square's half-size and colour appear only when the square is drawn, again mirroring
        // draw's nested check.
        this.radiusSetting.condition = () -> !(Boolean) this.enabledSetting.value && (Boolean) this.hoverSetting.value;
        new Setting(this, StringTable2.strings[151]).setValue(StringTable2.strings[718], true);
        this.smoothSetting = new Setting(this, StringTable.strings[625], StringTable.strings[626]).setValue(true, true);
        // Default -1 is opaque white after unpacking; the full int range is allowed so any packed
        // ARGB colour fits.
        this.intSetting = new Setting(this, StringTable.strings[627], StringTable.strings[628]).setValue(-1, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.dotColorSetting = new Setting(this, StringTable.strings[629], StringTable.strings[630]).setValue(-1, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        dotColorSetting.condition = () -> !(Boolean) this.enabledSetting.value && (Boolean) this.hoverSetting.value;
        this.tintSetting = new Setting(this, StringTable3.literals[918], StringTable.strings[631]).setValue(-1358954496, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.tintSetting.condition = () -> !(Boolean) this.enabledSetting.value && (Boolean) this.visibleSetting.value;
        this.tooltip = StringTable.strings[632];
    }
}
