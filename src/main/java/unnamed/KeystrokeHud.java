/*
 * draws a keystroke overlay: the four movement keys in a cross layout, two mouse-button boxes,
 * optional jump and sprint bars, and up to two click-count rows stacked underneath. The
 * constructor builds the settings, calls layoutKeys to create the boxes, and then registers the
 * render and click listeners. layoutKeys rebuilds every box from the current key bindings and size
 * settings, and the settings that change geometry or labels call it again from their onChange
 * hooks. onMouseButton records click times that onRender trims to the last second and counts, and
 * onRender stacks the enabled rows top to bottom, ending with setSize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class KeystrokeHud extends Widget2 {
    /**
     * when false, onRender skips the movement-key rows and leaves totalWidth and totalHeight at
     * zero for the rows below.
     */
    private Setting showKeys;
    private Setting pressedOutlineColor;
    private Setting showMouse;
    /**
     * when true, layoutKeys labels the movement keys with fixed strings instead of the bound key
     * names.
     */
    private Setting useFixedLabels;
    public Setting rightCpsMode;
    public Setting hudVisible;
    /**
     * height of each click-count row drawn by onRender, from 10 to 24, default 13.
     */
    public Setting cpsBoxHeight;
    public Setting outlineEnabled;
    private Setting showSpaceBar;
    public Setting spaceBarLineWidth;
    /**
     * every FadingTextBox field is replaced with a new object each time layoutKeys runs, and
     * onRender reads the fields fresh every frame.
     */
    private FadingTextBox useItemBox;
    public Setting spaceBarLineScale;
    public Setting keySize;
    public Setting spaceBarLineAlt;
    private FadingTextBox leftBox;
    /**
     * millisecond timestamps of button 1 clicks; unlike leftClicks it is created in the
     * constructor rather than at the declaration.
     */
    public List<Long> rightClicks;
    private FadingTextBox rightBox;
    public Setting backgroundFadeTime;
    private Setting pressedBackgroundColor;
    private Setting textShadow;
    /**
     * millisecond timestamps of button 0 clicks; after onRender prunes it, its size is the click
     * count for the last second.
     */
    public List<Long> leftClicks = new ArrayList<>();
    public Setting cpsSecondaryTextColor;
    public Setting leftCpsMode;
    private FadingTextBox forwardBox;
    public Setting spaceBarLine;
    private Setting showSprint;
    private FadingTextBox attackBox;
    public Setting backgroundEnabled;
    private FadingTextBox sprintBox;
    /**
     * spacing placed between neighbouring boxes, from 0 to 4; both layoutKeys and onRender add it
     * into positions and sizes.
     */
    private Setting gap;
    public Setting textFadeTime;
    public Setting cpsTextColor;
    private Setting outlineColor;
    private Setting textColor;
    private Setting pressedTextColor;
    /**
     * percentage of the key height used for the jump bar, so 50 halves it and 0 gives it zero
     * height.
     */
    private Setting spaceBarHeight;
    public Setting outlineWidth;
    private FadingTextBox backBox;
    /**
     * when true, layoutKeys uses keyHeight for box height; otherwise the boxes are as tall as
     * keySize.
     */
    private Setting customHeight;
    private Setting keyHeight;
    private Setting backgroundColor;
    private FadingTextBox jumpBox;
    public Setting outlineFadeTime;

    /**
     * each event adds the current time to one list: button 0 to leftClicks, button 1 to
     * rightClicks, and any other button is ignored. Pruning happens only in onRender after its
     * isOpen check, so entries keep gathering on frames where it returns early.
     */
    public final void onMouseButton(ClickEvent event) {
        if (event.button == 0) {
            leftClicks.add(Long.valueOf(System.currentTimeMillis()));
        }
        if (event.button == 1) {
            rightClicks.add(Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * runs each frame, positions every enabled row relative to the rows above it, and then reports
     * the overall size through setSize.
     */
    public final void onRender(RenderEvent event) {
        // returning here skips both the matrix push and the pop, so the GL matrix stack stays
        // balanced.
        if (!isOpen()) {
            return;
        }
        // this push pairs with the pop at the end, so the transform from applyTransform affects
        // only this widget's drawing.
        GL11.glPushMatrix();
        applyTransform(event.resolution);
        // keep only the clicks of the last second
        leftClicks.removeIf(time -> time < System.currentTimeMillis() - 1000L);
        // the test is a strict less-than, so at time 5000 an entry stamped 4000 stays and one
        // stamped 3999 goes. The clock is read again for every element.
        rightClicks.removeIf(time -> time < System.currentTimeMillis() - 1000L);
        // each enabled section either reassigns or adds to these, and the final values go to
        // setSize.
        float totalWidth = 0.0F;
        float totalHeight = 0.0F;
        float gapValue = (Float) gap.value;
        float outline = (Float) outlineWidth.value;
        float cpsHeight = (Float) cpsBoxHeight.value;
        // with outlines off every outline term below drops out. With box widths of 18, gap 1 and
        // outline 1, the forward box sits at x = 18 + 1 + 2 = 21; with outlines off it sits at 19.
        if (!(Boolean) outlineEnabled.value) {
            outline = 0.0F;
        }
        // forward sits on the top row above back, with left and right on either side of back in
        // the second row.
        if ((Boolean) showKeys.value) {
            forwardBox.render(leftBox.width + gapValue + outline * 2.0F, 0.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            leftBox.render(0.0F, forwardBox.height + gapValue + outline * 2.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            backBox.render(leftBox.width + gapValue + outline * 2.0F, forwardBox.height + gapValue + outline * 2.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            // right starts past two boxes, two gaps and four outline widths; with widths of 18,
            // gap 1 and outline 1 that is 18 + 18 + 2 + 4 = 42.
            rightBox.render(leftBox.width + backBox.width + gapValue * 2.0F + outline * 4.0F,
                    forwardBox.height + gapValue + outline * 2.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            // height here is two key heights plus two gaps with no outline terms. The rows below
            // add outline * 4 when they are placed, so with height 18 and gap 1 this gives 38.
            totalWidth = leftBox.width + backBox.width + rightBox.width + gapValue * 2.0F + outline * 4.0F;
            totalHeight = 0.0F + (forwardBox.height + gapValue * 2.0F + backBox.height);
        }
        // with the key rows hidden totalHeight is still 0, so the mouse row starts at y = 4 *
        // outline.
        if ((Boolean) showMouse.value) {
            attackBox.render(0.0F, totalHeight + outline * 4.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            useItemBox.render(attackBox.width + gapValue + outline * 2.0F, totalHeight + outline * 4.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            // totalWidth is overwritten rather than maxed. Because layoutKeys makes each mouse box
            // (three key widths + gap + 2 * outline) / 2 wide, this sum equals the key-row width:
            // with widths of 18, gap 1 and outline 1, each mouse box is 28.5 and the total is 28.5
            // * 2 + 1 + 2 = 60 = 54 + 2 + 4.
            totalWidth = attackBox.width + useItemBox.width + gapValue + outline * 2.0F;
            // each stacked row adds its own height plus one gap and two outline widths, so the
            // next row starts below it.
            totalHeight += useItemBox.height + gapValue + outline * 2.0F;
        }
        // the jump bar spans the full key-row width that layoutKeys gave it.
        if ((Boolean) showSpaceBar.value) {
            jumpBox.render(0.0F, totalHeight + outline * 4.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            totalWidth = jumpBox.width;
            totalHeight += jumpBox.height + gapValue + outline * 2.0F;
        }
        // the sprint bar uses the same mouse-row width formula, which equals the key-row width
        // traced above.
        if ((Boolean) showSprint.value) {
            sprintBox.render(0.0F, totalHeight + outline * 4.0F,
                    textColor.getColor(), pressedTextColor.getColor(), backgroundColor.getColor(),
                    pressedBackgroundColor.getColor(), outlineColor.getColor(), pressedOutlineColor.getColor(),
                    (Boolean) textShadow.value);
            totalWidth = attackBox.width + useItemBox.width + gapValue + outline * 2.0F;
            totalHeight += sprintBox.height + gapValue + outline * 2.0F;
        }
        // a click-count row is drawn only for the option checked here; the other three options
        // draw nothing in this method. It does not check showMouse, unlike the settings-menu
        // conditions.
        if (leftCpsMode.value.equals(StringTable5.strings[578])) {
            String text = leftClicks.size() + SharedStrings.strings[108];
            if ((Boolean) backgroundEnabled.value) {
                // the third and fourth arguments are the far corner, so the fill spans the key-row
                // width and is cpsHeight tall.
                RenderHelper.fillRect(0.0F, totalHeight + outline * 4.0F,
                        leftBox.width + backBox.width + rightBox.width + gapValue * 2.0F + outline * 4.0F,
                        totalHeight + outline * 4.0F + cpsHeight, backgroundColor.getColor());
            }
            if ((Boolean) outlineEnabled.value) {
                // the outline rectangle sits one outline width outside the fill on every side:
                // left at -outline, top at 3 * outline instead of 4, and right and bottom each one
                // outline further out.
                RenderHelper.drawOutline(-outline, totalHeight + outline * 3.0F,
                        leftBox.width + backBox.width + rightBox.width + gapValue * 2.0F + outline * 5.0F,
                        totalHeight + outline * 5.0F + cpsHeight, outline, outlineColor.getColor());
            }
            // this capability is switched on only when a count row is drawn, but the disable call
            // after both rows runs every frame.
            GL11.glEnable(3042);
            // the text is centred on the widget's width field and placed midway down the row by
            // the cpsHeight / 2 term.
            display.fontRenderer2.drawString(text,
                    width / 2.0F - display.fontRenderer2.getStringWidth(text) / 2 - 0.1F,
                    totalHeight + outline * 4.0F + (cpsHeight / 2.0F - 3.49F),
                    cpsTextColor.getColor(),
                    ((Boolean) textShadow.value).booleanValue());
            totalWidth = attackBox.width + useItemBox.width + gapValue + outline * 2.0F;
            // the row's height, gap and outline are added so a right-button row, if enabled,
            // stacks below this one.
            totalHeight += cpsHeight + gapValue + outline * 2.0F;
        }
        // the same layout as the left row, but it counts rightClicks and appends a different
        // suffix string.
        if (rightCpsMode.value.equals(StringTable5.strings[578])) {
            String text = rightClicks.size() + StringTable5.strings[611];
            if ((Boolean) backgroundEnabled.value) {
                RenderHelper.fillRect(0.0F, totalHeight + outline * 4.0F,
                        leftBox.width + backBox.width + rightBox.width + gapValue * 2.0F + outline * 4.0F,
                        totalHeight + outline * 4.0F + cpsHeight, backgroundColor.getColor());
            }
            if ((Boolean) outlineEnabled.value) {
                RenderHelper.drawOutline(-outline, totalHeight + outline * 3.0F,
                        leftBox.width + backBox.width + rightBox.width + gapValue * 2.0F + outline * 5.0F,
                        totalHeight + outline * 5.0F + cpsHeight, outline, outlineColor.getColor());
            }
            GL11.glEnable(3042);
            display.fontRenderer2.drawString(text,
                    width / 2.0F - display.fontRenderer2.getStringWidth(text) / 2 - 0.1F,
                    totalHeight + outline * 4.0F + (cpsHeight / 2.0F - 3.49F),
                    cpsTextColor.getColor(),
                    ((Boolean) textShadow.value).booleanValue());
            totalWidth = attackBox.width + useItemBox.width + gapValue + outline * 2.0F;
            totalHeight += cpsHeight + gapValue + outline * 2.0F;
        }
        GL11.glDisable(3042);
        // the last row's trailing gap is removed and two outline widths are added. With keys and
        // mouse, height 18, gap 1 and no outline, totalHeight is 38 + 18 + 1 = 57 and the reported
        // height is 56, the bottom of the mouse row.
        setSize(totalWidth, totalHeight - gapValue + outline * 2.0F);
        GL11.glPopMatrix();
    }

    /**
     * the widget starts disabled and anchored top-left, 5 units down. The locals named header are
     * reassigned once per section, and each one is a Setting holding a string value with its own
     * type.
     */
    public KeystrokeHud() {
        super(StringTable5.strings[570]);
        rightClicks = new ArrayList<>();
        setAnchor(Anchor.TOP_LEFT);
        setOffset(0.0F, 5.0F);
        setEnabled(false);

        // every header uses the same label key and differs only in its value string.
        Setting header = new Setting(this, SharedStrings.strings[151])
                .setValue(StringTable5.strings[571], true);
        header.type = SettingType.PRIMARY;

        showKeys = new Setting(this, StringTable5.strings[572]).setValue(Boolean.TRUE, true);
        showKeys.type = SettingType.PRIMARY;

        showMouse = new Setting(this, StringTable5.strings[573]).setValue(Boolean.TRUE, true);
        showMouse.type = SettingType.PRIMARY;

        showSpaceBar = new Setting(this, StringTable5.strings[574]).setValue(Boolean.FALSE, true);
        showSpaceBar.type = SettingType.PRIMARY;

        showSprint = new Setting(this, StringTable5.strings[575]).setValue(Boolean.FALSE, true);
        showSprint.type = SettingType.PRIMARY;

        header = new Setting(this, SharedStrings.strings[151])
                .setValue(StringTable5.strings[576], true);
        header.type = SettingType.SECONDARY;
        // condition lambdas read other settings' current values each time they are called, so they
        // follow later edits without any wiring.
        header.condition = () -> (Boolean) showMouse.value;

        leftCpsMode = new Setting(this, StringTable5.strings[577])
                .setValue(SharedStrings.strings[499], true);
        // the fourth option is the only value onRender checks before it draws a click-count row.
        leftCpsMode.options = new String[]{SharedStrings.strings[499], SharedStrings.strings[110],
                SharedStrings.strings[107], StringTable5.strings[578]};
        leftCpsMode.type = SettingType.SECONDARY;
        leftCpsMode.condition = () -> (Boolean) showMouse.value;

        rightCpsMode = new Setting(this, StringTable5.strings[579])
                .setValue(SharedStrings.strings[499], true);
        rightCpsMode.options = new String[]{SharedStrings.strings[499], SharedStrings.strings[110],
                SharedStrings.strings[107], StringTable5.strings[578]};
        rightCpsMode.type = SettingType.SECONDARY;
        rightCpsMode.condition = () -> (Boolean) showMouse.value;

        // the range keeps values between 10 and 24, matching the row heights onRender adds into
        // totalHeight.
        cpsBoxHeight = new Setting(this, StringTable5.strings[580]).setValue(13.0F, true)
                .range(10.0F, 24.0F);
        cpsBoxHeight.suffix = ClientStrings.stringTable[118];
        cpsBoxHeight.type = SettingType.SECONDARY;
        // true only when the mouse row is shown and either mode is set to the value that onRender
        // draws as a row.
        cpsBoxHeight.condition = () -> (Boolean) showMouse.value
                && (leftCpsMode.value.equals(StringTable5.strings[578])
                || rightCpsMode.value.equals(StringTable5.strings[578]));

        // colour settings accept the full int range, so any packed colour value fits.
        cpsTextColor = new Setting(this, StringTable5.strings[581]).setValue(-1, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        cpsTextColor.type = SettingType.PRIMARY;
        cpsTextColor.condition = () -> (Boolean) showMouse.value
                && (leftCpsMode.value.equals(SharedStrings.strings[107])
                || rightCpsMode.value.equals(SharedStrings.strings[107]));

        cpsSecondaryTextColor = new Setting(this, StringTable5.strings[582]).setValue(-16777216, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        cpsSecondaryTextColor.type = SettingType.PRIMARY;
        cpsSecondaryTextColor.condition = () -> (Boolean) showMouse.value
                && (leftCpsMode.value.equals(SharedStrings.strings[107])
                || rightCpsMode.value.equals(SharedStrings.strings[107]));

        header = new Setting(this, SharedStrings.strings[151])
                .setValue(StringTable5.strings[583], true);
        header.type = SettingType.SECONDARY;
        header.condition = () -> (Boolean) showSpaceBar.value;

        // the spaceBarLine settings only get menu conditions here and are not read by onRender or
        // layoutKeys.
        spaceBarLine = new Setting(this, StringTable5.strings[584]).setValue(Boolean.TRUE, true);
        spaceBarLine.type = SettingType.SECONDARY;
        spaceBarLine.condition = () -> (Boolean) showSpaceBar.value;

        spaceBarLineAlt = new Setting(this, StringTable5.strings[585]).setValue(Boolean.FALSE, true);
        spaceBarLineAlt.type = SettingType.SECONDARY;
        spaceBarLineAlt.condition = () -> (Boolean) showSpaceBar.value && (Boolean) spaceBarLine.value;

        spaceBarLineWidth = new Setting(this, StringTable5.strings[586]).setValue(4.0F, true)
                .range(1.0F, 8.0F);
        spaceBarLineWidth.suffix = ClientStrings.stringTable[118];
        spaceBarLineWidth.type = SettingType.TERTIARY;
        spaceBarLineWidth.condition = () -> (Boolean) showSpaceBar.value && (Boolean) spaceBarLine.value;

        spaceBarLineScale = new Setting(this, StringTable5.strings[587]).setValue(1.0F, true)
                .range(0.5F, 2.0F);
        spaceBarLineScale.suffix = ClientStrings.stringTable[118];
        spaceBarLineScale.type = SettingType.TERTIARY;
        spaceBarLineScale.condition = () -> (Boolean) showSpaceBar.value && (Boolean) spaceBarLine.value;

        spaceBarHeight = new Setting(this, StringTable5.strings[588]).setValue(50.0F, true)
                .range(0.0F, 100.0F);
        spaceBarHeight.suffix = SharedStrings.strings[93];
        // settings that change box labels or geometry rebuild the boxes through layoutKeys.
        // Colours, shadow and fade times have no hook, and onRender reads the colours and shadow
        // again every frame.
        spaceBarHeight.onChange = o -> layoutKeys();
        spaceBarHeight.type = SettingType.TERTIARY;
        spaceBarHeight.condition = () -> (Boolean) showSpaceBar.value;

        header = new Setting(this, SharedStrings.strings[151])
                .setValue(StringTable5.strings[589], true);
        header.type = SettingType.SECONDARY;

        textShadow = new Setting(this, LiteralStrings.strings[918]).setValue(Boolean.FALSE, true);
        textShadow.type = SettingType.SECONDARY;

        useFixedLabels = new Setting(this, StringTable5.strings[590]).setValue(Boolean.FALSE, true);
        // switching labels must rebuild the boxes, because each label is fixed into a box when
        // layoutKeys creates it.
        useFixedLabels.onChange = o -> layoutKeys();
        useFixedLabels.type = SettingType.PRIMARY;
        useFixedLabels.condition = () -> (Boolean) showKeys.value;

        hudVisible = new Setting(this, StringTable5.strings[591]).setValue(Boolean.FALSE, true);
        hudVisible.type = SettingType.SECONDARY;
        hudVisible.condition = () -> (Boolean) showKeys.value || (Boolean) showMouse.value;

        header = new Setting(this, SharedStrings.strings[151])
                .setValue(StringTable5.strings[592], true);
        header.type = SettingType.SECONDARY;

        backgroundEnabled = new Setting(this, StringTable5.strings[593]).setValue(Boolean.TRUE, true);
        backgroundEnabled.type = SettingType.SECONDARY;

        outlineEnabled = new Setting(this, StringTable5.strings[594]).setValue(Boolean.FALSE, true);
        // the outline toggle and width change box spacing, so layoutKeys recomputes the mouse and
        // bar widths that include outline terms.
        outlineEnabled.onChange = o -> layoutKeys();
        outlineEnabled.type = SettingType.SECONDARY;

        customHeight = new Setting(this, StringTable5.strings[595]).setValue(Boolean.FALSE, true);
        customHeight.onChange = o -> layoutKeys();
        customHeight.type = SettingType.SECONDARY;

        keySize = new Setting(this, StringTable5.strings[596]).setValue(18.0F, true)
                .range(10.0F, 32.0F);
        keySize.suffix = ClientStrings.stringTable[118];
        keySize.onChange = o -> layoutKeys();
        keySize.type = SettingType.PRIMARY;

        keyHeight = new Setting(this, StringTable5.strings[597]).setValue(18.0F, true)
                .range(10.0F, 32.0F);
        keyHeight.suffix = ClientStrings.stringTable[118];
        keyHeight.onChange = o -> layoutKeys();
        keyHeight.type = SettingType.SECONDARY;
        // shown only while customHeight is on, which is also the only case where layoutKeys reads
        // it.
        keyHeight.condition = () -> (Boolean) customHeight.value;

        gap = new Setting(this, StringTable3.literals[915]).setValue(1.0F, true)
                .range(0.0F, 4.0F);
        gap.suffix = ClientStrings.stringTable[118];
        gap.onChange = o -> layoutKeys();
        gap.type = SettingType.SECONDARY;

        outlineWidth = new Setting(this, StringTable5.strings[598]).setValue(1.0F, true)
                .range(0.0F, 3.0F);
        outlineWidth.suffix = ClientStrings.stringTable[118];
        outlineWidth.onChange = o -> layoutKeys();
        outlineWidth.type = SettingType.SECONDARY;
        outlineWidth.condition = () -> (Boolean) outlineEnabled.value;

        header = new Setting(this, SharedStrings.strings[151])
                .setValue(StringTable5.strings[599], true);
        header.type = SettingType.SECONDARY;

        textFadeTime = new Setting(this, StringTable5.strings[600]).setValue(0.0F, true)
                .range(0.0F, 200.0F);
        textFadeTime.suffix = ClientStrings.stringTable[244];
        textFadeTime.type = SettingType.SECONDARY;

        backgroundFadeTime = new Setting(this, StringTable5.strings[601]).setValue(75.0F, true)
                .range(0.0F, 200.0F);
        backgroundFadeTime.suffix = ClientStrings.stringTable[244];
        backgroundFadeTime.type = SettingType.SECONDARY;
        backgroundFadeTime.condition = () -> (Boolean) backgroundEnabled.value;

        outlineFadeTime = new Setting(this, StringTable5.strings[602]).setValue(100.0F, true)
                .range(0.0F, 200.0F);
        outlineFadeTime.suffix = ClientStrings.stringTable[244];
        outlineFadeTime.type = SettingType.SECONDARY;
        outlineFadeTime.condition = () -> (Boolean) outlineEnabled.value;

        header = new Setting(this, SharedStrings.strings[151])
                .setValue(SharedStrings.strings[718], true);
        header.type = SettingType.PRIMARY;

        textColor = new Setting(this, StringTable5.strings[603]).setValue(-1, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        textColor.type = SettingType.PRIMARY;

        pressedTextColor = new Setting(this, StringTable5.strings[604]).setValue(-16777216, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        pressedTextColor.type = SettingType.PRIMARY;

        backgroundColor = new Setting(this, StringTable5.strings[605]).setValue(1862270976, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        backgroundColor.type = SettingType.PRIMARY;
        backgroundColor.condition = () -> (Boolean) backgroundEnabled.value;

        pressedBackgroundColor = new Setting(this, StringTable5.strings[606]).setValue(1879048191, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        pressedBackgroundColor.type = SettingType.PRIMARY;
        pressedBackgroundColor.condition = () -> (Boolean) backgroundEnabled.value;

        outlineColor = new Setting(this, StringTable5.strings[607]).setValue(-1627389952, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        outlineColor.type = SettingType.PRIMARY;
        outlineColor.condition = () -> (Boolean) outlineEnabled.value;

        pressedOutlineColor = new Setting(this, StringTable5.strings[608]).setValue(-1610612737, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        pressedOutlineColor.type = SettingType.PRIMARY;
        pressedOutlineColor.condition = () -> (Boolean) outlineEnabled.value;

        // this must run after every setting it reads is assigned and before the first render,
        // since the box fields are null until it runs.
        layoutKeys();
        setTexture(new ResourceLocation(StringTable5.strings[609]), 55, 37);
        tooltip = StringTable5.strings[610];
        setLabels(new String[]{StringTable3.literals[838]});
        // the listeners are attached last, so no event reaches the handlers before the boxes and
        // click lists exist.
        addListener(RenderEvent.class, this::onRender);
        addListener(ClickEvent.class, this::onMouseButton);
    }

    /**
     * reads the bound key codes from the game settings, measures key names at the scale in
     * rootSetting, and rebuilds all eight boxes. The mouse and bar boxes are sized from leftBox,
     * backBox and rightBox, so those must be built first.
     */
    public final void layoutKeys() {
        int forwardCode = DisplayWindow.getInstance().gameSettings.forwardKey.registryId;
        int leftCode = DisplayWindow.getInstance().gameSettings.leftKey.registryId;
        int backCode = DisplayWindow.getInstance().gameSettings.backKey.registryId;
        int rightCode = DisplayWindow.getInstance().gameSettings.rightKey.registryId;
        float keyWidth = (Float) keySize.value;
        // without customHeight the key boxes are square, keySize by keySize.
        float keyBoxHeight = (Boolean) customHeight.value
                ? (Float) keyHeight.value
                : (Float) keySize.value;
        float gapValue = (Float) gap.value;
        String forwardName = Keyboard.getKeyName(forwardCode);
        String leftName = Keyboard.getKeyName(leftCode);
        String backName = Keyboard.getKeyName(backCode);
        String rightName = Keyboard.getKeyName(rightCode);
        // the measured text width is multiplied by rootSetting.value before it is compared with
        // the unscaled keyWidth, so a larger scale makes names fall back to one letter sooner.
        float forwardWidth = display.fontRenderer2.getStringWidth(forwardName) * (Float) rootSetting.value;
        float leftWidth = display.fontRenderer2.getStringWidth(leftName) * (Float) rootSetting.value;
        float backWidth = display.fontRenderer2.getStringWidth(backName) * (Float) rootSetting.value;
        float rightWidth = display.fontRenderer2.getStringWidth(rightName) * (Float) rootSetting.value;
        int jumpCode = DisplayWindow.getInstance().gameSettings.jumpKey.registryId;
        int attackCode = DisplayWindow.getInstance().gameSettings.attackKey.registryId;
        int useItemCode = DisplayWindow.getInstance().gameSettings.useItemKey.registryId;
        int sprintCode = DisplayWindow.getInstance().gameSettings.sprintKey.registryId;
        boolean fixedLabels = (Boolean) useFixedLabels.value;
        float outline = (Float) outlineWidth.value;
        if (!(Boolean) outlineEnabled.value) {
            outline = 0.0F;
        }
        // names wider than the key are cut to their first letter
        forwardBox = new FadingTextBox(fixedLabels
                ? StringTable5.strings[612]
                : forwardWidth > keyWidth ? forwardName.substring(0, 1) : forwardName, forwardCode, keyWidth, keyBoxHeight);
        // fixed labels take precedence; otherwise a name measuring 24 against a keyWidth of 18 is
        // shortened, while one measuring 12 is kept whole.
        leftBox = new FadingTextBox(fixedLabels
                ? StringTable5.strings[613]
                : leftWidth > keyWidth ? leftName.substring(0, 1) : leftName, leftCode, keyWidth, keyBoxHeight);
        backBox = new FadingTextBox(fixedLabels
                ? StringTable5.strings[614]
                : backWidth > keyWidth ? backName.substring(0, 1) : backName, backCode, keyWidth, keyBoxHeight);
        rightBox = new FadingTextBox(fixedLabels
                ? StringTable5.strings[615]
                : rightWidth > keyWidth ? rightName.substring(0, 1) : rightName, rightCode, keyWidth, keyBoxHeight);
        // half of the three key widths plus one gap and two outlines, so two mouse boxes plus the
        // gap and outlines between them match the key-row width; with 54, gap 1 and outline 1 this
        // is 28.5.
        float mouseWidth = (leftBox.width + backBox.width + rightBox.width + gapValue + outline * 2.0F) / 2.0F;
        // keys narrower than 14 get the shorter pair of mouse labels.
        attackBox = new FadingTextBox(keyWidth < 14.0F
                ? LiteralStrings.strings[966]
                : StringTable5.strings[616], attackCode, mouseWidth, keyBoxHeight);
        useItemBox = new FadingTextBox(keyWidth < 14.0F
                ? StringTable5.strings[617]
                : SharedStrings.strings[109], useItemCode, mouseWidth, keyBoxHeight);
        // the jump label is the raw key name and is never shortened. Its height scales the key
        // height by spaceBarHeight, so 18 * 50 / 100 = 9.
        jumpBox = new FadingTextBox(Keyboard.getKeyName(jumpCode), jumpCode,
                leftBox.width + backBox.width + rightBox.width + gapValue * 2.0F + outline * 4.0F,
                keyBoxHeight * (Float) spaceBarHeight.value / 100.0F);
        // the sprint bar spans the key row and is 0.72 of the key height, so 18 gives 12.96.
        sprintBox = new FadingTextBox(StringTable5.strings[618], sprintCode,
                leftBox.width + backBox.width + rightBox.width + gapValue * 2.0F + outline * 4.0F,
                keyBoxHeight * 0.72F);
    }
}
