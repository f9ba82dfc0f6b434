/*
 * Draws a HUD list of the scores bound to the objective in slot 1 of the world's scoreboard, with
 * a title row, optional row backgrounds and an optional outer border, all controlled by settings
 * registered in the constructor. Two listeners share the drawing: drawModule draws the real
 * objective on each RenderEvent, and drawModuleOnce builds a throwaway scoreboard with two
 * bindings and draws it only when slot 1 is empty. Each one pushes a GL matrix, transforms and
 * translates, resets the colour, then calls drawSettingList. That method lays rows out upward from
 * the origin and records the drawn size with setBounds. Horizontal placement depends on
 * isRightAligned, which reads the static renderMode shared by every panel.
 */
package unnamed;

import java.util.Collection;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

public final class SettingsPanel extends Widget2 {

    private Setting outlineColor;

    /**
     * Shared by all instances and read by isRightAligned on every draw, so changing it affects the
     * next frame of every panel.
     */
    public static ConnectionState3 renderMode = ConnectionState3.SETTING;

    private Setting scrollOffset;

    private Setting expanded;

    private Setting textOffset;

    private Setting shadow;

    private Setting active;

    private Setting drawBorder;

    private Setting showBorder;

    private Setting highlightColor;

    /**
     * Compiled once in the constructor; applyFilter uses it on keys and the title whenever the
     * hidden setting is true.
     */
    private Pattern filterPattern;

    private Setting hidden;

    private Setting labelEnabled;

    private Setting secondaryColor;

    /**
     * Replaces every match of the filter pattern in the given text; null stays null
     */
    private String applyFilter(final String text) {
        if (text == null) {
            return null;
        }
        return this.filterPattern.matcher(text).replaceAll(Strings.entries[94]);
    }

    /**
     * Check if the settings panel should be rendered on the right side
     */
    private boolean isRightAligned() {
        // In SETTING mode the active setting decides, ALWAYS forces right alignment, and any other
        // mode gives left alignment.
        if (SettingsPanel.renderMode == ConnectionState3.SETTING) {
            return (boolean) this.active.value;
        } else if (SettingsPanel.renderMode == ConnectionState3.ALWAYS) {
            return true;
        }
        return false;
    }

    public final void drawModule(final RenderEvent pt) {
        // When disabled or when the display's hideGui flag is set, nothing is drawn and the bounds
        // keep their last values.
        if (!this.isEnabled() || this.display.hideGui)
            return;

        GL11.glPushMatrix();
        {
            applyTransform(pt.resolution);

            // Right alignment shifts the origin 12 left, otherwise 2 right; the origin also moves
            // down by height, and rows are then drawn above it at negative y.
            GL11.glTranslatef(this.isRightAligned() ? -12.0F : 2.0F, this.height, 0.0F);

            final Scoreboard kvm = this.display.world.blockStateCache;
            final ScoreObjective filtered = kvm.slots[1];

            // An empty slot 1 leaves drawing to drawModuleOnce.
            if (filtered != null) {
                final FontRenderer fr = this.display.fontRenderer;
                this.prepareRender();
                this.drawSettingList(filtered, fr);
            }
        }
        GL11.glPopMatrix();
    }

    public SettingsPanel() {
        super(CrashMessages.messages[560]);
        this.filterPattern = Pattern.compile(StringTable3.literals[844]);
        this.setAnchor(Anchor.BOTTOM_RIGHT);
        new Setting(this, Strings.entries[151]).setValue(StringTable5.strings[592], true);
        this.showBorder = new Setting(this, StringTable5.strings[593]).setValue(true, true);
        this.showBorder.type = SettingType.BOOLEAN;
        // textOffset runs from 0 to 10 with default 4, and scrollOffset below runs from 0.25 to 3
        // with default 1; drawSettingList casts both with (Float), so their values must stay
        // floats.
        this.textOffset = new Setting(this, CrashMessages.messages[561]).setValue(4.0f, true)
                .range(0f, 10f);
        this.textOffset.suffix = ClientStrings.stringTable[118];
        this.textOffset.type = SettingType.NUMBER;
        this.expanded = new Setting(this, StringTable5.strings[594]).setValue(false, true);
        this.expanded.type = SettingType.BOOLEAN;
        this.scrollOffset = new Setting(this, StringTable5.strings[598]).setValue(1.0f, true)
                .range(.25f, 3f);
        this.scrollOffset.suffix = ClientStrings.stringTable[118];
        this.scrollOffset.type = SettingType.NUMBER;
        // Conditions are lambdas that read the current values when evaluated, so they follow later
        // changes; this one needs both expanded and showBorder to be true.
        this.scrollOffset.condition = () -> (Boolean) this.expanded.value && (Boolean) this.showBorder.value;
        new Setting(this, Strings.entries[151]).setValue(Strings.entries[152], true).type = SettingType.BOOLEAN;
        this.active = new Setting(this, CrashMessages.messages[562]).setValue(true, true);
        this.active.type = SettingType.BOOLEAN;
        this.shadow = new Setting(this, LiteralStrings.strings[918]).setValue(false, true);
        this.shadow.type = SettingType.BOOLEAN;
        new Setting(this, Strings.entries[151]).setValue(Strings.entries[718], true).type = SettingType.BOOLEAN;
        this.hidden = new Setting(this, CrashMessages.messages[231]).setValue(false, true);
        this.hidden.type = SettingType.NUMBER;
        // Colour settings span the whole int range so any packed ARGB value fits; they are read
        // through getColor at draw time.
        this.highlightColor = new Setting(this, StringTable5.strings[603]).setValue(-1, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.highlightColor.type = SettingType.NUMBER;
        this.highlightColor.condition = () -> (Boolean) this.hidden.value;
        this.secondaryColor = new Setting(this, CrashMessages.messages[563]).setValue(0xFFFF5555, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.secondaryColor.type = SettingType.NUMBER;
        // This condition holds only while active is false, which is the left-aligned case in
        // SETTING mode where values are drawn.
        this.secondaryColor.condition = () -> !(Boolean) this.active.value;
        this.drawBorder = new Setting(this, CrashMessages.messages[564]).setValue(0x60000000, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.drawBorder.type = SettingType.BOOLEAN;
        this.drawBorder.condition = () -> (Boolean) this.showBorder.value;
        this.outlineColor = new Setting(this, StringTable5.strings[605]).setValue(0x50000000, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.outlineColor.type = SettingType.BOOLEAN;
        this.outlineColor.condition = () -> (Boolean) this.showBorder.value;
        this.labelEnabled = new Setting(this, StringTable5.strings[607]).setValue(Integer.MIN_VALUE, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.labelEnabled.type = SettingType.BOOLEAN;
        this.labelEnabled.condition = () -> (Boolean) this.expanded.value;
        this.tooltip = CrashMessages.messages[565];
        // These two renderers split the work. The first draws a preview only when slots[1] is
        // null, and the second draws only when it is set.
        this.addListener(RenderWrapper.class, this::drawModuleOnce);
        this.addListener(RenderEvent.class, this::drawModule);
        this.setVisible(true);
    }

    /**
     * Resets the GL colour to opaque white, so the list is not tinted by what was drawn before.
     */
    private void prepareRender() {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void drawSettingList(final ScoreObjective kv, final FontRenderer fr) {
        GL11.glEnable(GL11.GL_BLEND);

        final Scoreboard km = kv.owner;
        final Collection<BoundedCounter> settingMapping = km.getBindings(kv);
        final boolean alignRight = isRightAligned();
        final boolean filterText = (Boolean) this.hidden.value;

        // With more than 15 entries nothing is drawn and setBounds is not called, so the panel
        // keeps its previous size.
        if (settingMapping.size() <= 15) {

            // sWidth ends as the widest of the title and every row text, and minWidth keeps the
            // box at least 16 wider than the title.
            int sWidth = fr.getStringWidth(kv.title);
            final int minWidth = sWidth + 16;
            float vWidth = 0.0F;
            float offX = 0.0F;

            for (final BoundedCounter filtered : settingMapping) {
                final Widget settingInfo = km.getAliasedNode(filtered.label);
                final int len = fr.getStringWidth(Widget.decorateOrPlain(settingInfo, filtered.label) + Strings.entries[270]
                        + Action2.prefix + filtered.value);
                sWidth = Math.max(sWidth, len);
            }

            // offX extends the backgrounds on the right-aligned layout: textOffset 4 gives 0, and
            // 10 gives 6.
            int offI = 0;
            if (alignRight) {
                offX = -4.0F + (Float) this.textOffset.value;
            }

            for (final BoundedCounter filtered : settingMapping) {
                final Widget settingInfo = km.getAliasedNode(filtered.label);
                final String key = Widget.decorateOrPlain(settingInfo, filtered.label);
                final String value = Strings.entries[3] + filtered.value;

                offI++;

                // Rows stack upward: with fontHeight 9 the first entry sits at y -9, the second at
                // -18, and so on.
                final int posY = 0 - offI * fr.fontHeight;
                // Example: a title 40 wide and a widest row of 60 give posX 69, above minWidth 56;
                // with a widest row of 30, sWidth stays 40 and posX 49 is raised to 56.
                int posX = sWidth + 3 + 6;

                if (posX < minWidth)
                    posX = minWidth;

                if ((Boolean) this.showBorder.value) {
                    DrawUtils.drawRect(-2 + (alignRight ? 14 : 0), posY, posX + offX, posY + fr.fontHeight, this.outlineColor
                            .getColor());
                }
                // On the left-aligned layout this is posX + 2, the width later passed to
                // setBounds; right-aligned with textOffset 4 it is posX - 12.
                vWidth = posX - (-2.0F + (alignRight ? 18.0F - (Float) this.textOffset.value : 0.0F));

                {
                    GL11.glEnable(GL11.GL_BLEND);

                    fr.drawString(filterText ? this.applyFilter(key) : key, 0.0F
                            + (alignRight ? 14.0F + (Float) this.textOffset.value / 2.0F : 0.0F), posY, (filterText ? this.highlightColor
                            .getColor() : -1), (Boolean) this.shadow.value);
                    // Values are drawn only on the left-aligned layout, right-justified 2 pixels
                    // inside posX.
                    if (!alignRight)
                        fr.drawString(value, posX - fr.getStringWidth(value) - 2, posY, this.secondaryColor.getColor(),
                                (Boolean) this.shadow.value);

                    // The title is drawn once, after the last row and one line above it; when
                    // borders are on, a header band and a one-pixel separator beneath it are drawn
                    // too.
                    if (offI == settingMapping.size()) {

                        final String title = kv.title;

                        if ((Boolean) this.showBorder.value) {
                            DrawUtils.drawRect(-2 + (alignRight ? 14 : 0), posY - fr.fontHeight - 1, posX + offX, posY - 1,
                                    this.drawBorder.getColor());
                            DrawUtils.drawRect(-2 + (alignRight ? 14 : 0), posY - 1, posX + offX, posY, this.outlineColor.getColor());
                        }

                        // The title is centred on sWidth: with sWidth 60 and a title 40 wide it
                        // starts at x 10 on the left layout.
                        fr.drawString(filterText ? this.applyFilter(title) : title, 0 + sWidth / 2
                                - fr.getStringWidth(title) / 2 + (alignRight ? 12.0F + (Float) this.textOffset.value / 2.0F : 0.0F),
                                posY - fr.fontHeight,
                                (filterText ? this.highlightColor.getColor() : -1), (Boolean) this.shadow.value);
                        GL11.glDisable(GL11.GL_BLEND);
                    }
                }

            }

            // Draw background box

            int posX = sWidth + 3 + 6;

            if (posX < minWidth)
                posX = minWidth;

            // The border grows outward by scrollOffset on every side, and its top at -(size *
            // fontHeight + 10) matches the height given to setBounds.
            if ((Boolean) this.expanded.value) {
                float offset = (Float) this.scrollOffset.value;
                DrawUtils.drawBorder(-2 + (alignRight ? 14 : 0) - offset, -(settingMapping.size() * fr.fontHeight + 10) - offset,
                        posX + offset + offX, offset + 0.0F, offset, this.labelEnabled.getColor());
            }

            // Height is 10 plus one line per entry, so 3 entries at fontHeight 9 give 37; with an
            // empty collection no row runs, vWidth stays 0, and the bounds become 0 by 10.
            this.setBounds(vWidth, settingMapping.size() * fr.fontHeight + 10);
        }
    }

    public final void drawModuleOnce(final RenderWrapper wrapped) {
        if (!this.isEnabled())
            return;

        final Scoreboard kvm = this.display.world.blockStateCache;

        // This returns before any GL state changes, so the matrix push and pop always stay paired.
        if (kvm.slots[1] != null)
            return;

        GL11.glPushMatrix();
        {
            applyTransform(wrapped.model);

            GL11.glTranslatef(this.isRightAligned() ? -12.0F : 2.0F, this.height, 0.0F);

            // The fake scoreboard and objective are locals built on each call, so the preview
            // never writes to the world's scoreboard.
            final Scoreboard fake = new Scoreboard();
            final ScoreObjective filteredx = new ScoreObjective(fake, ClientStrings.stringTable[553], ScoreCriterion.biomeTint);

            filteredx.setTitle(Action2.prefix + Strings.entries[3] + Action2.name + CrashMessages.messages[566] + Action2.suffix
                    + Strings.entries[3] + Action2.name + CrashMessages.messages[567]);

            // Two bindings give the preview two rows under the composed title.
            fake.getOrCreateBinding(CrashMessages.messages[568], filteredx);
            fake.getOrCreateBinding(CrashMessages.messages[569], filteredx);

            final FontRenderer fr = this.display.fontRenderer;
            this.prepareRender();
            this.drawSettingList(filteredx, fr);
        }
        GL11.glPopMatrix();
    }
}
