/*
 * Builds and holds the client's settings model. The constructor creates every Setting in a fixed
 * order and hands each one the shared settings list. Groups open with a header setting, and all
 * headers share the name Strings.table[151]. Child settings get condition lambdas that read a
 * parent setting's value each time they are evaluated. Some settings carry onChange callbacks that
 * send the new value to RemoteDataLoader's stream, the list renderer, the window's fullscreen mode
 * or ConnectionManager, and three of these act only while an EditorScreen is the current screen.
 * The constructor ends by appending eight RegisteredItem keys to the game options' items array, so
 * DisplayWindow's instance and its gameSettings must already exist when an OptionsMenu is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Every field is public and none is final, so any holder of the instance can swap a Setting or
 * list outright rather than only change its value.
 */
public final class OptionsMenu {
    public Setting panelShadowToggle;
    public Setting shadowToggle;
    public Setting hudInfoSecondToggle;
    public Setting scaleToggle;
    public String titleText;
    public Setting linkedToggle;
    public Setting offsetSlider;
    /**
     * Holds the TintedRect entries that hasEntry and removeEntry match by their int color; the
     * constructor starts it as an empty list.
     */
    public List<TintedRect> entries;
    public Setting listCountsToggle;
    public Setting accentColor;
    /**
     * Set to 60 by the constructor; nothing in this class changes it afterwards.
     */
    public int cellCountY;
    public Setting hudBackgroundToggle;
    public Setting secondLimit;
    public List<TintedRect> extraEntries;
    public Setting windowToggle;
    public RegisteredItem openMenuKey;
    public Setting listIconsToggle;
    public Setting listToggle;
    public Setting messageFilterToggle;
    public Setting hintsDelayToggle;
    public Setting groupFirstOption;
    public Setting effectDetailToggle;
    public Setting hintsSoundToggle;
    public Setting hudInfoThirdToggle;
    public RegisteredItem actionKey;
    public Setting refreshToggle;
    public Setting shareNameToggle;
    public Setting listNamesToggle;
    public RegisteredItem secondaryMenuKey;
    public boolean enabledFlag;
    public Setting listSortToggle;
    public RegisteredItem fourthActionKey;
    public Setting hudInfoCompactToggle;
    public Setting detailToggle;
    public Setting mainChildToggle;
    public RegisteredItem thirdActionKey;
    public Setting secondaryFontScale;
    public Setting mainNestedToggle;
    public Setting secondLimitToggle;
    public Setting statusToggle;
    public Setting effectAmount;
    public Setting messagesToggle;
    public Setting fullscreenToggle;
    public Setting firstLimitToggle;
    public Setting themeToggle;
    public Setting connectionToggle;
    /**
     * Assigned a fresh list in the constructor body, which then adds three string triples to it.
     */
    public List<String[]> keyEntries;
    public Setting messageSoundToggle;
    public Setting backgroundColor;
    public Setting mainToggle;
    public Setting panelToggle;
    public Setting extraToggle;
    public String footerText;
    public Setting compactToggle;
    public RegisteredItem fifthActionKey;
    public Setting borderToggle;
    public Setting hintsToggle;
    public Setting styleChoice;
    /**
     * Static, so every OptionsMenu shares one slot, and each construction overwrites it with that
     * instance's newly built Setting.
     */
    public static Setting reserved20;
    public Setting notifyToggle;
    public Setting hudToggle;
    public Setting hudInfoFirstToggle;
    public Setting effectOverlayToggle;
    public Setting thirdLimit;
    public Setting hudInfoToggle;
    public Setting primaryFontScale;
    public Setting secondaryFont;
    public Setting groupSecondOption;
    public Setting panelStyle;
    public Setting messageTimestampToggle;
    /**
     * Initialised at its declaration, so it is already a list when the constructor body passes it
     * to every Setting below.
     */
    public List<Setting> settings = new ArrayList<>();
    public Setting panelColor;
    public Setting effectToggle;
    public Setting generalToggle;
    public Setting firstLimit;
    public Setting restrictedToggle;
    public Setting levelSlider;
    /**
     * Starts true, set in the constructor, while enabledFlag is set false there.
     */
    public boolean visibleFlag;
    public Setting mainIntensity;
    public Setting primaryFont;
    public Setting modeSetting;
    public Setting fontShadowToggle;
    public Setting animationToggle;
    public List<String[]> pendingLabels = new ArrayList<>();
    public Setting panelBorderToggle;
    public RegisteredItem secondActionKey;
    /**
     * Opens the emote wheel (AbstractButtonList) while in a world; unbound at first.
     */
    public RegisteredItem emoteKey;
    public Setting customScaleToggle;
    public Setting customScale;
    public String subtitleText;
    public String captionText;
    public Setting mainSecondChildToggle;
    public Setting groupToggle;
    public Setting shareActivityToggle;
    
    /**
     * Pushes the session name to ConnectionManager, or null when name sharing is off. It does
     * nothing unless the mod menu (EditorScreen) is open, so only changes made from the menu take
     * effect at once.
     */
    private void updateSharedName() {
        // The catch below also takes a NullPointerException from the chain of getInstance and
        // profile lookups, so a failing lookup is printed and never escapes the onChange callback
        // that called this.
        try {
            if (DisplayWindow.getInstance().currentScreen instanceof EditorScreen) {
                // Starting from null means that when name sharing is off, setUser still runs and
                // receives null, which clears rather than skips the update.
                String s = null;
                if (this.shareNameToggle.getBooleanValue()) {
                    final DisplayWindow instance = DisplayWindow.getInstance();
                    s = instance.profile.name;
                }
                ConnectionManager.getInstance().setUser(s);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * FPS Boost with its Fullbright setting: the world stores no light, and the view is drawn at
     * full brightness.
     */
    public final boolean isFullbright() {
        return (Boolean) this.effectToggle.value && (Boolean) this.effectDetailToggle.value;
    }

    /**
     * Linear scan that stops at the first entry whose color equals n exactly; an empty list
     * returns false. For example, with entries of colors 5 and 9, hasEntry(9) checks 5, then 9,
     * and returns true, and hasEntry(7) returns false.
     */
    public final boolean hasEntry(final int n) {
        for (final TintedRect tintedRect : this.entries) {
            if (tintedRect.color == n) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * The main menu chosen in the settings: modeSetting is limited to 0..2 with default 1.
     */
    public final int getSelectedMode() {
        return (int)this.modeSetting.value;
    }
    
    /**
     * Unlike hasEntry, this does not stop at the first match: removeIf drops every entry with that
     * color, so with colors 5, 9 and 9, removeEntry(9) leaves only the entry with color 5.
     */
    public final void removeEntry(final int color) {
        this.entries.removeIf(tintedRect -> tintedRect.color == color);
    }
    
    /**
     * The order of the steps below is the order in which the settings are added. The constructor
     * reads DisplayWindow's current profile only inside lambdas, but it dereferences gameSettings
     * directly near the end.
     */
    public OptionsMenu() {
        // Field initialisers such as settings and pendingLabels have already run by this point, so
        // the Setting constructors below receive a ready list.
        this.keyEntries = new ArrayList<String[]>();
        this.enabledFlag = false;
        this.titleText = ClientStrings.stringTable[51];
        this.subtitleText = ClientStrings.stringTable[52];
        this.captionText = ClientStrings.stringTable[54];
        this.footerText = ClientStrings.stringTable[55];
        this.cellCountY = 60;
        this.visibleFlag = true;
        this.entries = new ArrayList<TintedRect>();
        this.extraEntries = new ArrayList<TintedRect>();

        // section header, only shown for listed profiles
        Setting restrictedHeader = new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[56], true);
        // The lambda looks up the current profile's id each time it runs, so if the profile
        // changes later the result follows it. The toggle below repeats the same test, so the
        // header and its toggle always agree.
        restrictedHeader.condition = () -> KnownUuids.knownUuids.contains(DisplayWindow.getInstance().profile.toGameProfile().getId());
        this.restrictedToggle = new Setting(this.settings, ClientStrings.stringTable[57], ClientStrings.stringTable[58]).setValue(Boolean.FALSE, true);
        this.restrictedToggle.condition = () -> KnownUuids.knownUuids.contains(DisplayWindow.getInstance().profile.toGameProfile().getId());

        // No field keeps this header; it is reached only through the object the constructor's list
        // argument refers to.
        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[59], true);
        this.generalToggle = new Setting(this.settings, ClientStrings.stringTable[60], ClientStrings.stringTable[61]).setValue(Boolean.FALSE, true);
        this.extraToggle = new Setting(this.settings, ClientStrings.stringTable[62], ClientStrings.stringTable[63]).setValue(Boolean.FALSE, true);
        // The setting is held in a local so its onChange can be attached before the value and
        // range are set on the next lines.
        Setting levelSetting = new Setting(this.settings, ClientStrings.stringTable[64], ClientStrings.stringTable[65]);
        // The radio's volume. The value is turned into text and parsed as a float. The call is
        // skipped while no stream is loaded; a stream's line takes the level when it opens.
        levelSetting.onChange = o -> {
            if (RemoteDataLoader.isLoaded()) {
                // The value is not rescaled: the default 85 becomes the text "85" and then 85.0f,
                // so the volume receives the slider's 0 to 100 number unchanged.
                RemoteDataLoader.getRandom().setVolume(Float.parseFloat(o.toString()));
            }
        };
        // Default 85 inside a 0 to 100 range; here setValue comes before range, while effectAmount
        // below calls range first.
        this.levelSlider = levelSetting.setValue(85, true).range(0, 100);
        this.levelSlider.description = Strings.table[93];
        this.levelSlider.suffix = ClientStrings.stringTable[66];

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[67], true);
        this.effectToggle = new Setting(this.settings, ClientStrings.stringTable[68], ClientStrings.stringTable[69]).setValue(Boolean.TRUE, true);
        // Range 0 to 100 with default 70. The description and suffix reuse the same strings as the
        // level slider.
        Setting effectAmountSetting = new Setting(this.settings, ClientStrings.stringTable[70], ClientStrings.stringTable[71]).range(0.0f, 100.0f).setValue(70.0f, true);
        effectAmountSetting.description = Strings.table[93];
        effectAmountSetting.suffix = ClientStrings.stringTable[66];
        // The same pair of strings, stringTable[72] and [73], is passed to withKey again for all
        // three limit settings below.
        this.effectAmount = effectAmountSetting.withKey(ClientStrings.stringTable[72], ClientStrings.stringTable[73]);
        // The cast unboxes effectToggle's current value each time the condition runs, so a null
        // value there would throw from the lambda.
        this.effectAmount.condition = () -> (Boolean) this.effectToggle.value;
        this.effectDetailToggle = new Setting(this.settings, ClientStrings.stringTable[74], ClientStrings.stringTable[75]).setValue(Boolean.TRUE, true);
        this.effectDetailToggle.condition = () -> (Boolean) this.effectToggle.value;
        this.effectOverlayToggle = new Setting(this.settings, ClientStrings.stringTable[76], ClientStrings.stringTable[77]).setValue(Boolean.TRUE, true);
        this.compactToggle = new Setting(this.settings, ClientStrings.stringTable[78]).setValue(Boolean.FALSE, true);
        this.borderToggle = new Setting(this.settings, ClientStrings.stringTable[79]).setValue(Boolean.FALSE, true);
        this.shadowToggle = new Setting(this.settings, ClientStrings.stringTable[80]).setValue(Boolean.FALSE, true);
        this.animationToggle = new Setting(this.settings, ClientStrings.stringTable[81]).setValue(Boolean.FALSE, true);

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[82], true);
        this.firstLimitToggle = new Setting(this.settings, ClientStrings.stringTable[83], ClientStrings.stringTable[84]).setValue(Boolean.FALSE, true);
        this.secondLimitToggle = new Setting(this.settings, ClientStrings.stringTable[85], ClientStrings.stringTable[86]).setValue(Boolean.FALSE, true);
        // Range 5 to 1000 with default 390. The second limit's range is 1 to 390, so its upper
        // bound equals this limit's default, and its own default of 60 lies inside it.
        Setting firstLimitSetting = new Setting(this.settings, ClientStrings.stringTable[87]).range(5, 1000).setValue(390, true);
        firstLimitSetting.description = ClientStrings.stringTable[88];
        this.firstLimit = firstLimitSetting.withKey(ClientStrings.stringTable[72], ClientStrings.stringTable[73]);
        this.firstLimit.condition = () -> (Boolean) this.firstLimitToggle.value;
        Setting secondLimitSetting = new Setting(this.settings, ClientStrings.stringTable[89]).range(1, 390).setValue(60, true);
        secondLimitSetting.description = ClientStrings.stringTable[88];
        this.secondLimit = secondLimitSetting.withKey(ClientStrings.stringTable[72], ClientStrings.stringTable[73]);
        this.secondLimit.condition = () -> (Boolean) this.secondLimitToggle.value;
        // Range 30 to 500 with default 90. Unlike the first two limits, it gets no condition, so
        // it is not tied to either limit toggle.
        Setting thirdLimitSetting = new Setting(this.settings, ClientStrings.stringTable[90]).range(30, 500).setValue(90, true);
        thirdLimitSetting.description = ClientStrings.stringTable[88];
        this.thirdLimit = thirdLimitSetting.withKey(ClientStrings.stringTable[72], ClientStrings.stringTable[73]);

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[91], true);
        this.groupToggle = new Setting(this.settings, ClientStrings.stringTable[92], ClientStrings.stringTable[93]).setValue(Boolean.TRUE, true);
        this.groupFirstOption = new Setting(this.settings, ClientStrings.stringTable[94], ClientStrings.stringTable[95]).setValue(Boolean.TRUE, true);
        this.groupFirstOption.condition = () -> (Boolean) this.groupToggle.value;
        this.groupSecondOption = new Setting(this.settings, ClientStrings.stringTable[96], ClientStrings.stringTable[97]).setValue(Boolean.TRUE, true);
        this.groupSecondOption.condition = () -> (Boolean) this.groupToggle.value;

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[98], true);
        // Assigns the static field, which replaces whatever an earlier OptionsMenu stored there.
        reserved20 = new Setting(this.settings, ClientStrings.stringTable[99], ClientStrings.stringTable[100]).setValue(Boolean.FALSE, true);
        Setting refreshSetting = new Setting(this.settings, ClientStrings.stringTable[101], ClientStrings.stringTable[102]);
        // The callback ignores the new value o and always rebuilds the list renderer, whichever
        // way the toggle moved.
        refreshSetting.onChange = o -> DisplayWindow.getInstance().listRenderer.rebuild();
        this.refreshToggle = refreshSetting.setValue(Boolean.FALSE, true);
        // Default -14490 lies inside -22880 to -6100. The setting is then marked disabled, and its
        // suffix is set.
        this.offsetSlider = new Setting(this.settings, ClientStrings.stringTable[103]).setValue(-14490, true).range(-22880, -6100);
        this.offsetSlider.enabled = false;
        this.offsetSlider.suffix = ClientStrings.stringTable[104];
        // Range 0..2 with default 1: the main menu getSelectedMode gives.
        this.modeSetting = new Setting(this.settings, ClientStrings.stringTable[105], ClientStrings.stringTable[106]).range(0, 2).setValue(1, true);
        // The default is stringTable[108], which is also the first of the three options assigned
        // on the next line.
        this.styleChoice = new Setting(this.settings, ClientStrings.stringTable[107]).setValue(ClientStrings.stringTable[108], true);
        this.styleChoice.options = new String[] { ClientStrings.stringTable[108], ClientStrings.stringTable[109], ClientStrings.stringTable[110] };

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[111], true);
        this.fullscreenToggle = new Setting(this.settings, ClientStrings.stringTable[112]).setValue(Boolean.FALSE, true);
        this.fullscreenToggle.onChange = o -> {
            // Nothing happens in windowed mode or when the mod menu (EditorScreen) is not open.
            if (DisplayWindow.getInstance().fullscreen && DisplayWindow.getInstance().currentScreen instanceof EditorScreen) {
                // toggled twice so the current mode is applied again
                DisplayWindow.getInstance().toggleFullscreen();
                DisplayWindow.getInstance().toggleFullscreen();
            }
        };
        // Unlike fullscreenToggle just above, this toggle gets no onChange callback here.
        this.windowToggle = new Setting(this.settings, ClientStrings.stringTable[113]).setValue(Boolean.FALSE, true);

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[114], true);
        this.scaleToggle = new Setting(this.settings, ClientStrings.stringTable[115]).setValue(Boolean.TRUE, true);
        // The type is chosen apart from the value's Java type: Boolean settings in this
        // constructor get SLIDER, TOGGLE or ENUM, so a maintainer cannot infer the type from the
        // default value.
        this.scaleToggle.type = SettingType.SLIDER;
        this.customScaleToggle = new Setting(this.settings, ClientStrings.stringTable[116]).setValue(Boolean.TRUE, true);
        this.customScaleToggle.type = SettingType.TOGGLE;
        // Range 1 to 10 with default 2.0f. Its condition ties it to customScaleToggle, which
        // defaults to true.
        this.customScale = new Setting(this.settings, ClientStrings.stringTable[117]).setValue(2.0f, true).range(1.0f, 10.0f);
        this.customScale.description = ClientStrings.stringTable[118];
        this.customScale.type = SettingType.SLIDER;
        this.customScale.condition = () -> (Boolean) this.customScaleToggle.value;

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[119], true);
        this.linkedToggle = new Setting(this.settings, ClientStrings.stringTable[120]).setValue(Boolean.TRUE, true);
        // The lambda reads ConnectionManager's available flag at evaluation time, so the result
        // can change after construction without this setting being touched.
        this.linkedToggle.condition = () -> ConnectionManager.getInstance().available;
        this.notifyToggle = new Setting(this.settings, ClientStrings.stringTable[121], ClientStrings.stringTable[122]).setValue(Boolean.FALSE, true);
        this.statusToggle = new Setting(this.settings, ClientStrings.stringTable[123]).setValue(Boolean.TRUE, true);
        this.detailToggle = new Setting(this.settings, ClientStrings.stringTable[124], ClientStrings.stringTable[125]).setValue(Boolean.FALSE, true);

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[126], true);
        this.mainToggle = new Setting(this.settings, ClientStrings.stringTable[127], ClientStrings.stringTable[128]).setValue(Boolean.FALSE, true);
        this.mainChildToggle = new Setting(this.settings, ClientStrings.stringTable[129], ClientStrings.stringTable[130]).setValue(Boolean.TRUE, true);
        // The main group forms two chains under mainToggle: mainChildToggle then mainNestedToggle,
        // and mainSecondChildToggle then mainIntensity. With mainToggle at its default false, all
        // four conditions return false even though each child defaults to true.
        this.mainChildToggle.condition = () -> this.mainToggle.getBooleanValue();
        this.mainNestedToggle = new Setting(this.settings, ClientStrings.stringTable[131], ClientStrings.stringTable[132]).setValue(Boolean.TRUE, true);
        // The if and else branches give the same result as mainToggle && mainChildToggle,
        // including the short circuit that skips mainChildToggle when mainToggle is off.
        this.mainNestedToggle.condition = () -> {
            if (this.mainToggle.getBooleanValue() && this.mainChildToggle.getBooleanValue()) {
                return true;
            }
            else {
                return false;
            }
        };
        this.mainSecondChildToggle = new Setting(this.settings, ClientStrings.stringTable[133], ClientStrings.stringTable[134]).setValue(Boolean.TRUE, true);
        this.mainSecondChildToggle.condition = () -> this.mainToggle.getBooleanValue();
        // Range 1 to 10 with default 5.0f. Its condition needs both mainToggle and
        // mainSecondChildToggle.
        this.mainIntensity = new Setting(this.settings, ClientStrings.stringTable[135], ClientStrings.stringTable[136]).setValue(5.0f, true).range(1.0f, 10.0f);
        this.mainIntensity.description = Strings.table[506];
        this.mainIntensity.condition = () -> {
            if (this.mainToggle.getBooleanValue() && this.mainSecondChildToggle.getBooleanValue()) {
                return true;
            }
            else {
                return false;
            }
        };

        // The type is assigned on the object that setValue returns, so even this header, which no
        // field keeps, gets SLIDER.
        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[137], true).type = SettingType.SLIDER;
        this.panelToggle = new Setting(this.settings, ClientStrings.stringTable[138]).setValue(Boolean.FALSE, true);
        this.panelToggle.type = SettingType.SLIDER;
        this.panelBorderToggle = new Setting(this.settings, ClientStrings.stringTable[139], ClientStrings.stringTable[140]).setValue(Boolean.FALSE, true);
        this.panelBorderToggle.type = SettingType.SLIDER;
        this.listToggle = new Setting(this.settings, ClientStrings.stringTable[141], ClientStrings.stringTable[142]).setValue(Boolean.TRUE, true);
        this.listToggle.type = SettingType.ENUM;
        this.listIconsToggle = new Setting(this.settings, ClientStrings.stringTable[143]).setValue(Boolean.TRUE, true);
        this.listIconsToggle.type = SettingType.ENUM;
        this.listNamesToggle = new Setting(this.settings, ClientStrings.stringTable[144]).setValue(Boolean.TRUE, true);
        this.listNamesToggle.type = SettingType.ENUM;
        this.listCountsToggle = new Setting(this.settings, ClientStrings.stringTable[145]).setValue(Boolean.TRUE, true);
        this.listCountsToggle.type = SettingType.ENUM;
        this.listSortToggle = new Setting(this.settings, ClientStrings.stringTable[146]).setValue(Boolean.TRUE, true);
        this.listSortToggle.type = SettingType.ENUM;
        // The default stringTable[149] is the first of the two options, and the type is set to
        // SLIDER as for its neighbours.
        this.panelStyle = new Setting(this.settings, ClientStrings.stringTable[147], ClientStrings.stringTable[148]).setValue(ClientStrings.stringTable[149], true);
        this.panelStyle.options = new String[] { ClientStrings.stringTable[149], ClientStrings.stringTable[150] };
        this.panelStyle.type = SettingType.SLIDER;
        this.panelShadowToggle = new Setting(this.settings, ClientStrings.stringTable[151], ClientStrings.stringTable[152]).setValue(Boolean.FALSE, true);
        this.panelShadowToggle.type = SettingType.SLIDER;
        // With a range of Integer.MIN_VALUE to Integer.MAX_VALUE, every int passes, so the range
        // does not constrain this value; the default is the lowest int.
        this.panelColor = new Setting(this.settings, ClientStrings.stringTable[153], ClientStrings.stringTable[154]).setValue(Integer.MIN_VALUE, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.panelColor.type = SettingType.SLIDER;

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[155], true);
        this.hintsToggle = new Setting(this.settings, ClientStrings.stringTable[156]).setValue(Boolean.TRUE, true);
        this.hintsSoundToggle = new Setting(this.settings, ClientStrings.stringTable[157]).setValue(Boolean.TRUE, true);
        // Both hint sub-toggles unbox hintsToggle's current value each time, so turning hints off
        // makes both conditions false.
        this.hintsSoundToggle.condition = () -> (Boolean) this.hintsToggle.value;
        this.hintsDelayToggle = new Setting(this.settings, ClientStrings.stringTable[158]).setValue(Boolean.TRUE, true);
        this.hintsDelayToggle.condition = () -> (Boolean) this.hintsToggle.value;

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[159], true);
        // The default Strings.table[487] is also the first option. Both fonts get separate arrays
        // with the same five entries, so changing one array leaves the other unchanged.
        this.primaryFont = new Setting(this.settings, ClientStrings.stringTable[160]).setValue(Strings.table[487], true);
        this.primaryFont.options = new String[] { Strings.table[487], ClientStrings.stringTable[161], ClientStrings.stringTable[162], ClientStrings.stringTable[163], ClientStrings.stringTable[164] };
        // Both font scales use a range of 0.25 to 2.0 with default 1.0f and the same description
        // string.
        this.primaryFontScale = new Setting(this.settings, ClientStrings.stringTable[165]).setValue(1.0f, true).range(0.25f, 2.0f);
        this.primaryFontScale.description = Strings.table[197];
        this.secondaryFont = new Setting(this.settings, ClientStrings.stringTable[166]).setValue(Strings.table[487], true);
        this.secondaryFont.options = new String[] { Strings.table[487], ClientStrings.stringTable[161], ClientStrings.stringTable[162], ClientStrings.stringTable[163], ClientStrings.stringTable[164] };
        this.secondaryFontScale = new Setting(this.settings, ClientStrings.stringTable[167]).setValue(1.0f, true).range(0.25f, 2.0f);
        this.secondaryFontScale.description = Strings.table[197];
        this.fontShadowToggle = new Setting(this.settings, ClientStrings.stringTable[168]).setValue(Boolean.FALSE, true);

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[169], true).type = SettingType.SLIDER;
        this.hudToggle = new Setting(this.settings, ClientStrings.stringTable[170]).setValue(Boolean.TRUE, true);
        this.hudToggle.type = SettingType.SLIDER;
        this.hudBackgroundToggle = new Setting(this.settings, ClientStrings.stringTable[171]).setValue(Boolean.FALSE, true);
        this.hudBackgroundToggle.type = SettingType.SLIDER;
        this.hudInfoToggle = new Setting(this.settings, ClientStrings.stringTable[172]).setValue(Boolean.TRUE, true);
        this.hudInfoToggle.type = SettingType.SLIDER;
        this.hudInfoCompactToggle = new Setting(this.settings, ClientStrings.stringTable[173]).setValue(Boolean.FALSE, true);
        this.hudInfoCompactToggle.type = SettingType.ENUM;
        // All four HUD info sub-toggles share this condition on hudInfoToggle, although the
        // compact one is typed ENUM and the other three SLIDER.
        this.hudInfoCompactToggle.condition = () -> (Boolean) this.hudInfoToggle.value;
        this.hudInfoFirstToggle = new Setting(this.settings, ClientStrings.stringTable[174]).setValue(Boolean.TRUE, true);
        this.hudInfoFirstToggle.type = SettingType.SLIDER;
        this.hudInfoFirstToggle.condition = () -> (Boolean) this.hudInfoToggle.value;
        this.hudInfoSecondToggle = new Setting(this.settings, ClientStrings.stringTable[175]).setValue(Boolean.TRUE, true);
        this.hudInfoSecondToggle.type = SettingType.SLIDER;
        this.hudInfoSecondToggle.condition = () -> (Boolean) this.hudInfoToggle.value;
        this.hudInfoThirdToggle = new Setting(this.settings, ClientStrings.stringTable[176]).setValue(Boolean.TRUE, true);
        this.hudInfoThirdToggle.type = SettingType.SLIDER;
        this.hudInfoThirdToggle.condition = () -> (Boolean) this.hudInfoToggle.value;

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[177], true);
        // Unlike the hint group, none of the four message toggles gets a condition, so none
        // depends on messagesToggle.
        this.messagesToggle = new Setting(this.settings, ClientStrings.stringTable[178]).setValue(Boolean.TRUE, true);
        this.messageSoundToggle = new Setting(this.settings, ClientStrings.stringTable[179]).setValue(Boolean.TRUE, true);
        this.messageFilterToggle = new Setting(this.settings, ClientStrings.stringTable[180]).setValue(Boolean.TRUE, true);
        this.messageTimestampToggle = new Setting(this.settings, ClientStrings.stringTable[181]).setValue(Boolean.TRUE, true);

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[182], true);
        this.connectionToggle = new Setting(this.settings, ClientStrings.stringTable[183]).setValue(Boolean.TRUE, true);
        // Reacts only while the mod menu (EditorScreen) is open. Turning it on connects and turning
        // it off closes the connection. Exceptions are printed so toggling never throws out of the
        // callback.
        this.connectionToggle.onChange = o -> {
            if (DisplayWindow.getInstance().currentScreen instanceof EditorScreen) {
                try {
                    // The branch reads the setting's stored value through getBooleanValue rather
                    // than the callback argument o.
                    if (this.connectionToggle.getBooleanValue()) {
                        ConnectionManager.getInstance().connect();
                    }
                    else {
                        ConnectionManager.getInstance().close();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        this.shareActivityToggle = new Setting(this.settings, ClientStrings.stringTable[184]).setValue(Boolean.TRUE, true);
        // Changing either sharing toggle runs updateSharedName, but only shareNameToggle decides
        // whether a name or null is sent, so shareActivityToggle's own value never changes what is
        // sent.
        this.shareActivityToggle.onChange = o -> this.updateSharedName();
        this.shareNameToggle = new Setting(this.settings, ClientStrings.stringTable[185]).setValue(Boolean.TRUE, true);
        this.shareNameToggle.onChange = o -> this.updateSharedName();

        new Setting(this.settings, Strings.table[151]).setValue(ClientStrings.stringTable[186], true);
        this.themeToggle = new Setting(this.settings, ClientStrings.stringTable[187]).setValue(Boolean.TRUE, true);
        // Both colour settings use the full int range, so any int is accepted. The defaults are -1
        // and -2144128179.
        this.accentColor = new Setting(this.settings, ClientStrings.stringTable[188], ClientStrings.stringTable[189]).setValue(-1, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.backgroundColor = new Setting(this.settings, ClientStrings.stringTable[190], ClientStrings.stringTable[191]).setValue(-2144128179, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.backgroundColor.type = SettingType.SLIDER;

        // Each entry is three strings, and the third is a flag turned into text.
        // The flag is true for a blocked server, false for one that is only warned of.
        this.keyEntries.add(new String[] { ClientStrings.stringTable[192], ClientStrings.stringTable[193], String.valueOf(Boolean.FALSE) });
        // The second triple is the only one whose flag text is "true".
        this.keyEntries.add(new String[] { ClientStrings.stringTable[194], ClientStrings.stringTable[195], String.valueOf(Boolean.TRUE) });
        this.keyEntries.add(new String[] { ClientStrings.stringTable[196], ClientStrings.stringTable[197], String.valueOf(Boolean.FALSE) });
        // gameSettings must be non-null here, because its items field is read and replaced at the
        // end of the constructor.
        final GameOptions panel = DisplayWindow.getInstance().gameSettings;
        // All eight keys share the category string stringTable[199] and the flag true. The two
        // menu keys get 54 and 56, and the other six get 0.
        this.openMenuKey = new RegisteredItem(ClientStrings.stringTable[198], 54, ClientStrings.stringTable[199], true);
        this.secondaryMenuKey = new RegisteredItem(ClientStrings.stringTable[200], 56, ClientStrings.stringTable[199], true);
        this.actionKey = new RegisteredItem(ClientStrings.stringTable[201], 0, ClientStrings.stringTable[199], true);
        this.secondActionKey = new RegisteredItem(ClientStrings.stringTable[202], 0, ClientStrings.stringTable[199], true);
        this.thirdActionKey = new RegisteredItem(ClientStrings.stringTable[203], 0, ClientStrings.stringTable[199], true);
        this.fourthActionKey = new RegisteredItem(ClientStrings.stringTable[204], 0, ClientStrings.stringTable[199], true);
        this.fifthActionKey = new RegisteredItem(ClientStrings.stringTable[205], 0, ClientStrings.stringTable[199], true);
        // Unlike the other seven keys, this one takes its name from StringTable4.constants instead
        // of ClientStrings.
        this.emoteKey = new RegisteredItem(StringTable4.constants[592], 0, ClientStrings.stringTable[199], true);
        // ArrayUtils.addAll returns a new array with the existing items first and these eight
        // after. A null panel.items yields just the new eight. Each construction appends another
        // eight items.
        panel.items = (RegisteredItem[])ArrayUtils.addAll(panel.items, new RegisteredItem[] { this.openMenuKey, this.secondaryMenuKey, this.actionKey, this.secondActionKey, this.thirdActionKey, this.fourthActionKey, this.fifthActionKey, this.emoteKey });
    }
    
}
