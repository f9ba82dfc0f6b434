/*
 * Holds the client's option values, persists them as one key-and-value line per option, and maps
 * each SliderOption onto a toggle, a cycle or a slider for an options menu. The constructor sets
 * defaults, appends five extra key bindings to the game's settings list and has the game re-read
 * its options so those keys pick up saved codes. loadOptions reads a file from the game directory
 * line by line, then always ends in saveOptions, which rewrites a file in a subdirectory. The menu
 * calls toggleOption or setSliderValue to change a value and formatOptionLabel to show it, and
 * every successful toggle raises settingsChanged. A static field points at the most recently built
 * instance.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.apache.commons.lang3.ArrayUtils;
import org.lwjgl.input.Keyboard;

public final class OptionsFile {
    /**
     * Second flag of the CYCLE_ALT_FIRST pair; toggleOption and formatOptionLabel treat it
     * together with cycleAltFirst as one four-state setting.
     */
    public boolean autoForward;
    public boolean toggleSprint;
    private int spareInt;
    /**
     * Auto-unboxed by getOptionBoolean for TOGGLE_FLIGHT, so it must be non-null whenever that
     * option is read; false makes flight read as off whatever toggleFlight holds.
     */
    public Boolean hasIntegerLabel;
    /**
     * Cycles -1, 0, 1 under SLIDER_STEP; formatOptionLabel names only those three values and shows
     * a fallback string for anything else read from disk.
     */
    public int sliderStepIndex;
    private int moreOptions;
    public boolean autoRefresh;
    /**
     * The five client key bindings in the order m, b, z, x, unbound; getKeyBindingName and
     * setKeyBinding index into this order, so valid indices are 0 to 4.
     */
    public RegisteredItem[] mouseSetting;
    public RegisteredItem xKeyBinding;
    public boolean showDistanceMarker;
    /**
     * Returned as the GUI_SCALE slider value and shown in the label truncated to an int.
     */
    public int guiScaleFactor;
    /**
     * Optional extra settings block; when set, it reads from the same file the loader just read
     * and appends its own lines after the fixed ones on save.
     */
    public Settings hudScaleSetting = null;
    /**
     * Cycles 0, 1, 2 under PARTICLE_MODE, where 0 is labelled with the shared off text.
     */
    public int particleMode;
    private RegisteredItem pendingItem;
    public boolean toggleHud;
    public RegisteredItem unboundKeyBinding;
    public boolean toggleFlight;
    /**
     * The display singleton, which supplies the game directory for both files and the game
     * settings that receive the extra key bindings.
     */
    public DisplayWindow directoryLocator;
    private Object whitelistCmd;
    private TextScreen textScreen;
    /**
     * Path last used: loadOptions points it at the read location, and saveOptions, which
     * loadOptions always calls, then replaces it with the write location.
     */
    private File optionsFile;
    public boolean toggleFog;
    /**
     * First flag of the CYCLE_ALT_FIRST pair; see autoForward.
     */
    public boolean cycleAltFirst;
    public RegisteredItem mKeyBinding;
    public RegisteredItem zKeyBinding;
    public boolean toggleDebug;
    private int lastLayerIndex;
    public RegisteredItem bKeyBinding;
    private FileBackedList backedList;
    /**
     * Paired with cycleModeSecond as the four-state CYCLE_MODE setting.
     */
    public boolean cycleModeFirst;
    /**
     * Set after every toggleOption that does not throw; nothing here clears it, and setSliderValue
     * and setKeyBinding leave it unchanged.
     */
    public boolean settingsChanged;
    public boolean toggleShadows;
    public boolean showHealthBar;
    public Boolean hasBooleanLabel;
    public int mipmapLevel;
    public boolean toggleCinematic;
    /**
     * Overwritten by each constructor call, so it always refers to the newest instance.
     */
    public static OptionsFile instance;
    /**
     * Cycles 0 through 3 under CHAT_VISIBILITY; any value of 3 or more wraps to 0 on the next
     * toggle.
     */
    public int chatVisibilityMode;
    private int availableCores;
    public boolean toggleInvertY;
    private int reserved13;
    public boolean toggleVsync;
    public boolean toggleSmoothCamera;
    /**
     * True when the runtime reports at least one processor; it is assigned only after several
     * constructor defaults that copy it have already been set.
     */
    public boolean multiCoreSupported;
    public boolean toggleAutoSave;
    public boolean toggleSneak = false;
    public boolean cycleModeSecond;
    /**
     * FPS limit, kept in 50 to 10000 by setSliderValue, or -1 for the unlimited setting that
     * formatOptionLabel shows with its own text.
     */
    public int sliderRange;
    /**
     * Cycles 0, 1, 2 under BONUS_ITEMS; starts at 1 from the constructor.
     */
    public int bonusItemsTouched;
    private int cellCountZ;
    /**
     * The waypoint list's sort key: its absolute value is the sort column (the id of one of the
     * four sort buttons), its sign the direction (positive ascending).
     */
    public int sensitivitySetting = 1;
    /** The waypoints' display level, which the waypoint manager reads. */
    public int difficulty = 2;

    /**
     * Advances one option to its next state in place, so repeated calls walk the whole cycle.
     * Plain toggles flip their flag, paired flags step through four states, and numeric modes wrap
     * at their top value.
     */
    public final void toggleOption(SliderOption option) {
        switch (option) {
            case TOGGLE_SPRINT:
                toggleSprint = !toggleSprint;
                break;
            case TOGGLE_SNEAK:
                toggleSneak = !toggleSneak;
                break;
            case TOGGLE_FLIGHT:
                toggleFlight = !toggleFlight;
                break;
            case TOGGLE_HUD:
                toggleHud = !toggleHud;
                break;
            case TOGGLE_DEBUG:
                toggleDebug = !toggleDebug;
                break;
            case TOGGLE_CINEMATIC:
                toggleCinematic = !toggleCinematic;
                break;
            case TOGGLE_SMOOTH_CAMERA:
                toggleSmoothCamera = !toggleSmoothCamera;
                break;
            case TOGGLE_FOG:
                toggleFog = !toggleFog;
                break;
            case TOGGLE_SHADOWS:
                toggleShadows = !toggleShadows;
                break;
            case TOGGLE_VSYNC:
                toggleVsync = !toggleVsync;
                break;
            case TOGGLE_AUTO_SAVE:
                toggleAutoSave = !toggleAutoSave;
                break;
            case TOGGLE_INVERT_Y:
                toggleInvertY = !toggleInvertY;
                break;
            case CYCLE_MODE:
                // Order of (first, second) here: neither, then second only, then first only, then
                // both, then back to neither. Example: from (false, false) the last branch gives
                // (false, true), then branch two gives (true, false).
                if (cycleModeSecond && cycleModeFirst) {
                    cycleModeSecond = false;
                    cycleModeFirst = false;
                } else if (cycleModeSecond) {
                    cycleModeSecond = false;
                    cycleModeFirst = true;
                } else if (cycleModeFirst) {
                    cycleModeSecond = true;
                    cycleModeFirst = true;
                } else {
                    cycleModeSecond = true;
                    cycleModeFirst = false;
                }
                break;
            case CYCLE_ALT_FIRST:
                // Order of (cycleAltFirst, autoForward): neither, then alt only, then forward
                // only, then both, then neither again, mirroring CYCLE_MODE.
                if (cycleAltFirst && autoForward) {
                    cycleAltFirst = false;
                    autoForward = false;
                } else if (cycleAltFirst) {
                    cycleAltFirst = false;
                    autoForward = true;
                } else if (autoForward) {
                    autoForward = true;
                    cycleAltFirst = true;
                } else {
                    cycleAltFirst = true;
                    autoForward = false;
                }
                break;
            case CHAT_VISIBILITY:
                // Any value at or above 3 goes to 0, so an out-of-range value loaded from disk,
                // say 7, recovers on one press.
                chatVisibilityMode = chatVisibilityMode >= 3 ? 0 : chatVisibilityMode + 1;
                break;
            case SLIDER_STEP:
                // -1 becomes 0, 0 becomes 1, and any positive value, including out-of-range ones,
                // goes back to -1.
                sliderStepIndex = sliderStepIndex > 0 ? -1 : sliderStepIndex + 1;
                break;
            case PARTICLE_MODE:
                particleMode++;
                if (particleMode > 2) {
                    particleMode = 0;
                }
                break;

            case BONUS_ITEMS:
                bonusItemsTouched++;
                if (bonusItemsTouched > 2) {
                    bonusItemsTouched = 0;
                }
                break;
            default:
                // Options with no state here, such as the sliders, are rejected, and
                // settingsChanged stays untouched because the throw skips it.
                throw new IllegalArgumentException(StringTable5.strings[244] + option.translationKey);
        }
        settingsChanged = true;
    }

    /**
     * Builds the defaults, registers itself as the shared instance and hooks its key bindings into
     * the game's settings. The game settings must already exist on the display singleton, since
     * they are read without a null check.
     */
    public OptionsFile() {
        toggleShadows = multiCoreSupported;
        toggleVsync = multiCoreSupported;
        toggleDebug = false;
        cycleAltFirst = true;
        autoForward = true;
        bonusItemsTouched = 1;
        sliderRange = 1000;
        guiScaleFactor = 2;
        sliderStepIndex = 0;
        chatVisibilityMode = 1;
        hasBooleanLabel = Boolean.TRUE;
        hasIntegerLabel = Boolean.TRUE;
        mipmapLevel = 1;
        showDistanceMarker = false;
        // Each binding pairs a name with a default key code and a shared category string; code 0
        // is LWJGL's KEY_NONE, which leaves the unbound entry with no key.
        zKeyBinding = new RegisteredItem(StringConstants2.constantStrings[776], 44, StringConstants2.constantStrings[576]);
        xKeyBinding = new RegisteredItem(StringConstants2.constantStrings[777], 45, StringConstants2.constantStrings[576]);
        mKeyBinding = new RegisteredItem(StringConstants2.constantStrings[778], 50, StringConstants2.constantStrings[576]);
        new RegisteredItem(StringConstants2.constantStrings[779], 0, StringConstants2.constantStrings[576]);
        bKeyBinding = new RegisteredItem(StringConstants2.constantStrings[780], 48, StringConstants2.constantStrings[576]);
        unboundKeyBinding = new RegisteredItem(StringConstants2.constantStrings[781], 0, StringConstants2.constantStrings[576]);
        directoryLocator = null;
        toggleSprint = true;
        toggleFlight = true;
        toggleHud = true;
        cycleModeFirst = multiCoreSupported;
        cycleModeSecond = true;
        toggleFog = true;
        toggleAutoSave = multiCoreSupported;
        particleMode = 0;
        toggleInvertY = false;
        toggleCinematic = false;
        toggleSmoothCamera = true;
        autoRefresh = false;
        // Recomputed on every construction from the live runtime.
        availableCores = Runtime.getRuntime().availableProcessors();
        multiCoreSupported = availableCores > 0;
        instance = this;
        directoryLocator = DisplayWindow.getInstance();
        // This order fixes the meaning of the indices passed to getKeyBindingName and
        // setKeyBinding.
        mouseSetting = new RegisteredItem[]{mKeyBinding, bKeyBinding, zKeyBinding, xKeyBinding, unboundKeyBinding};
        // The controls page lists these keys with the game's, as OptionsMenu adds the client's.
        directoryLocator.gameSettings.items = (RegisteredItem[])ArrayUtils.addAll(directoryLocator.gameSettings.items, mouseSetting);
        // The options were read before these keys were listed, so their lines are read now.
        directoryLocator.gameSettings.loadOptions();
    }

    /**
     * Reports the state of the twelve plain toggles only; a cycle or slider option throws here, so
     * formatOptionLabel must only route booleanLabel options to it.
     */
    public final boolean getOptionBoolean(SliderOption option) {
        switch (option) {
            case TOGGLE_SPRINT:
                return toggleSprint;
            case TOGGLE_SNEAK:
                return toggleSneak;
            case TOGGLE_FLIGHT:
                // Flight reads as on only when hasIntegerLabel is also true; unboxing a null
                // hasIntegerLabel would throw.
                return hasIntegerLabel && toggleFlight ? true : false;
            case TOGGLE_HUD:
                return toggleHud;
            case TOGGLE_DEBUG:
                return toggleDebug;
            case TOGGLE_CINEMATIC:
                return toggleCinematic;
            case TOGGLE_SMOOTH_CAMERA:
                return toggleSmoothCamera;
            case TOGGLE_FOG:
                return toggleFog;
            case TOGGLE_SHADOWS:
                return toggleShadows;
            case TOGGLE_VSYNC:
                return toggleVsync;
            case TOGGLE_AUTO_SAVE:
                return toggleAutoSave;
            case TOGGLE_INVERT_Y:
                return toggleInvertY;
            default:
                throw new IllegalArgumentException(StringTable5.strings[244] + option.translationKey + StringTable5.strings[245]);
        }
    }

    /**
     * Converts the stored key code of a binding into its display name. Example: index 2 is the z
     * binding, whose default code is 44 until a saved line or setKeyBinding changes it.
     */
    public final String getKeyBindingName(int index) {
        RegisteredItem setting = mouseSetting[index];
        int keyId;
        return GameOptions.keyCodeToName(keyId = setting.registryId);
    }

    /**
     * Reads the options file if it exists, then rewrites the settings through saveOptions. Any
     * exception, including a bad number or a line with no separator, lands in the empty catch,
     * which drops the rest of the file and also skips the save.
     */
    public final void loadOptions() {
        optionsFile = new File(directoryLocator.gameDir, StringConstants2.constantStrings[782]);

        try {
            if (optionsFile.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(optionsFile));
                try {

                String line;
                while ((line = reader.readLine()) != null) {
                    String[] tokens;
                    // A line is split on the separator, the first token picks the field and the
                    // second holds the value; a line with no separator has no second token, so a
                    // matching key would throw.
                    if ((tokens = line.split(StringTable2.values[653]))[0].equals(StringConstants2.constantStrings[783])) {
                        guiScaleFactor = Integer.parseInt(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[784])) {
                        toggleSneak = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[785])) {
                        toggleSprint = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[786])) {
                        toggleFlight = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[787])) {
                        toggleHud = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[788])) {
                        cycleModeFirst = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[789])) {
                        cycleModeSecond = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[790])) {
                        toggleFog = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[791])) {
                        toggleShadows = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[792])) {
                        toggleVsync = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants.stringTable[309])) {
                        toggleAutoSave = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[793])) {
                        particleMode = Integer.parseInt(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[794])) {
                        toggleInvertY = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[795])) {
                        toggleDebug = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[796])) {
                        toggleCinematic = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[797])) {
                        cycleAltFirst = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[798])) {
                        autoForward = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[799])) {
                        bonusItemsTouched = Integer.parseInt(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[800])) {
                        sliderRange = Integer.parseInt(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[801])) {
                        mipmapLevel = Integer.parseInt(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[802])) {
                        toggleSmoothCamera = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[803])) {
                        showDistanceMarker = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[804])) {
                        autoRefresh = Boolean.parseBoolean(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[805])) {
                        chatVisibilityMode = Integer.parseInt(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[806])) {
                        sliderStepIndex = Integer.parseInt(tokens[1]);
                    } else if (tokens[0].equals(StringConstants2.constantStrings[807])) {
                        // Key bindings are stored by name and turned back into codes here, the
                        // reverse of the keyCodeToName call used when saving.
                        zKeyBinding.setRegistryId(Keyboard.getKeyIndex(tokens[1]));
                    } else if (tokens[0].equals(StringConstants2.constantStrings[808])) {
                        xKeyBinding.setRegistryId(Keyboard.getKeyIndex(tokens[1]));
                    } else if (tokens[0].equals(StringConstants2.constantStrings[809])) {
                        mKeyBinding.setRegistryId(Keyboard.getKeyIndex(tokens[1]));
                    } else if (tokens[0].equals(StringConstants2.constantStrings[810])) {
                        bKeyBinding.setRegistryId(Keyboard.getKeyIndex(tokens[1]));
                    } else if (tokens[0].equals(StringConstants2.constantStrings[811])) {
                        unboundKeyBinding.setRegistryId(Keyboard.getKeyIndex(tokens[1]));
                    }
                    // Runs after every line, matched or not, so the registry reflects each binding
                    // as it is read.
                    RegisteredItem.rebuildRegistry();
                }

                // Extra settings read from the same file once the fixed keys are done, before the
                // reader is closed.
                if (hudScaleSetting != null) {
                    hudScaleSetting.loadSettings(optionsFile);
                }
                } finally {
                    reader.close();
                }
            }
            // Runs even when no file existed, so a first start writes out the defaults.
            saveOptions();
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the menu text as the translated option name, a joining string and a value part. Float
     * options show a number, toggles show on or off, cycles show the name of their current state,
     * and any other option shows only its name.
     */
    public final String formatOptionLabel(SliderOption option) {
        StringBuilder optionText = new StringBuilder();
        String optionName;
        optionText.append(GeneralUtils.translate(option.translationKey)).append(StringTable2.values[270]);
        optionName = optionText.toString();
        if (option.isFloat) {
            float value = getSliderValue(option);
            // GUI scale is shown as a bare truncated number, so 2.7 would show as 2.
            if (option == SliderOption.GUI_SCALE) {
                return optionName + (int) value;
            }
            if (option == SliderOption.FPS_LIMIT) {
                // A negative FPS limit is the -1 that setSliderValue stores above 10000, and it
                // gets its own text instead of a number.
                return value < 0.0F ? optionName + GeneralUtils.translate(StringConstants2.constantStrings[843]) : optionName + (int) value;
            }
            // Any other float option gets 0 from getSliderValue and so always shows the off text.
            return value == 0.0F ? optionName + GeneralUtils.translate(LiteralStrings.strings[596]) : optionName + (int) value + StringTable2.values[93];
        } else if (option.booleanLabel) {
            boolean enabled;
            return (enabled = getOptionBoolean(option)) ? (optionName + GeneralUtils.translate(LiteralStrings.strings[595])) : (optionName + GeneralUtils.translate(LiteralStrings.strings[596]));
        } else if (option.isCycle) {
            String cycleLabel;
            switch (option) {
                case CYCLE_MODE:
                    // Label order mirrors toggleOption: both set is checked first, then first
                    // alone, then second alone, and neither falls back to the shared off text.
                    cycleLabel = this.cycleModeSecond && this.cycleModeFirst ? GeneralUtils.translate(StringConstants2.constantStrings[844]) : (this.cycleModeFirst ? GeneralUtils.translate(StringConstants2.constantStrings[845]) : (this.cycleModeSecond ? GeneralUtils.translate(StringConstants2.constantStrings[846]) : GeneralUtils.translate(LiteralStrings.strings[596])));
                    break;
                case CYCLE_ALT_FIRST:
                    cycleLabel = this.cycleAltFirst && this.autoForward ? GeneralUtils.translate(StringConstants2.constantStrings[847]) : (this.cycleAltFirst ? GeneralUtils.translate(StringConstants2.constantStrings[848]) : (this.autoForward ? GeneralUtils.translate(StringConstants2.constantStrings[849]) : GeneralUtils.translate(LiteralStrings.strings[596])));
                    break;
                case CHAT_VISIBILITY:
                    // Values outside 0 to 3 fall back to a fixed literal rather than throwing.
                    cycleLabel = this.chatVisibilityMode == 0 ? GeneralUtils.translate(StringConstants2.constantStrings[850]) : (this.chatVisibilityMode == 1 ? GeneralUtils.translate(StringConstants2.constantStrings[851]) : (this.chatVisibilityMode == 2 ? GeneralUtils.translate(StringConstants2.constantStrings[852]) : (this.chatVisibilityMode == 3 ? GeneralUtils.translate(StringConstants2.constantStrings[853]) : StringTable3.literals[495])));
                    break;
                case SLIDER_STEP:
                    // Only -1, 0 and 1 have labels; other values show a fixed fallback string.
                    cycleLabel = this.sliderStepIndex == -1 ? GeneralUtils.translate(StringConstants2.constantStrings[854]) : (this.sliderStepIndex == 0 ? GeneralUtils.translate(StringConstants2.constantStrings[855]) : (this.sliderStepIndex == 1 ? GeneralUtils.translate(StringConstants2.constantStrings[856]) : StringTable2.values[907]));
                    break;
                case PARTICLE_MODE:
                    cycleLabel = this.particleMode == 0 ? GeneralUtils.translate(LiteralStrings.strings[596]) : (this.particleMode == 1 ? GeneralUtils.translate(StringConstants2.constantStrings[857]) : (this.particleMode == 2 ? GeneralUtils.translate(StringConstants2.constantStrings[858]) : StringTable2.values[907]));
                    break;

                case BONUS_ITEMS:
                    cycleLabel = this.bonusItemsTouched == 0 ? GeneralUtils.translate(LiteralStrings.strings[596]) : (this.bonusItemsTouched == 1 ? GeneralUtils.translate(StringConstants2.constantStrings[859]) : (this.bonusItemsTouched == 2 ? GeneralUtils.translate(StringConstants2.constantStrings[860]) : StringTable2.values[907]));
                    break;
                default:
                    throw new IllegalArgumentException(StringTable5.strings[244] + option.translationKey + StringConstants2.constantStrings[861]);
            }

            String cycleName;
            return optionName + (cycleName = cycleLabel);
        } else {
            return optionName;
        }
    }

    /**
     * Only GUI_SCALE and FPS_LIMIT carry slider values; every other option yields 0.
     */
    public final float getSliderValue(SliderOption option) {
        return option == SliderOption.GUI_SCALE ? this.guiScaleFactor : (option == SliderOption.FPS_LIMIT ? this.sliderRange : 0.0F);
    }

    /**
     * Overwrites the options file in a config subdirectory of the game directory, creating the
     * directory when needed. Failures are logged with the exception's message and not rethrown.
     */
    public final void saveOptions() {
        File configDir = new File(directoryLocator.gameDir, StringConstants2.constantStrings[812]);
        if (!configDir.exists()) {
            configDir.mkdirs();
        }

        optionsFile = new File(configDir, StringConstants2.constantStrings[813]);

        try {
            PrintWriter writer = new PrintWriter(new FileWriter(optionsFile));
            writer.println(StringConstants2.constantStrings[814] + guiScaleFactor);
            writer.println(StringConstants2.constantStrings[815] + toggleSneak);
            writer.println(StringConstants2.constantStrings[816] + toggleSprint);
            writer.println(StringConstants2.constantStrings[817] + toggleFlight);
            writer.println(StringConstants2.constantStrings[818] + toggleHud);
            writer.println(StringConstants2.constantStrings[819] + cycleModeFirst);
            writer.println(StringConstants2.constantStrings[820] + cycleModeSecond);
            writer.println(StringConstants2.constantStrings[821] + toggleFog);
            writer.println(StringConstants2.constantStrings[822] + toggleShadows);
            writer.println(StringConstants2.constantStrings[823] + toggleVsync);
            writer.println(StringConstants2.constantStrings[824] + toggleAutoSave);
            writer.println(StringConstants2.constantStrings[825] + particleMode);
            writer.println(StringConstants2.constantStrings[826] + toggleInvertY);
            writer.println(StringConstants2.constantStrings[827] + toggleDebug);
            writer.println(StringConstants2.constantStrings[828] + toggleCinematic);
            writer.println(StringConstants2.constantStrings[829] + cycleAltFirst);
            writer.println(StringConstants2.constantStrings[830] + autoForward);
            writer.println(StringConstants2.constantStrings[831] + bonusItemsTouched);
            writer.println(StringConstants2.constantStrings[832] + sliderRange);
            writer.println(StringConstants2.constantStrings[833] + mipmapLevel);
            writer.println(StringConstants2.constantStrings[834] + toggleSmoothCamera);
            // These two lines add the separator the loader splits on between the key and the
            // value.
            writer.println(StringConstants2.constantStrings[803] + StringTable2.values[653] + showDistanceMarker);
            writer.println(StringConstants2.constantStrings[804] + StringTable2.values[653] + autoRefresh);
            writer.println(StringConstants2.constantStrings[835] + chatVisibilityMode);
            writer.println(StringConstants2.constantStrings[836] + sliderStepIndex);
            RegisteredItem binding = this.zKeyBinding;
            // Bindings are written by key name, so the loader can turn them back into codes with
            // Keyboard.getKeyIndex.
            writer.println(StringConstants2.constantStrings[837] + GameOptions.keyCodeToName(binding.registryId));
            writer.println(StringConstants2.constantStrings[838] + GameOptions.keyCodeToName((binding = this.xKeyBinding).registryId));
            writer.println(StringConstants2.constantStrings[839] + GameOptions.keyCodeToName((binding = this.mKeyBinding).registryId));
            writer.println(StringConstants2.constantStrings[840] + GameOptions.keyCodeToName((binding = this.bKeyBinding).registryId));
            writer.println(StringConstants2.constantStrings[841] + GameOptions.keyCodeToName((binding = this.unboundKeyBinding).registryId));

            // Extra settings are written after the fixed lines, while the same writer is still
            // open.
            if (hudScaleSetting != null) {
                hudScaleSetting.writeSettings(writer);
            }
            writer.close();
        } catch (Exception e) {
            Logger3.log(Action2.prefix + StringConstants2.constantStrings[842] + e.getLocalizedMessage());
        }
    }

    // Maps the slider fraction onto 50..10001; anything above 10000 is stored as -1.
    public final void setSliderValue(SliderOption option, float value) {
        // Example: 0.0 gives 50, 0.5 gives 5025.5, which truncates to 5025, and 1.0 gives 10001,
        // which becomes -1. Fractions below 0 are not clamped and fall under 50.
        if (option == SliderOption.FPS_LIMIT) {
            value = value * 9951.0F + 50.0F;
            if (value > 10000.0F) {
                value = -1.0F;
            }
            // Other options are ignored here, and nothing is saved or marked changed.
            this.sliderRange = (int) value;
        }
    }

    /**
     * Sets one of the five client bindings by its mouseSetting index and writes all options to
     * disk at once, so each rebinding persists without waiting for another save.
     */
    public final void setKeyBinding(int index, int keyCode) {
        mouseSetting[index].setRegistryId(keyCode);
        saveOptions();
    }
}
