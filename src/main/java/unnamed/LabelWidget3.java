/*
 * Defines a text HUD widget whose look is driven by a long list of Setting objects built in the
 * constructor, many of them shown only while lambda conditions over other settings hold. The
 * constructor registers two listeners: renderChildren handles RenderWrapper events and draws when
 * getTooltip() is null, and render handles ElementHolder events and draws when it is not. Both
 * push the GL matrix, apply the transform and call drawText. drawText picks the text, fills a
 * template setting, sizes the widget and draws either bare text or a boxed, optionally scaled
 * label with an icon. Subclasses supply getDefaultText and getTooltip and may override the hook
 * methods the constructor calls.
 */
package unnamed;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;

import org.lwjgl.opengl.GL11;

public abstract class LabelWidget3 extends Widget2 {

    public Setting leftCursor;
    public Setting iconBinding;
    /**
     * Set from getBounds() on each drawText call and read at the start of the next one, so the
     * icon path always uses the bounds stored by the previous draw.
     */
    private ResourceLocation renderTarget;
    private Setting bonusItemsTouched;
    /**
     * Stays null unless hasIcon() returned true during construction; drawText reads it only behind
     * a hasIcon() check, so hasIcon must keep giving the same answer.
     */
    private Setting tooltipSetting = null;
    public Setting enabledBinding;
    private Setting hoverBinding;
    private Setting paddingBinding;
    public Setting selectedBinding;
    public Setting boundsBinding;
    public Setting widthBinding;
    private Setting modeSetting;
    private Setting stateBinding;
    public Setting validBinding;
    private Setting depthBinding;
    private Setting lastLayerIndex;
    private Setting textBinding;
    private Setting activeBinding;
    private Setting hudBinding;
    public Setting hintBinding;
    private Setting toggleBinding;

    /**
     * Checked once in the constructor to choose the default of bonusItemsTouched; changing the
     * answer later does not affect an existing widget.
     */
    public boolean isSelectable() {
        return true;
    }

    /**
     * Hook run from the constructor after boundsBinding and before depthBinding; like any call
     * from a superclass constructor, it runs before subclass field initialisers.
     */
    public void onLayout() {

    }

    /**
     * drawText passes this value to every drawString call right after the coordinates, so
     * validBinding decides the value the text is drawn with.
     */
    public int getHeight() {
        return validBinding.getColor();
    }

    /**
     * Default for depthBinding and, for selectable widgets, the middle part of the
     * bonusItemsTouched default; read only during construction.
     */
    public String getStatusText() {
        return StringTable4.constants[765];
    }

    /**
     * Text substituted into the template; null or empty falls back to the constant getLabel
     * returns, and drawText then shows the tooltip text directly.
     */
    public abstract String getDefaultText();

    /**
     * Null means renderChildren draws the widget; non-null means render draws it and passes this
     * string to drawText, with an empty string replaced by the fallback constant.
     */
    public abstract String getTooltip();

    /**
     * Decides both the layout getLayout returns and whether tooltipSetting is created, and
     * drawText reads tooltipSetting.value whenever this returns true.
     */
    public boolean hasIcon() {
        return false;
    }

    /**
     * Builds a new object on each call; the two variants differ only in their second and third
     * arguments (16 and 64 against 13 and 24), which feed the defaults and ranges of hoverBinding
     * and widthBinding.
     */
    public ScrollLayout getLayout() {
        if(hasIcon()) {
            return new ScrollLayout(10.0F, 16.0F, 64.0F, 40.0F, 56.0F, 80.0F);
        }

        return new ScrollLayout(10.0F, 13.0F, 24.0F, 40.0F, 56.0F, 80.0F);
    }

    /**
     * When true the constructor creates iconBinding and leftCursor; when false those public fields
     * stay null.
     */
    public boolean hasLabel() {
        return true;
    }

    /**
     * Draws only for widgets without a tooltip, passing getLabel's fallback constant as the
     * tooltip, so any tooltip placeholder in the template is replaced by that constant.
     */
    public void renderChildren(RenderWrapper wrapper) {
        if(isEnabled()) {
            if(this.getTooltip() == null) {
                GL11.glPushMatrix();

                this.applyTransform(wrapper.model);
                this.drawText(this.getLabel());

                GL11.glPopMatrix();
            }
        }
    }

    /**
     * Uses the name as the default text and starts with enabledBinding off and selectedBinding on.
     */
    public LabelWidget3(String name) {
        this(name, name, 1.5F, false, true);
    }

    /**
     * Starts with enabledBinding on and selectedBinding off, the reverse of the one-argument
     * constructor.
     */
    public LabelWidget3(String name, String defaultText) {
        this(name, defaultText, 1.5F, true, false);
    }

    /**
     * Read by drawText only when getTooltip() is also non-null; a non-null result then replaces
     * the whole label and skips the template.
     */
    public String getText() {
        return null;
    }

    /**
     * Stored into renderTarget by drawText; a non-null result enables the icon from the following
     * draw on, if hasIcon() and tooltipSetting are also true.
     */
    public ResourceLocation getBounds() {
        return null;
    }

    public String getLabel() {
        return StringTable2.values[3];
    }

    /**
     * Builds a new placement on each call; leftCursor takes its default from order and its range
     * from xPos and yPos.
     */
    public ButtonPlacement getPadding() {
        return new ButtonPlacement(0, 0, 30);
    }

    /**
     * Hook run after the label settings and before the next header, so settings a subclass creates
     * here come between them.
     */
    public void initSettings() {

    }

    /**
     * Settings are created in a fixed sequence with hooks in between. Conditions are lambdas that
     * read fields when evaluated, so textBinding's condition can name selectedBinding before it is
     * assigned, provided nothing evaluates it during construction.
     */
    public LabelWidget3(String name, String defaultText, float fontWidth, boolean state, boolean textEnabled) {
        super(name);
        this.setAnchor(Anchor.LEFT);
        this.setOffset(0.0F, 0.0F);
        this.setVisible(false);

        // header is reused for each group heading; only its type is set before the reference is
        // replaced.
        Setting header = new Setting(this, StringTable2.values[151]).setValue(StringTable5.strings[592], true);
        header.type = SettingType.RAW;

        this.enabledBinding = new Setting(this, StringTable5.strings[593], StringTable.values[820]).setValue(state, true);
        this.enabledBinding.type = SettingType.RAW;

        this.textBinding = new Setting(this, StringTable4.constants[738], StringTable4.constants[739]).setValue(true, true);
        this.textBinding.type = SettingType.OPTION;
        this.textBinding.condition = () -> (Boolean) enabledBinding.value || (Boolean) selectedBinding.value;

        this.modeSetting = new Setting(this, StringTable4.constants[740], StringTable4.constants[741]).setValue(StringTable4.constants[742], true);
        this.modeSetting.options = new String[] {StringTable4.constants[742], StringTable4.constants[743], StringTable4.constants[744]};
        this.modeSetting.condition = () -> (enabledBinding.getBooleanValue() || selectedBinding.getBooleanValue()) && textBinding.getBooleanValue();
        this.modeSetting.type = SettingType.VALUE;

        this.toggleBinding = new Setting(this, StringTable5.strings[594], StringTable.values[821]).setValue(false, true);
        this.toggleBinding.condition = () -> (Boolean) enabledBinding.value;
        this.toggleBinding.type = SettingType.RAW;

        this.paddingBinding = new Setting(this, StringTable.values[561], StringTable4.constants[745]).setValue(6.0F, true).range(0.0F, 10.0F);
        this.paddingBinding.title = ClientStrings.stringTable[118];
        // Padding is offered only while the box is enabled or selected and either automatic width
        // is off or the mode equals the constant checked here.
        this.paddingBinding.condition = () -> ((Boolean) enabledBinding.value || (Boolean) selectedBinding.value) && (!(Boolean) textBinding.value || modeSetting.value.equals(StringTable4.constants[768]));
        this.paddingBinding.type = SettingType.OPTION;

        // Default and range both come from getLayout, so they depend on hasIcon() at construction
        // time.
        this.hoverBinding = new Setting(this, StringTable4.constants[746], StringTable4.constants[747]).setValue(getLayout().marginLeft, true).range(getLayout().marginRight, getLayout().rowHeight);
        this.hoverBinding.title = ClientStrings.stringTable[118];
        this.hoverBinding.type = SettingType.OPTION;
        this.hoverBinding.condition = () -> ((Boolean) enabledBinding.value || (Boolean) selectedBinding.value) && (Boolean) textBinding.value;

        this.widthBinding = new Setting(this, StringTable4.constants[748], StringTable4.constants[749]).setValue(getLayout().marginTop, true).range(getLayout().defaultHeight, getLayout().scrollSpeed);
        this.widthBinding.title = ClientStrings.stringTable[118];
        this.widthBinding.type = SettingType.OPTION;
        this.widthBinding.condition = () -> (Boolean) enabledBinding.value || (Boolean) selectedBinding.value;

        // drawText uses this value as both the thickness and the outward offset of the border; it
        // is limited to 0.25 to 3.
        this.hudBinding = new Setting(this, StringTable5.strings[598], StringTable.values[822]).setValue(1.0F, true).range(0.25F, 3.0F);
        this.hudBinding.title = ClientStrings.stringTable[118];
        this.hudBinding.type = SettingType.OPTION;
        this.hudBinding.condition = () -> (Boolean) enabledBinding.value && (Boolean) toggleBinding.value;

        header = new Setting(this, StringTable2.values[151]).setValue(StringTable2.values[152], true);
        header.type = SettingType.RAW;

        this.lastLayerIndex = new Setting(this, StringTable2.values[159], StringTable.values[817]).setValue(true, true);
        this.lastLayerIndex.type = SettingType.VALUE;

        // Shown only while enabledBinding is off; when both are off and no icon is active,
        // drawText draws bare text with no box.
        this.selectedBinding = new Setting(this, StringTable4.constants[750], StringTable4.constants[751]).setValue(textEnabled, true);
        this.selectedBinding.condition = () -> {
            if(!enabledBinding.getBooleanValue()) {
                return true;
            }

            return false;
        };
        this.selectedBinding.type = SettingType.OPTION;

        if(hasIcon()) {
            this.tooltipSetting = new Setting(this, StringTable4.constants[752], StringTable4.constants[753]).setValue(true, true);
            this.tooltipSetting.type = SettingType.RAW;
        }

        if(hasLabel()) {
            this.iconBinding = new Setting(this, StringTable4.constants[754]).setValue(StringTable2.values[499], true);
            this.iconBinding.options = tagNames;
            this.iconBinding.type = SettingType.OPTION;

            // Shown only while iconBinding holds something other than its default option.
            this.leftCursor = new Setting(this, StringTable4.constants[755]).setValue(this.getPadding().order, true).range(getPadding().xPos, getPadding().yPos);
            this.leftCursor.type = SettingType.OPTION;
            this.leftCursor.condition = () -> {
                if(!iconBinding.value.equals(StringTable2.values[499])) {
                    return true;
                }

                return false;
            };
        }

        initSettings();

        header = new Setting(this, StringTable2.values[151]).setValue(StringTable4.constants[756], true);
        header.type = SettingType.OPTION;

        this.hintBinding = new Setting(this, StringTable4.constants[757], StringTable4.constants[758]).setValue(false, true);
        this.hintBinding.condition = () -> enabledBinding.getBooleanValue();
        this.hintBinding.type = SettingType.RAW;

        this.boundsBinding = new Setting(this, StringTable4.constants[759], StringTable4.constants[760]).setValue(true, true);
        this.boundsBinding.condition = () -> {
            if(!enabledBinding.getBooleanValue()) {
                return true;
            }

            return false;
        };
        this.boundsBinding.type = SettingType.RAW;

        onLayout();

        this.depthBinding = new Setting(this, StringTable4.constants[761]).setValue(this.getStatusText(), true);
        this.depthBinding.condition = () -> (Boolean) enabledBinding.value;
        this.depthBinding.type = SettingType.VALUE;

        // Selectable widgets wrap the status text between two constants, and others use the plain
        // status text. In both cases the setting is shown only while enabledBinding is off, which
        // is also the only case in which drawText fills it.
        if(isSelectable()) {
            this.bonusItemsTouched = new Setting(this, StringTable4.constants[762]).setValue(StringTable2.values[726] + this.getStatusText() + StringTable2.values[689], true);
            this.bonusItemsTouched.condition = () -> {
                if(!(Boolean) enabledBinding.value) {
                    return true;
                }

                return false;
            };
            this.bonusItemsTouched.type = SettingType.VALUE;
        }
        else {
            this.bonusItemsTouched = new Setting(this, StringTable4.constants[762]).setValue(this.getStatusText(), true);
            this.bonusItemsTouched.condition = () -> {
                if(!(Boolean) enabledBinding.value) {
                    return true;
                }

                return false;
            };
            this.bonusItemsTouched.type = SettingType.VALUE;
        }

        header = new Setting(this, StringTable2.values[151]).setValue(StringTable2.values[718], true);
        header.type = SettingType.RAW;

        // The range spans every int, so negative values such as the default -1 are accepted.
        this.validBinding = new Setting(this, StringTable5.strings[603], StringTable4.constants[763]).setValue(-1, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.validBinding.type = SettingType.RAW;
        // Hidden for two specific widget names while the matching ClientContext toggle is on; name
        // is the constructor parameter captured by the lambda.
        this.validBinding.condition = () -> {
            if(name.equals(StringTable4.constants[767]) && (Boolean) ClientContext.getInstance().state.hudInfoFirstToggle.value) {
                return false;
            }
            else if(name.equals(StringTable6.values[829]) && (Boolean) ClientContext.getInstance().state.hudInfoSecondToggle.value) {
                return false;
            }

            return true;
        };

        this.initExtraSettings();

        this.stateBinding = new Setting(this, StringTable5.strings[605], StringTable4.constants[764]).setValue(0x6f000000, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.stateBinding.type = SettingType.RAW;
        this.stateBinding.condition = () -> (Boolean) enabledBinding.value;

        this.activeBinding = new Setting(this, StringTable5.strings[607], StringTable.values[830]).setValue(0x9f000000, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.activeBinding.type = SettingType.RAW;
        this.activeBinding.condition = () -> (Boolean) enabledBinding.value && (Boolean) toggleBinding.value;

        // The text and listeners are set up last, so every setting drawText reads exists before an
        // event can reach it.
        setText(defaultText, fontWidth);
        addListener(RenderWrapper.class, this::renderChildren);
        addListener(ElementHolder.class, this::render);
    }

    /** The address of the server the entry stands for: its name; null while there is none. */
    public static String getAddress(ServerEntry server) {
        return server == null ? null : server.name;
    }

    /**
     * Hook run after validBinding and before stateBinding and activeBinding are created.
     */
    public void initExtraSettings() {

    }

    public void render(ElementHolder holder) {
        String tooltip;
        if((tooltip = this.getTooltip()) != null) {
            // Draws only while the widget is enabled and either chat is closed or lastLayerIndex
            // is on.
            if((!display.ingameGui.chatGui.isChatOpen() || (Boolean) lastLayerIndex.value) && this.isEnabled()) {
                GL11.glPushMatrix();

                this.applyTransform(holder.owner);

                if(tooltip.isEmpty()) {
                    tooltip = StringTable2.values[3];
                }

                this.drawText(tooltip);

                GL11.glPopMatrix();
            }
        }
    }

    /**
     * Called at the end of every drawText with the unfilled template, chosen by the same rule as
     * the text, and the tooltip; does nothing here.
     */
    public void onTextDrawn(String key, String value) {

    }

    private void drawText(String tooltip) {
        // True only when the icon is wanted and a texture is known; renderTarget is updated
        // further down, so this uses the previous call's bounds and is false on the first draw.
        boolean hasSettings = this.hasIcon() && (Boolean) this.tooltipSetting.value && renderTarget != null;
        String label;
        if((label = this.getDefaultText()) == null || label.isEmpty()) {
            label = StringTable2.values[3];
        }

        // Packet2 from getText() overrides everything, but only when a tooltip is also provided.
        if(getTooltip() != null && getText() != null) {
            label = this.getText();
        }
        else if(!label.equals(StringTable2.values[3])) {
            if(!hasSettings && !(Boolean) enabledBinding.value) {
                label = this.bonusItemsTouched.value.toString().replaceAll(StringTable4.constants[766], Matcher.quoteReplacement(label)).replaceAll(StringTable2.values[302], Matcher.quoteReplacement(tooltip));
            }
            else {
                label = this.depthBinding.value.toString().replaceAll(StringTable4.constants[766], Matcher.quoteReplacement(label)).replaceAll(StringTable2.values[302], Matcher.quoteReplacement(tooltip));
            }
        }
        else {
            label = tooltip;
        }
        this.renderTarget = getBounds();

        float width = display.fontRenderer2.getStringWidth(label);
        float height = (Float) this.widthBinding.value;
        float padding = hasSettings ? height : 0.0F;
        // With automatic width off, width 50, padding 6 and no icon, the box is 56 wide; with it
        // on, hoverBinding is the width unless the mode below applies.
        float margin = !(Boolean) textBinding.value ? width + (Float) this.paddingBinding.value + padding : (Float) this.hoverBinding.value;
        if(this.modeSetting.value.equals(StringTable4.constants[742]) && (Boolean) this.textBinding.value) {
            // In this mode hoverBinding acts as a minimum: hover 40, text 50, padding 6 gives
            // max(40, 56) = 56.
            margin = Math.max((Float) this.hoverBinding.value, width + (Float) this.paddingBinding.value + padding);
        }

        // Bare text: the widget takes the width returned by drawString and the font height, with
        // no background.
        if(!(Boolean) this.enabledBinding.value && !hasSettings && !(Boolean) this.selectedBinding.value) {
            GL11.glEnable(3042);
            this.setSize(display.fontRenderer2.drawString(label, 0.0F, 0.0F, this.getHeight(), (Boolean) this.boundsBinding.value), display.fontRenderer2.fontHeight);
        }
        else {
            this.setSize(margin, height);

            if((Boolean) this.enabledBinding.value) {
                DrawUtils.drawRect(0.0F, 0.0F, margin, height, stateBinding.getColor());

                if((Boolean) toggleBinding.value) {
                    float boder = (Float) this.hudBinding.value;
                    // With thickness 1 the border spans -1,-1 to margin+1,height+1, just outside
                    // the background.
                    DrawUtils.drawBorder(-boder, -boder, margin + boder, height + boder, boder, activeBinding.getColor());
                }
            }

            if(hasSettings) {
                // Resets the colour to white so the texture is not tinted by an earlier colour.
                GL11.glColor3f(1.0F, 1.0F, 1.0F);
                RenderHelper.drawTexturedRect(this.renderTarget, height / 2.0F, 0.0F, 0.0F);
            }

            GL11.glEnable(3042);

            float cursorPos = 1.0F;
            // When the label is wider than the space left after padding and icon, and the mode is
            // the second option, the text is shrunk. With width 80 and space 50, scale is 0.625
            // and cursorPos is 1.6, so coordinates below are given in scaled units.
            if(display.fontRenderer2.getStringWidth(label) > (margin - this.paddingBinding.getFloatValue()) - padding && this.modeSetting.value.equals(StringTable4.constants[743])) {
                GL11.glScalef((margin - this.paddingBinding.getFloatValue() - padding) / display.fontRenderer2.getStringWidth(label), (margin - this.paddingBinding.getFloatValue() - padding) / display.fontRenderer2.getStringWidth(label), 1.0F);
                cursorPos = display.fontRenderer2.getStringWidth(label) / ((margin - this.paddingBinding.getFloatValue()) - padding);
            }
            // Centres the text: in the example, x is 0.625 * (width * 0.8 - 40 + 0.6), that is
            // width / 2 - 25 + 0.375 on screen. The last argument is hintBinding when the box is
            // enabled and boundsBinding otherwise.
            display.fontRenderer2.drawString(label, this.width / 2.0F * cursorPos - display.fontRenderer2.getStringWidth(label) / 2 + padding * cursorPos / 2.0F + 0.6F, height / 2.0F * cursorPos - 3.49F, this.getHeight(), (Boolean) this.enabledBinding.value ? (Boolean) this.hintBinding.value : (Boolean) this.boundsBinding.value);

            if(display.fontRenderer2.getStringWidth(label) > margin) {
                GL11.glScalef(cursorPos, cursorPos, 1.0F);
            }
        }
        GL11.glDisable(3042);

        // Uses the same choice as the template fill above, so the hook receives the template that
        // was actually used.
        if(!hasSettings && !(Boolean) enabledBinding.value) {
            this.onTextDrawn(this.bonusItemsTouched.value.toString(), tooltip);
        }
        else {
            this.onTextDrawn(this.depthBinding.value.toString(), tooltip);
        }
    }
}
