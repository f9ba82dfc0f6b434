/*
 * Draws a HUD widget showing the player's floored coordinates and a facing label taken from the
 * yaw, or, when the format setting holds custom text, draws that text line by line with its
 * placeholders filled in. The constructor builds the settings and registers three listeners on the
 * widget. Click events add timestamps to clickTimes, tick events drop the ones older than a
 * second, and render events read the list's size as a count. Both click listeners act only while
 * the format text contains one particular placeholder token.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.lwjgl.opengl.GL11;

/**
 * Settings are kept in fields so that render and the condition lambdas read their current values
 * each time, not copies taken at construction.
 */
public final class CpsCounterWidget extends Widget2 {
    /**
     * Boolean, default false. When on, the inline format drops the Y value and the stacked layout
     * skips its second line, using height 9.5 instead of 16.
     */
    private Setting cloudListId;

    /**
     * Removes timestamps more than 1000 ms older than the current time, but only while the format
     * contains the token. Otherwise the list is left as it is.
     */
    public final void onTick(ShapeState shapeState) {
        Setting cachedY;
        // drop clicks older than one second
        if(((String)(cachedY = this.cachedY).value).contains(ModStrings.entries[250])) clickTimes.removeIf(l -> l < System.currentTimeMillis() - 1000);
    }
    /**
     * Two options. The default one draws a single formatted line; the other draws stacked lines at
     * a fixed width of 50.
     */
    private Setting modeSetting;
    /**
     * Boolean, default true. Enables the facing label and, in inline mode, an extra suffix on the
     * coordinate text.
     */
    private Setting swampColorMap;
    /**
     * Boolean, default true. Gates the coordinate text and the conditions of cloudListId and
     * fadeSetting.
     */
    private Setting seedHint;
    /**
     * When true, the widget still draws while chat is open.
     */
    private Setting cloudTexFlag;
    /**
     * Color of the coordinate text, default -1, allowed over the whole int range.
     */
    private Setting fadeSetting;
    private Setting gridSetting;

    /**
     * Records only button 0, and only while the format contains the same token onTick checks.
     */
    public final void onClick(ClickEvent event) {
        Setting formatSetting;
        if (event.button == 0) if(((String)(formatSetting = this.cachedY).value).contains(ModStrings.entries[250])) clickTimes.add(System.currentTimeMillis());
    }
    /**
     * Millisecond timestamps. Its size is what the click placeholder expands to.
     */
    private List<Long> clickTimes = new ArrayList();
    /**
     * Custom format text. While it equals the value the constructor gave it, render uses the
     * built-in layout instead of the text.
     */
    public Setting cachedY;

    public final void onRender(ElementHolder holder) {
        // Returning before the push keeps glPushMatrix and glPopMatrix balanced.
        if (! isVisible()) return;
        GL11.glPushMatrix();
        // 3042 is GL_BLEND, enabled for the whole draw and disabled again just before the pop.
        GL11.glEnable(3042);
        ElementHolder holderCopy = holder;
        applyTransform(holder.owner);
        // X and Z are floored but Y is cast, which differs for negatives: -2.5 floors to -3 but
        // casts to -2.
        int cpsValue = MathHelper.floorDouble(display.context.posX);
        int yValue = (int) display.context.posY;
        int maxValue = MathHelper.floorDouble(display.context.posZ);
        InGameHud hud;
        Setting hudSetting;
        // If chat is open and the flag is off, nothing is drawn and the size is not updated this
        // frame.
        if(! (hud = display.ingameGui).chatGui.isChatOpen() || (Boolean)(hudSetting = this.cloudTexFlag).value) {
            Setting cachedY;
            if((cachedY = this.cachedY).value.equals(StringTable2.values[3])) {
                // With seedHint off, width stays 0 and height 4, so the facing label is drawn at
                // the origin.
                int width = 0;
                float height = 4.0F;
                Setting seedHintSetting;
                if((Boolean)(seedHintSetting = seedHint).value) {
                    Setting modeSetting1;
                    if ((modeSetting1 = modeSetting).value.equals(ModStrings.entries[227])) {
                        Setting cloudListSetting;
                        Setting swampSetting;
                        // Uses the two-value format when cloudListId is on and the three-value one
                        // otherwise. The returned draw width becomes the widget width.
                        String s = (((Boolean)(cloudListSetting = cloudListId).value).booleanValue() ? String.format(ModStrings.entries[239], Integer.valueOf(cpsValue), Integer.valueOf(maxValue)) : String.format(ModStrings.entries[240], new Object[] {Integer.valueOf(cpsValue), Integer.valueOf(yValue), Integer.valueOf(maxValue)   })) +
                                (((Boolean)(swampSetting = this.swampColorMap).value).booleanValue() ? StringTable2.values[113] : StringTable2.values[3]);
                        width = display.fontRenderer2.drawStringWithShadow(s, 0.0F, 0.0F, fadeSetting.getColor());
                    } else {
                        // Stacked lines sit at y 0, 12, and 12 or 24, depending on whether the Y
                        // line is shown.
                        width = 50;
                        Setting cloudListSetting;
                        height = ((Boolean)(cloudListSetting = cloudListId).value).booleanValue() ? 9.5F : 16.0F;
                        display.fontRenderer2.drawStringWithShadow(StringConstants2.constantStrings[597] + cpsValue, 0.0F, 0.0F, fadeSetting.getColor());
                        Setting cloudListSetting2;
                        if(!(Boolean)(cloudListSetting2 = cloudListId).value) display.fontRenderer2.drawStringWithShadow(ModStrings.entries[241] + yValue, 0.0F, 12.0F, fadeSetting.getColor());
                        Setting cloudListSetting3;
                        display.fontRenderer2.drawStringWithShadow(ModStrings.entries[242] + maxValue, 0.0F, ((Boolean)(cloudListSetting3 = cloudListId).value).booleanValue() ? 12.0F : 24.0F, fadeSetting.getColor());
                    }
                }
                Setting swampSetting;
                if((Boolean)(swampSetting = this.swampColorMap).value) {
                    // Adding 180 and then 22.5 shifts each octant boundary to a multiple of 45.
                    // For example, yaw 0 gives 180, then 202.5, then 4.5, so index 4; yaw 90 gives
                    // 292.5 and index 6.
                    double d;
                    double d1;
                    // facing label picked from the yaw octant
                    String s = (new String[]{StringTable5.strings[851], ModStrings.entries[243], StringTable5.strings[852], ModStrings.entries[244], StringTable3.literals[1020], ModStrings.entries[245], StringTable5.strings[853], ModStrings.entries[246]                    } )[MathHelper.floorDouble((d1 = (d = MathHelper.wrapDegreesDouble(display.context.rotationYaw) + 180.0D) + 22.5D) % 360.0D / 45.0D)];
                    // Placed right after the inline text at height minus 4. With the default 4
                    // that is y 0; in stacked mode it is 5.5 or 12.
                    display.fontRenderer2.drawStringWithShadow(s, width, height - 4.0F, gridSetting.getColor());
                    // Widening here lets setSize cover the label as well.
                    width += display.fontRenderer2.getStringWidth(s);
                }
                Setting modeSetting1;
                Setting seedHintSetting2;
                // The extra 18 applies only in stacked mode with Object on; for example 16 + 18
                // = 34 when cloudList is off. The height is never less than one font line.
                setSize(width, Math.max(height + (! (modeSetting1 = modeSetting).value.equals(ModStrings.entries[227]) && ((Boolean)(seedHintSetting2 = seedHint).value).booleanValue() ? 18.0F : 0.0F), display.fontRenderer2.fontHeight));
            } else {
                Setting cachedY1;
                // The separator is passed to split as a regex. Each piece becomes one drawn line.
                String[] lines = ((String)(cachedY1 = this.cachedY).value).split(ModStrings.entries[247]);
                // Starting below zero means the first line's width always replaces it.
                float maxWidth = -1.0F;
                // One font line plus one pixel per line, so 3 lines with fontHeight 9 give 30.
                float totalHeight = lines.length * (this.display.fontRenderer2.fontHeight + 1);
                int lineIndex = 0;
                String[] lineArray = lines;
                int length = lines.length;
                for (int index = 0; index < length; index++) {
                    String s = lineArray[index];
                    FontRenderer fontRenderer = this.display.fontRenderer2;
                    double d;
                    double d1;
                    // The facing label is computed the same way as in the built-in layout, once
                    // per line.
                    String direction = (new String[]{StringTable5.strings[851], ModStrings.entries[243], StringTable5.strings[852], ModStrings.entries[244], StringTable3.literals[1020], ModStrings.entries[245], StringTable5.strings[853], ModStrings.entries[246]                    } )[MathHelper.floorDouble((d1 = (d = MathHelper.wrapDegreesDouble(this.display.context.rotationYaw) + 180.0D) + 22.5D) % 360.0D / 45.0D)];
                    int lineCps = MathHelper.floorDouble(this.display.context.posX);
                    int lineY = (int) this.display.context.posY;
                    int lineMax = MathHelper.floorDouble(this.display.context.posZ);
                    DisplayWindow display;
                    String text;
                    // The replacements run in this order, each on the result of the one before.
                    // Text inserted by an earlier step can therefore be matched by a later
                    // pattern. The server name is used only when the world is not ready and a
                    // server is set. quoteReplacement keeps any $ or \ in that name literal.
                    float lineWidth;
                    // expand the placeholders of the format line and draw it
                    if ((lineWidth = fontRenderer.drawStringWithShadow((text = (!(display = this.display).isWorldReady() && this.display.currentServer != null) ? s.replaceAll(ModStrings.entries[248], Matcher.quoteReplacement(this.display.currentServer.name)) : s.replaceAll(ModStrings.entries[248], StringTable2.values[967]))
                            .replaceAll(ClientStringTable.strings[129], DisplayWindow.ready + StringTable2.values[3])
                            .replaceAll(ModStrings.entries[249], direction)
                            .replaceAll(ModStrings.entries[250], this.clickTimes.size() + StringTable2.values[3])
                            .replaceAll(ModStrings.entries[251], String.format(ModStrings.entries[252], new Object[] {Integer.valueOf(lineCps), Integer.valueOf(lineY), Integer.valueOf(lineMax)   }))
                            .replaceAll(ModStrings.entries[253], lineCps + StringTable2.values[3])
                            .replaceAll(ModStrings.entries[254], lineY + StringTable2.values[3])
                            .replaceAll(ModStrings.entries[255], lineMax + StringTable2.values[3]), 0.0F, (this.display.fontRenderer2.fontHeight + 1) * lineIndex, -1)) > maxWidth) maxWidth = lineWidth;
                    // Resized after every line, so the final size reflects the widest line and the
                    // full line count.
                    setSize((int)maxWidth, (int)Math.max(totalHeight, this.display.fontRenderer2.fontHeight));
                    // Moves the next line down by fontHeight plus one.
                    lineIndex++;
                }
            }
        }
        GL11.glDisable(3042);
        GL11.glPopMatrix();
    }

    /**
     * Anchors the widget at the top with no background, creates each setting with its default and
     * type, then registers the listeners.
     */
    public CpsCounterWidget() {
        super(ModStrings.entries[224]);
        setAnchor(Anchor.TOP);
        setOffset(-1.0F, 0.0F);
        setDrawBackground(false);
        Setting firstSetting = new Setting(this, StringTable2.values[151]);
        String s = StringTable2.values[152];
        firstSetting.setValue(s, true);
        Setting cloudTex = new Setting(this, StringTable2.values[159], LabelStrings.strings[817]);
        Boolean b = Boolean.TRUE;
        cloudTex = cloudTex.setValue(b, true);
        cloudTex.type = SettingType.PRIMARY;
        this.cloudTexFlag = cloudTex;
        Setting mode = new Setting(this, ModStrings.entries[225], ModStrings.entries[226]);
        String s1 = ModStrings.entries[227];
        mode = mode.setValue(s1, true);
        // Only these two options exist. The render code tests for the first one and treats
        // anything else as stacked mode.
        mode.options = new String[]{ModStrings.entries[227], ModStrings.entries[228]};
        mode.type = SettingType.SECONDARY;
        this.modeSetting = mode;
        Setting seed = new Setting(this, ModStrings.entries[224], ModStrings.entries[229]);
        Boolean b1 = Boolean.TRUE;
        seed = seed.setValue(b1, true);
        seed.type = SettingType.SECONDARY;
        this.seedHint = seed;
        Setting cloudList = new Setting(this, ModStrings.entries[230], ModStrings.entries[231]);
        Boolean b2 = Boolean.FALSE;
        cloudList = cloudList.setValue(b2, true);
        cloudList.type = SettingType.SECONDARY;
        // The lambda reads seedHint when it is called, so it follows later changes to that
        // setting.
        cloudList.condition = () -> {
            Setting seedHintSetting;
            return (Boolean) (seedHintSetting = this.seedHint).value;
        };
        this.cloudListId = cloudList;
        Setting swamp = new Setting(this, ClientStringTable.strings[503], ModStrings.entries[232]);
        Boolean b3 = Boolean.TRUE;
        swamp = swamp.setValue(b3, true);
        swamp.type = SettingType.SECONDARY;
        this.swampColorMap = swamp;
        Setting format = new Setting(this, ModStrings.entries[233]);
        String s2 = StringTable2.values[3];
        format = format.setValue(s2, true);
        format.type = SettingType.PRIMARY;
        this.cachedY = format;
        Setting sharedSetting = new Setting(this, StringTable2.values[151]);
        String s3 = StringTable2.values[718];
        sharedSetting = sharedSetting.setValue(s3, true);
        sharedSetting.type = SettingType.SECONDARY;
        // True when either the coordinate text or the facing label is enabled.
        sharedSetting.condition = () -> {
            Setting seedHintSetting;
            if (((Boolean) (seedHintSetting = this.seedHint).value).booleanValue()) return true;
            Setting swampSetting;
            if(((Boolean)(swampSetting = this.swampColorMap).value).booleanValue()) return true;
            return false;
        };
        Setting fade = new Setting(this, ModStrings.entries[234], ModStrings.entries[235]);
        Integer integer = Integer.valueOf(-1);
        // The full int range lets any packed color value through; the default is -1.
        fade = fade.setValue(integer, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
        fade.type = SettingType.SECONDARY;
        fade.condition = () -> {
            Setting seedHintSetting;
            return (Boolean) (seedHintSetting = this.seedHint).value;
        };

        this.fadeSetting = fade;
        Setting grid = new Setting(this, LabelStrings.strings[825], ModStrings.entries[236]);
        Integer integer1 = Integer.valueOf(-1);
        grid = grid.setValue(integer1, true).range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
        grid.type = SettingType.SECONDARY;
        // Tied to swampColorMap, the setting that enables the facing label this color is used for.
        grid.condition = () -> {
            Setting swampSetting;
            return (Boolean) (swampSetting = this.swampColorMap).value;
        };
        this.gridSetting = grid;
        setText(ModStrings.entries[237], 1.0F);
        String s4 = ModStrings.entries[238];

        this.tooltip = s4;
        // Binds the three handlers by method reference after all settings exist, so no listener
        // runs against unset fields.
        addListener(ElementHolder.class, this::onRender);
        addListener(ShapeState.class, this::onTick);
        addListener(ClickEvent.class, this::onClick);
    }
}
