/*
 * Draws the status effects in display.player.activeEffects as a list of rows, each with an
 * optional icon, a name with level text, and a remaining-duration text, all driven by the Setting
 * fields built in the constructor. The constructor registers three listeners. Tick events advance
 * a shared counter, render events draw the real list, and preview events draw two sample effects
 * when the player has none. Both drawing paths push matrices, apply the widget transform and pass
 * a list to renderEffects, which sorts it, filters it through isHidden, colours each row through
 * resolveColor and then resizes the widget to the drawn area. Rows that blink near expiry depend
 * on onTick raising tickCounter between frames.
 */
package unnamed;

import com.google.common.collect.ImmutableMap.Builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.lwjgl.opengl.GL11;

public final class PotionEffectHud extends Widget2 {

    /**
     * Sheet bound before each icon quad; renderEffects cuts 18-pixel cells out of it using the
     * effect type's encodedIndex.
     */
    private ResourceLocation iconTexture = new ResourceLocation(LiteralStrings.strings[908]);

    /**
     * Raised by onTick and wrapped back to zero inside renderEffects once it passes twice the
     * blink interval, so every expiring row drawn in a frame shares the same on/off phase.
     */
    private int tickCounter = 0;

    /**
     * Every setting below is read again on each renderEffects call, so a change shows on the next
     * frame without any cached state.
     */
    private Setting showIcon;
    private Setting showName;
    private Setting showEffectName;
    private Setting showLevel;
    private Setting romanNumerals;
    private Setting showLevelOne;
    private Setting romanLimit;
    private Setting showDuration;
    private Setting lowRoomSetting;
    private Setting alwaysVisible;
    public Setting overlayToggle;
    private Setting textShadow;
    private Setting spacing;
    private Setting stackSetting;
    private Setting positionSetting;
    private Setting labelShadowSetting;
    /**
     * When on, the name text of a row inside the blink window is skipped during the off half of
     * the cycle; with it off names stay drawn.
     */
    private Setting cacheRef;
    /**
     * Same gating as cacheRef, applied to the icon quad instead of the name.
     */
    private Setting sneakSetting;
    /**
     * Same gating as cacheRef, applied to the duration text.
     */
    private Setting glowSetting;
    /**
     * Multiplied by 20 and compared with the effect duration to decide whether a row blinks; the
     * default 10 gives a window of 200 or fewer.
     */
    private Setting fadeSetting;
    /**
     * Multiplied by 10 to give the half-cycle length in ticks of tickCounter; the default 1.0
     * makes rows visible for counter values 0..10 and hidden for 11..20.
     */
    private Setting pulseSetting;
    private Setting hideSetting;
    private Setting textSetting;
    private Setting blinkSetting;
    private Setting frameSetting;
    private Setting scaleSetting;
    private Setting offsetSetting;
    /**
     * Its value is an ArrayList of potion ids that isHidden treats as hidden; objectValues lists
     * the ids that can be picked.
     */
    private Setting modeSetting;
    private Setting idSetting;
    /**
     * Choice read by resolveColor: STRINGS[580] uses nameColor, strings[946] uses a palette lookup
     * by potion id, and STRINGS[25] picks a colour from duration thresholds.
     */
    private Setting nameColorMode;
    private Setting durationColorMode;
    private Setting colorPalette;
    private Setting nameColor;
    private Setting durationColor;

    /**
     * Creates each Setting with this as owner, in a fixed order, with header entries held only
     * briefly in the reused local header. Condition lambdas read the other settings' current
     * values when they are called, so they follow later edits.
     */
    public PotionEffectHud() {
        super(LiteralStrings.strings[907]);
        setDrawBackground(false);
        setAnchor(Anchor.DEFAULT);

        Setting header;

        header = new Setting(this, Strings.STRINGS[151]).setValue(LiteralStrings.strings[909], true);
        header.style = SettingStyle.PRIMARY;

        showIcon = new Setting(this, LiteralStrings.strings[910]).setValue(Boolean.TRUE, true);
        showIcon.style = SettingStyle.REGULAR;

        showName = new Setting(this, LiteralStrings.strings[911]).setValue(Boolean.TRUE, true);
        showName.style = SettingStyle.PRIMARY;

        showEffectName = new Setting(this, LiteralStrings.strings[912]).setValue(Boolean.TRUE, true);
        showEffectName.style = SettingStyle.REGULAR;
        showEffectName.condition = showName::getBooleanValue;

        showLevel = new Setting(this, LiteralStrings.strings[913]).setValue(Boolean.TRUE, true);
        showLevel.style = SettingStyle.REGULAR;
        showLevel.condition = showName::getBooleanValue;

        romanNumerals = new Setting(this, LiteralStrings.strings[914]).setValue(Boolean.TRUE, true);
        romanNumerals.style = SettingStyle.REGULAR;
        romanNumerals.condition = () -> (showName.getBooleanValue() && showLevel.getBooleanValue());

        showLevelOne = new Setting(this, LiteralStrings.strings[915]).setValue(Boolean.FALSE, true);
        showLevelOne.style = SettingStyle.SECONDARY;
        showLevelOne.condition = () -> (showName.getBooleanValue() && showLevel.getBooleanValue());

        // Compared against the raw amplifier, not the displayed level, so the default 10 still
        // allows the replacement form for level 11.
        romanLimit = new Setting(this, LiteralStrings.strings[916]).setValue(10, true)
                .range(1, 255);
        romanLimit.style = SettingStyle.SECONDARY;
        romanLimit.condition = () -> (showName.getBooleanValue() && showLevel.getBooleanValue()
                && romanNumerals.getBooleanValue());

        showDuration = new Setting(this, Strings.STRINGS[25]).setValue(Boolean.TRUE, true);
        showDuration.style = SettingStyle.REGULAR;

        lowRoomSetting = new Setting(this, LiteralStrings.strings[917]).setValue(Boolean.FALSE, true);
        lowRoomSetting.style = SettingStyle.REGULAR;

        header = new Setting(this, Strings.STRINGS[151]).setValue(Strings.STRINGS[152], true);
        header.style = SettingStyle.PRIMARY;

        alwaysVisible = new Setting(this, Strings.STRINGS[159]).setValue(Boolean.TRUE, true);
        alwaysVisible.style = SettingStyle.SECONDARY;

        overlayToggle = new Setting(this, ClientStrings.stringTable[120]).setValue(Boolean.FALSE, true);
        overlayToggle.style = SettingStyle.PRIMARY;

        textShadow = new Setting(this, LiteralStrings.strings[918]).setValue(Boolean.TRUE, true);
        textShadow.style = SettingStyle.REGULAR;
        textShadow.condition = () -> (showName.getBooleanValue() || showDuration.getBooleanValue());

        // Added to every row height in renderEffects and subtracted once from the final height, so
        // no gap is left below the last row.
        spacing = new Setting(this, LiteralStrings.strings[919]).setValue(4.0F, true)
                .range(0.0F, 15.0F);
        spacing.tooltip = ClientStrings.stringTable[118];
        spacing.style = SettingStyle.REGULAR;

        header = new Setting(this, Strings.STRINGS[151]).setValue(LiteralStrings.strings[920], true);
        header.style = SettingStyle.REGULAR;

        // The options line up with the sort branches in renderEffects. The first option matches no
        // branch and keeps the map's iteration order.
        stackSetting = new Setting(this, LiteralStrings.strings[921]).setValue(Strings.STRINGS[579], true);
        stackSetting.options = new String[]{Strings.STRINGS[579],
                LiteralStrings.strings[922],
                Strings.STRINGS[25],
                Strings.STRINGS[24]};
        stackSetting.style = SettingStyle.REGULAR;

        // When on, the list is reversed after sorting, so any sort order is shown upside down.
        positionSetting = new Setting(this, LiteralStrings.strings[923]).setValue(Boolean.FALSE, true);
        positionSetting.style = SettingStyle.REGULAR;

        header = new Setting(this, Strings.STRINGS[151]).setValue(LiteralStrings.strings[924], true);
        header.style = SettingStyle.PRIMARY;

        labelShadowSetting = new Setting(this, LiteralStrings.strings[925]).setValue(Boolean.TRUE, true);
        labelShadowSetting.style = SettingStyle.PRIMARY;

        cacheRef = new Setting(this, LiteralStrings.strings[926]).setValue(Boolean.FALSE, true);
        cacheRef.style = SettingStyle.REGULAR;
        cacheRef.condition = () -> (labelShadowSetting.getBooleanValue() && showName.getBooleanValue());

        sneakSetting = new Setting(this, LiteralStrings.strings[927]).setValue(Boolean.FALSE, true);
        sneakSetting.style = SettingStyle.REGULAR;
        sneakSetting.condition = () -> (labelShadowSetting.getBooleanValue() && showIcon.getBooleanValue());

        glowSetting = new Setting(this, LiteralStrings.strings[928]).setValue(Boolean.TRUE, true);
        glowSetting.style = SettingStyle.REGULAR;
        glowSetting.condition = () -> (labelShadowSetting.getBooleanValue() && showDuration.getBooleanValue());

        fadeSetting = new Setting(this, LiteralStrings.strings[929]).setValue(10.0F, true)
                .range(2.0F, 60.0F);
        fadeSetting.tooltip = Strings.STRINGS[506];
        fadeSetting.style = SettingStyle.PRIMARY;
        fadeSetting.condition = labelShadowSetting::getBooleanValue;

        pulseSetting = new Setting(this, LiteralStrings.strings[930]).setValue(1.0F, true)
                .range(0.2F, 3.5F);
        pulseSetting.tooltip = Strings.STRINGS[506];
        pulseSetting.style = SettingStyle.REGULAR;
        pulseSetting.condition = labelShadowSetting::getBooleanValue;

        header = new Setting(this, Strings.STRINGS[151]).setValue(LiteralStrings.strings[931], true);
        header.style = SettingStyle.REGULAR;

        hideSetting = new Setting(this, LiteralStrings.strings[932]).setValue(Boolean.FALSE, true);
        hideSetting.style = SettingStyle.REGULAR;

        // Its value and the blinkSetting threshold are passed to Widget2.evaluate together with
        // each effect's duration. The STRINGS[499] value also hides blinkSetting.
        textSetting = new Setting(this, LiteralStrings.strings[933], LiteralStrings.strings[934])
                .setValue(Strings.STRINGS[499], true);
        textSetting.options = tagNames;
        textSetting.style = SettingStyle.REGULAR;

        blinkSetting = new Setting(this, LiteralStrings.strings[935], LiteralStrings.strings[936])
                .setValue(30.0F, true)
                .range(2.0F, 90.0F);
        blinkSetting.tooltip = Strings.STRINGS[506];
        blinkSetting.style = SettingStyle.REGULAR;
        blinkSetting.condition = () -> (!textSetting.value.equals(Strings.STRINGS[499]));

        // Same pattern as textSetting, but evaluated against the amplifier with scaleSetting minus
        // one.
        frameSetting = new Setting(this, LiteralStrings.strings[937], LiteralStrings.strings[938])
                .setValue(Strings.STRINGS[499], true);
        frameSetting.options = tagNames;
        frameSetting.style = SettingStyle.REGULAR;

        scaleSetting = new Setting(this, LiteralStrings.strings[939], LiteralStrings.strings[936])
                .setValue(10, true)
                .range(0, 20);
        scaleSetting.style = SettingStyle.REGULAR;
        scaleSetting.condition = () -> (!frameSetting.value.equals(Strings.STRINGS[499]));

        // In isHidden, strings[941] hides effects whose type lacks halfScale and strings[942]
        // hides those that have it. The STRINGS[499] default hides neither group.
        offsetSetting = new Setting(this, LiteralStrings.strings[940])
                .setValue(Strings.STRINGS[499], true);
        offsetSetting.options = new String[]{Strings.STRINGS[499],
                LiteralStrings.strings[941],
                LiteralStrings.strings[942]};
        offsetSetting.style = SettingStyle.REGULAR;

        modeSetting = new Setting(this, LiteralStrings.strings[943])
                .setValue(new ArrayList<>(), true);
        modeSetting.objectValues = new Integer[]{StatusEffect.moveSpeed.id,
                StatusEffect.moveSlowdown.id, StatusEffect.digSpeed.id, StatusEffect.digSlowdown.id,
                StatusEffect.damageBoost.id, StatusEffect.jump.id, StatusEffect.nausea.id,
                StatusEffect.regeneration.id, StatusEffect.resistance.id, StatusEffect.fireResistance.id,
                StatusEffect.waterBreathing.id, StatusEffect.invisibility.id, StatusEffect.blindness.id,
                StatusEffect.nightVision.id, StatusEffect.hunger.id, StatusEffect.weakness.id,
                StatusEffect.poison.id, StatusEffect.wither.id, StatusEffect.absorption.id};
        modeSetting.style = SettingStyle.REGULAR;

        header = new Setting(this, Strings.STRINGS[151]).setValue(Strings.STRINGS[718], true);
        header.style = SettingStyle.PRIMARY;
        header.condition = () -> (showName.getBooleanValue() || showDuration.getBooleanValue());

        idSetting = new Setting(this, LiteralStrings.strings[944])
                .setValue(Boolean.TRUE, true);
        idSetting.style = SettingStyle.REGULAR;
        idSetting.condition = () -> (showName.getBooleanValue() && showEffectName.getBooleanValue());

        nameColorMode = new Setting(this, LiteralStrings.strings[945])
                .setValue(Strings.STRINGS[580], true);
        nameColorMode.options = new String[]{Strings.STRINGS[580],
                LiteralStrings.strings[946],
                Strings.STRINGS[25]};
        nameColorMode.style = SettingStyle.REGULAR;
        nameColorMode.condition = showName::getBooleanValue;

        durationColorMode = new Setting(this, LiteralStrings.strings[947])
                .setValue(Strings.STRINGS[580], true);
        durationColorMode.options = new String[]{Strings.STRINGS[580],
                LiteralStrings.strings[946],
                Strings.STRINGS[25]};
        durationColorMode.style = SettingStyle.REGULAR;
        durationColorMode.condition = showDuration::getBooleanValue;

        colorPalette = new Setting(this, LiteralStrings.strings[948])
                .setValue(Strings.STRINGS[487], true);
        colorPalette.options = new String[]{Strings.STRINGS[487],
                LiteralStrings.strings[949],
                LiteralStrings.strings[950],
                LiteralStrings.strings[951],
                LiteralStrings.strings[952]
        };
        colorPalette.style = SettingStyle.REGULAR;
        // Shown only while at least one colour mode is the palette choice, because only that
        // branch of resolveColor reads colorPalette.
        colorPalette.condition = () -> (durationColorMode.value.equals(LiteralStrings.strings[946]) || nameColorMode.value.equals(LiteralStrings.strings[946]));

        // Given the full int range so any packed ARGB value fits. The default -1 has every bit
        // set.
        nameColor = new Setting(this, LiteralStrings.strings[953])
                .setValue(-1, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        nameColor.style = SettingStyle.PRIMARY;
        nameColor.condition = () -> (showName.getBooleanValue() && nameColorMode.value.equals(Strings.STRINGS[580]));

        durationColor = new Setting(this, LiteralStrings.strings[954])
                .setValue(-1, true)
                .range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        durationColor.style = SettingStyle.PRIMARY;
        durationColor.condition = () -> (showDuration.getBooleanValue() && durationColorMode.value.equals(Strings.STRINGS[580]));

        setTexture(new ResourceLocation(LiteralStrings.strings[955]), 28, 28);
        tooltip = LiteralStrings.strings[956];
        setLabels(new String[]{Strings.STRINGS[179], Strings.STRINGS[180]});

        // Registered last, after every field the handlers read has been assigned.
        addListener(TickEvent.class, this::onTick);
        addListener(RenderWrapper.class, this::onPreview);
        addListener(RenderEvent.class, this::onRender);
    }

    /**
     * Draws only when the player is absent or has no effects. In that case it uses two sample
     * effects so the widget has something to size against; otherwise it only pushes and pops the
     * outer matrix.
     */
    public final void onPreview(RenderWrapper event) {
        if (!isOpen())
            return;

        GL11.glPushMatrix();
        List<EffectInstance> effects = new ArrayList<>();
        if (display.player != null)
            effects.addAll(display.player.activeEffects.values());

        // generate some fake data
        if (effects.isEmpty()) {
            GL11.glPushMatrix();
            // Applied inside the inner push so the following pop undoes the transform before the
            // outer pop.
            applyTransform(event.model);

            // Sample values: duration 1200 with amplifier 3 gives level 4 and falls in the top
            // duration-colour band. The second sample, duration 30, falls in the lowest band.
            effects.add(new EffectInstance(StatusEffect.moveSpeed.id, 1200, 3));
            effects.add(new EffectInstance(StatusEffect.damageBoost.id, 30, 3));

            renderEffects(effects);
            GL11.glPopMatrix();
        }
        GL11.glPopMatrix();
    }

    /**
     * Only raises the counter. Wrapping it back to zero is left to renderEffects, and only while
     * some row is in its blink window.
     */
    public final void onTick(TickEvent event) {
        tickCounter++;
    }

    private void renderEffects(List<EffectInstance> effects) {
        // Blending (GL_BLEND) stays on for the whole list so the half-alpha colours of hidden rows
        // and icons take effect; it is turned off again after setSize.
        GL11.glEnable(3042);
        Alignment alignment = GeneralUtils.getAlignment(anchor);
        int y = 0;
        int maxWidth = 0;
        float spacingValue = spacing.getFloatValue();
        // Rows are a font line tall only when there is no icon and name and duration are not both
        // shown; otherwise they are 18. With the default spacing 4 that gives 22.
        float rowHeight = spacingValue + (!showIcon.getBooleanValue() && (!showName.getBooleanValue() || !showDuration.getBooleanValue())
                ? display.fontRenderer.fontHeight - 1 : 18.0F);
        // Twenty pixels reserved beside text for the 18-pixel icon quad, leaving a 2-pixel gap.
        float iconWidth = showIcon.getBooleanValue() ? 20.0F : 0.0F;
        // Width of the same string used as the name-to-level prefix. Inline mode also uses it as
        // the gap between name and duration.
        int separatorWidth = display.fontRenderer.getStringWidth(Strings.STRINGS[113]);

        // Sort status effects according to settings.
        String sortMode = (String) stackSetting.value;
        if (sortMode.equals(LiteralStrings.strings[922])) {
            effects.sort(Comparator.comparing(effect -> LanguageLoader.translate(effect.getName())));
        } else if (sortMode.equals(Strings.STRINGS[25])) {
            effects.sort(Comparator.comparingInt(EffectInstance::getDuration));
        } else if (sortMode.equals(Strings.STRINGS[24])) {
            // Sorting ascending and then reversing puts the highest amplifier first. Because
            // List.sort is stable, effects with equal amplifiers end up in the reverse of their
            // earlier order.
            effects.sort(Comparator.comparingInt(EffectInstance::getAmplifier));
            Collections.reverse(effects);
        }

        if (positionSetting.getBooleanValue())
            Collections.reverse(effects);

        for (EffectInstance effect : effects) {
            // isHidden is called again for the icon alpha below, so its checks run twice for each
            // effect shown.
            if (isHidden(effect)
                    && !(display.currentScreen instanceof InventoryOverlay)
                    && !(display.currentScreen instanceof ContainerScreen)
                    && !(display.currentScreen instanceof CreativeItemsScreen))
                continue; // Hidden effects are still listed while one of these screens is open.

            float duration = effect.getDuration();
            float blinkInterval = pulseSetting.getFloatValue() * 10.0F;
            boolean blinkVisible;
            // Example with fade 10 and pulse 1.0: an effect with duration 150 is in the window
            // (150 <= 200). The counter wraps after 20, and the row counts as visible while the
            // counter is 10 or less.
            if (labelShadowSetting.getBooleanValue() && duration <= fadeSetting.getFloatValue() * 20.0F) {
                if (tickCounter > blinkInterval * 2.0F)
                    tickCounter = 0;
                blinkVisible = tickCounter <= blinkInterval;
            } else {
                blinkVisible = true;
            }
            boolean keepFormatting = idSetting.getBooleanValue();
            int nameWidth = 0;
            // Name text drops 5 pixels unless duration is shown or there is no icon, and low-room
            // mode always forces the 5. With an icon and no duration the offset is 5.
            int nameYOffset = showDuration.getBooleanValue() && !lowRoomSetting.getBooleanValue()
                    || !showIcon.getBooleanValue() && !lowRoomSetting.getBooleanValue() ? 0 : 5;
            // Name part of the text. STRINGS[3] stands in when the effect name is turned off, so a
            // row can consist of the level only.
            StringBuilder builder = new StringBuilder()
                    .append(showEffectName.getBooleanValue()
                            ? TextFormatter.translate(effect.getName())
                            : Strings.STRINGS[3]);
            String levelText;
            if (showLevel.getBooleanValue()) {
                int amplifier = effect.getAmplifier();
                String prefix = showEffectName.getBooleanValue()
                        ? Strings.STRINGS[113]
                        : Strings.STRINGS[3];
                // A negative amplifier is moved up by 256, so -1 becomes 255 and shows as level
                // 256.
                if (amplifier < 0)
                    amplifier = amplifier + 256;
                int level = amplifier + 1;
                // With showLevelOne off, amplifier 0 falls below minAmplifier and gets no level
                // text at all. With it on, amplifier 0 is written as level 1.
                int minAmplifier = showLevelOne.getBooleanValue() ? 0 : 1;
                // In the replacement form the level is written as level copies of strings[957],
                // passed through a fixed chain of replacements applied in order, each seeing the
                // previous result. Outside the range it is prefix plus the decimal level, e.g.
                // amplifier 3 gives prefix plus 4.
                levelText = romanNumerals.getBooleanValue() && amplifier >= minAmplifier
                        && amplifier <= romanLimit.getIntValue()
                        ? prefix + String.join(Strings.STRINGS[3],
                        Collections.nCopies(level, LiteralStrings.strings[957]))
                        .replace(LiteralStrings.strings[958], LiteralStrings.strings[959])
                        .replace(LiteralStrings.strings[960], LiteralStrings.strings[961])
                        .replace(LiteralStrings.strings[962], Strings.STRINGS[103])
                        .replace(LiteralStrings.strings[963], LiteralStrings.strings[964])
                        .replace(LiteralStrings.strings[965], LiteralStrings.strings[966])
                        .replace(LiteralStrings.strings[967], LiteralStrings.strings[968])
                        .replace(LiteralStrings.strings[969], LiteralStrings.strings[970])
                        .replace(LiteralStrings.strings[971], LiteralStrings.strings[972])
                        .replace(LiteralStrings.strings[973], LiteralStrings.strings[974])
                        .replace(LiteralStrings.strings[975], ClientStrings.stringTable[471])
                        .replace(LiteralStrings.strings[976], LiteralStrings.strings[977])
                        .replace(LiteralStrings.strings[978], LiteralStrings.strings[979])
                        : amplifier >= minAmplifier ? prefix + level : Strings.STRINGS[3];
            } else {
                levelText = Strings.STRINGS[3];
            }
            String text = builder.append(levelText).toString();

            // Names are drawn on the on half of the blink cycle, or always when cacheRef is off.
            if (showName.getBooleanValue() && (blinkVisible || !cacheRef.getBooleanValue())) {
                // Write effect names
                nameWidth = display.fontRenderer.getStringWidth(text) + (int) iconWidth;
                int nameTextColor = resolveColor(nameColor.getColor(), nameColorMode.value, effect);
                if (alignment == Alignment.RIGHT) {
                    display.fontRenderer.drawString(
                            (keepFormatting ? text : stripFormatting(text)) + Strings.STRINGS[94],
                            this.width - nameWidth,
                            (float) y + nameYOffset,
                            nameTextColor, textShadow.getBooleanValue());
                } else if (alignment == Alignment.LEFT) {
                    display.fontRenderer.drawString(
                            (keepFormatting ? text : stripFormatting(text)) + Strings.STRINGS[94],
                            iconWidth,
                            (float) y + nameYOffset,
                            nameTextColor, textShadow.getBooleanValue());
                } else if (alignment == Alignment.CENTER) {
                    // Centred x uses integer halving of nameWidth. Example with width 100, text 41
                    // and icon 20: nameWidth 61 gives 50 - 30 + 20 = 40.
                    display.fontRenderer.drawString(
                            (keepFormatting ? text : stripFormatting(text)) + Strings.STRINGS[94],
                            this.width / 2.0F - nameWidth / 2
                                    + (lowRoomSetting.getBooleanValue() ? iconWidth / 2.0F - 2.0F : iconWidth),
                            (float) y + nameYOffset,
                            nameTextColor, textShadow.getBooleanValue());
                }

                if (nameWidth > maxWidth)
                    maxWidth = nameWidth;
            }

            String durationText = StatusEffect.getDurationString(effect);
            // With duration hidden the width falls back to 18, so the maxWidth and icon-centring
            // steps below still account for an icon-sized column.
            int durationWidth = showDuration.getBooleanValue()
                    ? display.fontRenderer.getStringWidth(durationText) + (int) iconWidth
                    : 18;
            // Duration goes 10 pixels down when a name line is above it, 0 with no icon, and 5
            // otherwise, including every low-room case.
            int durationYOffset = showName.getBooleanValue() && !text.isEmpty() && !lowRoomSetting.getBooleanValue()
                    ? 10 : (!showIcon.getBooleanValue() && !lowRoomSetting.getBooleanValue()) ? 0 : 5;
            // Duration sits on the same line as the name
            boolean inline = lowRoomSetting.getBooleanValue() && showName.getBooleanValue()
                    && (showEffectName.getBooleanValue() || showLevel.getBooleanValue()) && !text.isEmpty();
            if (showDuration.getBooleanValue() && (blinkVisible || !glowSetting.getBooleanValue())) {
                // Write buff durations
                int durationTextColor = resolveColor(durationColor.getColor(), durationColorMode.value, effect);
                if (alignment == Alignment.RIGHT) {
                    display.fontRenderer.drawString(
                            durationText + Strings.STRINGS[94],
                            this.width - durationWidth - (inline ? nameWidth - iconWidth + separatorWidth : 0.0F),
                            y + durationYOffset,
                            durationTextColor, textShadow.getBooleanValue());
                } else if (alignment == Alignment.LEFT) {
                    display.fontRenderer.drawString(
                            durationText + Strings.STRINGS[94],
                            inline ? nameWidth + separatorWidth : iconWidth,
                            y + durationYOffset,
                            durationTextColor, textShadow.getBooleanValue());
                } else if (alignment == Alignment.CENTER) {
                    display.fontRenderer.drawString(durationText + Strings.STRINGS[94],
                            this.width / 2.0F
                                    + (inline ? nameWidth / 2 + 2.0F - iconWidth / 2.0F : -(float) (durationWidth / 2) + iconWidth),
                            y + durationYOffset,
                            durationTextColor, textShadow.getBooleanValue());
                }
            }

            // The type is looked up by potionId in StatusEffect.ALL. The same lookup is repeated
            // in resolveColor and isHidden.
            StatusEffect type = StatusEffect.ALL[effect.potionId];
            if (type.hasDuration() && showIcon.getBooleanValue() && (blinkVisible || !sneakSetting.getBooleanValue())) {
                // Write icons
                GL11.glColor4f(1.0F, 1.0F, 1.0F, isHidden(effect) ? 0.5F : 1.0F);
                display.textureManager.bindTexture(iconTexture);
                int iconIndex = type.encodedIndex;
                if (alignment != Alignment.LEFT && (showName.getBooleanValue() || showDuration.getBooleanValue())) {
                    if (alignment == Alignment.RIGHT) {
                        // BlockStateValue cells are 18 pixels, 8 per row, starting at v = 198; index 10 gives
                        // u 36, v 216.
                        RenderHelper.drawTexturedQuad(this.width - 20.0F, y,
                                iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18);
                    } else if (alignment == Alignment.CENTER) {
                        // Centres the icon on the name width when names are on, otherwise on the
                        // duration width. Inline mode shifts it a further iconWidth/2 + 2 to the
                        // left.
                        float x = this.width / 2.0F
                                - (showName.getBooleanValue() ? nameWidth : durationWidth) / 2;
                        float offset = inline ? iconWidth / 2.0F + 2.0F : 0.0F;
                        RenderHelper.drawTexturedQuad(x - offset, y,
                                iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18);
                    }
                } else {
                    // Left alignment, or a row with neither name nor duration, puts the icon at x
                    // 0.
                    RenderHelper.drawTexturedQuad(0.0F, y, iconIndex % 8 * 18, 198 + iconIndex / 8 * 18,
                            18, 18);
                }
            }

            // Calculate width of written row and save accordingly
            if (durationWidth > maxWidth)
                maxWidth = durationWidth;

            // In low-room mode the row width also counts half the duration beside the name and
            // separator: durationWidth 50, nameWidth 61 and separator 4 give 90.
            if (durationWidth / 2 + nameWidth + separatorWidth > maxWidth && lowRoomSetting.getBooleanValue()) {
                maxWidth = durationWidth / 2 + nameWidth + separatorWidth;
            }
            // Truncating to int on every row drops fractional spacing. With spacing 4.5 rows land
            // at 0, 22 and 44 instead of 0, 22.5 and 45.
            y = (int) (y + rowHeight);
        }

        // Two rows of 22 leave y at 44, so the height becomes 40 once the trailing spacing is
        // removed.
        setSize(maxWidth, y - spacingValue);
        GL11.glDisable(3042);
    }

    /**
     * Draws the real effect list. Unlike onPreview, it leaves the size unchanged when there is
     * nothing to show.
     */
    public final void onRender(RenderEvent event) {
        if (!isOpen())
            return;

        GL11.glPushMatrix();
        // The list is drawn when alwaysVisible is on or the player list key is not held.
        if (alwaysVisible.getBooleanValue() || !display.gameSettings.playerListKey.isActive()) {
            GL11.glPushMatrix();
            applyTransform(event.resolution);
            List<EffectInstance> effects = new ArrayList<>();

            if (display.player != null)
                effects.addAll(display.player.activeEffects.values());
            if (effects.isEmpty()) {
                // Both pops are needed because the return skips the two pops at the end of the
                // method and would otherwise leave the matrix stack unbalanced.
                GL11.glPopMatrix();
                GL11.glPopMatrix();
                return;
            }

            renderEffects(effects);
            GL11.glPopMatrix();
        }
        GL11.glPopMatrix();
    }

    /**
     * Resolves a row colour from the mode string: a palette lookup for strings[946], duration
     * bands for STRINGS[25], and the passed fallback for anything else. It then halves the alpha
     * byte for hidden effects.
     */
    private int resolveColor(int fallback, Object mode, EffectInstance effect) {
        int duration = effect.getDuration();
        String modeName = (String) mode;
        int color;
        if (modeName.equals(LiteralStrings.strings[946])) {
            StatusEffect type = StatusEffect.ALL[effect.potionId];
            String palette = (String) colorPalette.value;
            // The four palette maps are keyed by potion ids 1 through 23 and looked up with the
            // effect's potionId.
            if (palette.equals(Strings.STRINGS[487]))
                color = colorsDefault.get(effect.potionId);
            else if (palette.equals(LiteralStrings.strings[949]))
                color = potionColorsBright.get(effect.potionId);
            else if (palette.equals(LiteralStrings.strings[950]))
                color = potionColorsDark.get(effect.potionId);
            else if (palette.equals(LiteralStrings.strings[952]))
                color = potionColorsMuted.get(effect.potionId);
            else if (!type.halfScale)
                color = -15691760;
            else
                color = -7335920;
        } else if (modeName.equals(Strings.STRINGS[25])) {
            // Bands by duration: 1200 and up, 600 to 1199, 200 to 599, 100 to 199, and below 100.
            // The sample duration 30 falls in the last one.
            if (duration >= 1200)
                color = -16733696; // green
            else if (duration >= 600)
                color = -11141291; // light green
            else if (duration >= 200)
                color = -171; // yellow
            else if (duration >= 100)
                color = -43691; // light red
            else
                color = -5636096; // dark red
        } else {
            color = fallback;
        }
        // Keeps the RGB bits and scales the top byte. For -1 (all bits set) on a hidden effect,
        // 255 * 0.5 truncates to 127, giving 0x7FFFFFFF.
        return (color & 0xffffff) | ((int) ((color >>> 24) * (isHidden(effect) ? 0.5F : 1.0F)) << 24);
    }

    /**
     * Checks run in order and the first match returns true. The duration rule applies only to
     * effects whose hidden flag is false, and the hideSetting rule only to those whose flag is
     * true.
     */
    private boolean isHidden(EffectInstance effect) {
        if (Widget2.evaluate(textSetting, effect.getDuration(),
                blinkSetting.getFloatValue() * 20.0F) && !effect.hidden)
            return true;
        if (hideSetting.getBooleanValue() && effect.hidden)
            return true;
        if (Widget2.evaluate(frameSetting, effect.getAmplifier(),
                scaleSetting.getIntValue() - 1))
            return true;
        if (offsetSetting.value.equals(LiteralStrings.strings[941]) &&
                !StatusEffect.ALL[effect.potionId].halfScale)
            return true;
        if (offsetSetting.value.equals(LiteralStrings.strings[942]) &&
                StatusEffect.ALL[effect.potionId].halfScale)
            return true;
        // modeSetting holds a list of potion ids chosen from modeSetting.objectValues.
        return ((ArrayList<?>) modeSetting.value).contains(effect.potionId);
    }

    /**
     * Returns null for null input. The pattern is compiled on every call and each match is
     * replaced with STRINGS[94].
     */
    private static String stripFormatting(String text) {
        if (text == null)
            return null;
        return Pattern.compile(Strings.STRINGS[488]).matcher(text).replaceAll(Strings.STRINGS[94]);
    }

    /**
     * Immutable lookup of packed ARGB ints, where the top byte becomes the alpha that resolveColor
     * scales for hidden effects.
     */
    private static Map<Integer, Integer> colorsDefault = new Builder<Integer, Integer>()
            .put(1, -11141121)
            .put(2, -10851199)
            .put(3, -2506685)
            .put(4, -11910633)
            .put(5, -7134173)
            .put(6, -515037)
            .put(7, -12383735)
            .put(8, -1)
            .put(9, -11199158)
            .put(10, -3318613)
            .put(11, -11286957)
            .put(12, -1795526)
            .put(13, -13741415)
            .put(14, -8420462)
            .put(15, -14737629)
            .put(16, -14737503)
            .put(17, -10979757)
            .put(18, -12038840)
            .put(19, -11627727)
            .put(20, -13293017)
            .put(21, -2222326)
            .put(22, -14331227)
            .put(23, -474845)
            .build();

    /**
     * Same keys as colorsDefault; read when colorPalette is strings[949].
     */
    private static Map<Integer, Integer> potionColorsBright = new Builder<Integer, Integer>()
            .put(1, -8605754)
            .put(2, -10851199)
            .put(3, -2506685)
            .put(4, -11910633)
            .put(5, -7134173)
            .put(6, -515037)
            .put(7, -12383735)
            .put(8, -8887657)
            .put(9, -11199158)
            .put(10, -3318613)
            .put(11, -6732486)
            .put(12, -1795526)
            .put(13, -13741415)
            .put(14, -8420462)
            .put(15, -14737629)
            .put(16, -14737503)
            .put(17, -10979757)
            .put(18, -12038840)
            .put(19, -11627727)
            .put(20, -13293017)
            .put(21, -492253)
            .put(22, -14331227)
            .put(23, -515037)
            .build();

    /**
     * Same keys as colorsDefault; read when colorPalette is strings[950].
     */
    private static Map<Integer, Integer> potionColorsDark = new Builder<Integer, Integer>()
            .put(1, -11141121)
            .put(2, -11184811)
            .put(3, -171)
            .put(4, -11184811)
            .put(5, -5636096)
            .put(6, -43691)
            .put(7, -5636096)
            .put(8, -1)
            .put(9, -5635926)
            .put(10, -43521)
            .put(11, -5592406)
            .put(12, -22016)
            .put(13, -11184641)
            .put(14, -5592406)
            .put(15, -16777216)
            .put(16, -16777046)
            .put(17, -16733696)
            .put(18, -11184811)
            .put(19, -11141291)
            .put(20, -16777216)
            .put(21, 16733525)
            .put(22, -171)
            .put(23, -171)
            .build();

    /**
     * Same keys as colorsDefault; read when colorPalette is strings[952].
     */
    private static Map<Integer, Integer> potionColorsMuted = new Builder<Integer, Integer>()
            .put(1, -7405569)
            .put(2, -10528630)
            .put(3, -10240)
            .put(4, -9728589)
            .put(5, -5177344)
            .put(6, -961967)
            .put(7, -8845049)
            .put(8, -2097153)
            .put(9, -1)
            .put(10, -36483)
            .put(11, -11511440)
            .put(12, -24259)
            .put(13, -7229441)
            .put(14, -5592406)
            .put(15, -7975034)
            .put(16, -14263332)
            .put(17, -11818424)
            .put(18, -9474163)
            .put(19, -14689758)
            .put(20, -5276243)
            .put(21, -511965)
            .put(22, -7866)
            .put(23, -103)
            .build();
}
