package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import com.google.gson.Gson;

/**
 * The game's options: the key bindings, the sound levels and the values of the ActionListener2
 * options the option screens show. They are read from options.txt and the graphics options file
 * in the game directory when the options are made and written back by saveOptions, one key and
 * value per line.
 */
public final class GameOptions {
    private static final Logger logger = LogManager.getLogger();
    public DisplayWindow directoryLocator;
    public boolean settingsChanged;
    private File optionsFile;
    private File graphicsFile;
    /**
     * View state the game loop toggles from its keys and reads each frame: the hidden HUD, the
     * debug screen and its profiler chart, advanced tooltips, pausing on lost focus, the smoothed
     * camera and the camera view (0 first person, 1 and 2 third person).
     */
    public boolean hideGui;
    public boolean showDebugInfo;
    public boolean showProfilerChart;
    public boolean advancedTooltips;
    public boolean pauseOnLostFocus = true;
    public boolean smoothCamera;
    public boolean fancyGraphics = true;
    public boolean startFullscreen;
    public int thirdPersonView;
    public int anisotropy;
    public int frameLimit = 120;
    public int renderDistance = 8;
    public float mouseSensitivity = 0.5F;
    /**
     * The game's key bindings. Mouse buttons are stored as the button number minus 100, so -100
     * is the left button, -99 the right and -98 the middle one. items lists every one of them,
     * in the order the controls screen shows them.
     */
    public RegisteredItem forwardKey;
    public RegisteredItem leftKey;
    public RegisteredItem backKey;
    public RegisteredItem rightKey;
    public RegisteredItem jumpKey;
    public RegisteredItem sneakKey;
    public RegisteredItem sprintKey;
    public RegisteredItem inventoryKey;
    public RegisteredItem dropKey;
    public RegisteredItem chatKey;
    public RegisteredItem playerListKey;
    public RegisteredItem attackKey;
    public RegisteredItem useItemKey;
    public RegisteredItem pickBlockKey;
    public RegisteredItem commandKey;
    public RegisteredItem screenshotKey;
    public RegisteredItem perspectiveKey;
    public RegisteredItem smoothCameraKey;
    public RegisteredItem fullscreenKey;
    public RegisteredItem[] hotbarKeys;
    public RegisteredItem[] items;
    /**
     * Game state and view options the game loop, the HUD and the screens read.
     */
    public boolean touchscreen;
    public boolean heldItemTooltips = true;
    public boolean noTranslate;
    public ChatVisibility chatVisibility = ChatVisibility.FULL;
    public float chatOpacity = 1.0F;
    public float expandedWidth = 1.0F;
    public float collapsedWidth = 1.0F;
    public float chatTitle = 1.0F;
    public float defaultChatScale = 1.0F;
    public int maxDivisor;
    public int difficulty = 2;
    /** The selected language; the language manager's default key until options.txt names one. */
    public String title = Strings.strings[887];
    /**
     * The server address last typed into the direct connect screen.
     */
    public String lastServer = "";
    /**
     * Whether the server lists show a fixed text in place of a server's address.
     */
    public boolean hideServerAddress;
    public List<String> selectedNames = new ArrayList<String>();
    public List<String> modNames = new ArrayList<String>();
    public int level;
    public int blockCount;
    public int maxFps = 1;
    public int bufferSize = 4;
    public boolean grabbed;
    public boolean active = true;
    public boolean ready;
    public boolean inputBlocked;
    public boolean luminanceOnly;
    public boolean syncFrames;
    public boolean useQueries;
    public boolean loaded;
    public boolean aligned;
    public boolean visible;
    public boolean enabled;
    public boolean fovLocked;
    /**
     * Video options the renderers read. Each starts at the default that the video options
     * screen's reset puts back.
     */
    public int particleMode;
    /** Whether the window waits for the screen's refresh, applied when the display is set up. */
    public boolean toggleVsync;
    public float fogDistance = 70F;
    public int anisotropy2 = 1;
    /**
     * The volume of each sound category, from 0 to 1. A category never set plays at full volume.
     */
    private Map<AttenuationModel, Float> soundLevels = new EnumMap<AttenuationModel, Float>(AttenuationModel.class);

    /**
     * The values of the ActionListener2 options no field above holds, by ordinal: a slider's
     * position from 0 to 1, or a button option's step. An option never set reads 0.
     */
    private final float[] optionValues = new float[ActionListener2.values().length];

    /**
     * The options whose values the string table names: the option's file key, the entry that names
     * its value 0 (a slider's lowest end) and the step to the entry that names value 1 and on (a
     * slider's top end): the gui scale, particles, smooth lighting, graphics (fancy at 1, fast at
     * 0), mipmap type, autosave, mouse sensitivity and brightness.
     */
    private static final int[][] valueNames = {{495, 681, 1}, {496, 685, 1}, {504, 688, 1}, {503, 432, -1}, {616, 408, 1}, {649, 413, 1}, {490, 424, 1}, {492, 428, 1}};

    /**
     * Options for this window, read from options.txt and the graphics options file in gameDir.
     */
    public GameOptions(DisplayWindow window, File gameDir) {
        directoryLocator = window;
        forwardKey = new RegisteredItem(StringConstants.stringTable[367], Keyboard.KEY_W, StringConstants.stringTable[368]);
        leftKey = new RegisteredItem(StringConstants.stringTable[369], Keyboard.KEY_A, StringConstants.stringTable[368]);
        backKey = new RegisteredItem(StringConstants.stringTable[370], Keyboard.KEY_S, StringConstants.stringTable[368]);
        rightKey = new RegisteredItem(StringConstants.stringTable[371], Keyboard.KEY_D, StringConstants.stringTable[368]);
        jumpKey = new RegisteredItem(StringConstants.stringTable[372], Keyboard.KEY_SPACE, StringConstants.stringTable[368]);
        sneakKey = new RegisteredItem(ClientStrings.stringTable[46], Keyboard.KEY_LSHIFT, StringConstants.stringTable[368]);
        sprintKey = new RegisteredItem(StringConstants.stringTable[378], Keyboard.KEY_LCONTROL, StringConstants.stringTable[368]);
        inventoryKey = new RegisteredItem(ClientStrings.stringTable[48], Keyboard.KEY_E, StringConstants.stringTable[373]);
        dropKey = new RegisteredItem(StringConstants.stringTable[375], Keyboard.KEY_Q, StringConstants.stringTable[374]);
        chatKey = new RegisteredItem(ClientStrings.stringTable[49], Keyboard.KEY_T, StringConstants.stringTable[379]);
        playerListKey = new RegisteredItem(StringConstants.stringTable[380], Keyboard.KEY_TAB, StringConstants.stringTable[379]);
        attackKey = new RegisteredItem(StringConstants.stringTable[376], -100, StringConstants.stringTable[374]);
        useItemKey = new RegisteredItem(ClientStrings.stringTable[47], -99, StringConstants.stringTable[374]);
        pickBlockKey = new RegisteredItem(StringConstants.stringTable[377], -98, StringConstants.stringTable[374]);
        commandKey = new RegisteredItem(ClientStrings.stringTable[50], Keyboard.KEY_SLASH, StringConstants.stringTable[379]);
        screenshotKey = new RegisteredItem(StringConstants.stringTable[381], Keyboard.KEY_F2, StringConstants.stringTable[382]);
        perspectiveKey = new RegisteredItem(StringConstants.stringTable[383], Keyboard.KEY_F5, StringConstants.stringTable[382]);
        smoothCameraKey = new RegisteredItem(StringConstants.stringTable[384], 0, StringConstants.stringTable[382]);
        fullscreenKey = new RegisteredItem(StringConstants.stringTable[385], Keyboard.KEY_F11, StringConstants.stringTable[382]);
        // One key per hotbar slot, bound to the number keys 1 to 9.
        hotbarKeys = new RegisteredItem[9];
        for (int slot = 0; slot < hotbarKeys.length; slot++) {
            hotbarKeys[slot] = new RegisteredItem(StringConstants.stringTable[386 + slot], Keyboard.KEY_1 + slot, StringConstants.stringTable[373]);
        }
        items = new RegisteredItem[]{attackKey, useItemKey, forwardKey, leftKey, backKey, rightKey, jumpKey, sneakKey, sprintKey, dropKey, inventoryKey, chatKey, playerListKey, pickBlockKey, commandKey, screenshotKey, perspectiveKey, smoothCameraKey, fullscreenKey};
        items = Arrays.copyOf(items, items.length + hotbarKeys.length);
        System.arraycopy(hotbarKeys, 0, items, items.length - hotbarKeys.length, hotbarKeys.length);
        optionsFile = new File(gameDir, StringConstants.stringTable[395]);
        graphicsFile = new File(gameDir, StringConstants.stringTable[396]);
        resetGraphicsOptions();
        loadOptions();
    }

    /**
     * The value of an option as a number: the field that holds it, else its entry in
     * optionValues. A field that is an on/off flag reads 0 or 1, a choice its ordinal.
     */
    private float getValue(ActionListener2 option) {
        switch (option) {
            case SECOND:
                return mouseSensitivity;
            case SECOND_ROW_LEFT:
                return particleMode;
            case THIRD:
                return touchscreen ? 1.0F : 0.0F;
            case CHAT_OPTION_1:
                return chatVisibility.ordinal();
            case CHAT_OPTION_2:
                return noTranslate ? 1.0F : 0.0F;
            case CHAT_OPTION_5:
                return chatOpacity;
            case CHAT_OPTION_6:
                return expandedWidth;
            case CHAT_OPTION_7:
                return collapsedWidth;
            case CHAT_OPTION_8:
                return defaultChatScale;
            case CHAT_OPTION_9:
                return chatTitle;
            case settingKey:
                return loaded ? 1.0F : 0.0F;
            case SNOOPER:
                return active ? 1.0F : 0.0F;
            case RENDER_DISTANCE:
                return renderDistance;
            case FIRST_ROW_RIGHT:
                return maxDivisor;
            case FIFTH_ROW_LEFT:
                return fancyGraphics ? 1.0F : 0.0F;
            case SIXTH_ROW_RIGHT:
                return toggleVsync ? 1.0F : 0.0F;
            case FOURTH_ROW_RIGHT:
                return enabled ? 1.0F : 0.0F;
            default:
                return optionValues[option.ordinal()];
        }
    }

    /**
     * Stores an option's value where getValue reads it.
     */
    private void setValue(ActionListener2 option, float value) {
        switch (option) {
            case SECOND:
                mouseSensitivity = value;
                break;
            case SECOND_ROW_LEFT:
                particleMode = (int) value;
                break;
            case THIRD:
                touchscreen = value != 0.0F;
                break;
            case CHAT_OPTION_1:
                chatVisibility = ChatVisibility.values()[(int) value];
                break;
            case CHAT_OPTION_2:
                noTranslate = value != 0.0F;
                break;
            case CHAT_OPTION_5:
                chatOpacity = value;
                break;
            case CHAT_OPTION_6:
                expandedWidth = value;
                break;
            case CHAT_OPTION_7:
                collapsedWidth = value;
                break;
            case CHAT_OPTION_8:
                defaultChatScale = value;
                break;
            case CHAT_OPTION_9:
                chatTitle = value;
                break;
            case settingKey:
                loaded = value != 0.0F;
                break;
            case SNOOPER:
                active = value != 0.0F;
                break;
            case RENDER_DISTANCE:
                renderDistance = (int) value;
                break;
            case FIRST_ROW_RIGHT:
                maxDivisor = (int) value;
                break;
            case FIFTH_ROW_LEFT:
                fancyGraphics = value != 0.0F;
                break;
            case SIXTH_ROW_RIGHT:
                toggleVsync = value != 0.0F;
                break;
            case FOURTH_ROW_RIGHT:
                enabled = value != 0.0F;
                break;
            default:
                optionValues[option.ordinal()] = value;
        }
    }

    /**
     * Applies a button press to an option. RENDER_DISTANCE moves by the steps given and is held
     * between 2 and 16 chunks (the fog reads it as a share of 16). A button option moves by the
     * steps given through its count values, wrapping at either end; the force-unicode option also
     * sets the font's flag at once. A slider is set through setSliderValue, so a press leaves it.
     */
    public final void handleButton(ActionListener2 option, int steps) {
        if (option == ActionListener2.RENDER_DISTANCE) {
            renderDistance = Math.max(2, Math.min(16, renderDistance + steps));
            settingsChanged = true;
        } else if (!option.isFloat) {
            int step = ((int) getValue(option) + steps) % option.count;
            setValue(option, step < 0 ? step + option.count : step);
            if (option == ActionListener2.settingKey) {
                directoryLocator.fontRenderer2.setUnicodeFlag(ResourceEntryMap.isReady() || loaded);
            }
            // Clear water changes water's light opacity: the world's tick relights its columns.
            if (option.key == 661) {
                Config.pendingRefresh = true;
            }
            // Custom colours are read from the packs: the game loop reloads them when no screen is open.
            if (option.key == 670) {
                directoryLocator.reloadScheduled = true;
            }
            // Load far and preloaded chunks size the world renderer's grid, which a rebuild lays out.
            if (option.key == 617 || option.key == 618) {
                directoryLocator.listRenderer.rebuild();
            }
            settingsChanged = true;
        }
    }

    /**
     * Sets every on/off option of the Animations screen on or off at once.
     */
    public final void setAllToggles(boolean value) {
        for (ActionListener2 option : OptionsScreen.buttonTypes) {
            if (option.count == 2) {
                setValue(option, value ? 1.0F : 0.0F);
            }
        }
        settingsChanged = true;
    }

    /**
     * Puts every option of the graphics options file back to the value a fresh file gives it: the
     * Animations page's toggles, the weather, the sky and the depth fog on, every other one at 0.
     */
    public final void resetGraphicsOptions() {
        for (ActionListener2 option : ActionListener2.values()) {
            if (option.key >= 613) {
                boolean on = option.key >= 630 && option.key <= 646 || option.key == 652 || option.key == 653 || option.key == 662;
                setValue(option, on ? 1.0F : 0.0F);
            }
        }
    }

    public final boolean getOptionBoolean(ActionListener2 option) {
        return getValue(option) != 0.0F;
    }

    public final float getSliderValue(ActionListener2 option) {
        return getValue(option);
    }

    public final void setSliderValue(ActionListener2 option, float value) {
        setValue(option, value);
        settingsChanged = true;
    }

    /**
     * The option's value as a number: the render distance in chunks for RENDER_DISTANCE, the
     * slider value for any other option.
     */
    public final float getFloatSetting(ActionListener2 option) {
        return getValue(option);
    }

    /**
     * Builds the translated name, a separator, and a value text chosen by the option's kind: a
     * slider's percent (the off label at zero), on or off, or the step a button option is at.
     */
    public final String formatOptionLabel(ActionListener2 option) {
        String optionName = GeneralUtils.translate(option.translationKey) + StringTable2.values[270];
        float value = getValue(option);
        for (int[] names : valueNames) {
            if (option.key == names[0] && (!option.isFloat || value == 0.0F || value == 1.0F)) {
                return optionName + GeneralUtils.translate(StringConstants.stringTable[names[1] + names[2] * (int) value]);
            }
        }
        if (option.isFloat) {
            return value == 0.0F ? optionName + GeneralUtils.translate(LiteralStrings.strings[596]) : optionName + (int) (value * 100.0F) + StringTable2.values[93];
        }
        if (option.count == 2) {
            return optionName + GeneralUtils.translate(value != 0.0F ? LiteralStrings.strings[595] : LiteralStrings.strings[596]);
        }
        return optionName + (int) value;
    }

    /**
     * Hands the mipmap options on to the block atlas, as the window does when it makes the atlas,
     * so the next reload builds the mipmaps from the values just set.
     */
    public final void refreshValues() {
        AtlasStitcher atlas = directoryLocator.modelRefresher;
        if (atlas != null) {
            atlas.mipmapFactor = maxFps;
            atlas.mipmapLevel = bufferSize;
        }
    }

    /**
     * Binds a key binding to a new key code and saves the options at once.
     */
    public final void applyValue(RegisteredItem binding, int keyCode) {
        binding.setRegistryId(keyCode);
        RegisteredItem.rebuildRegistry();
        saveOptions();
    }

    /**
     * The volume of a sound category, from 0 to 1.
     */
    public final float getOptionLabel(AttenuationModel category) {
        Float level = soundLevels.get(category);
        return level == null ? 1.0F : level;
    }

    /**
     * Sets the volume of a sound category, from 0 to 1, and hands it to the sound handler; the
     * volume sliders call it as they move.
     */
    public final void setValue(AttenuationModel category, float level) {
        soundLevels.put(category, level);
        if (directoryLocator.soundHandler != null) {
            directoryLocator.soundHandler.setCategoryVolume(category, level);
        }
    }

    /**
     * Whether the binding's key or mouse button is held down now. An unbound key (0) never is.
     */
    public static boolean isKeyPressed(RegisteredItem binding) {
        int keyCode = binding.registryId;
        if (keyCode == 0) {
            return false;
        }
        return keyCode < 0 ? Mouse.isButtonDown(keyCode + 100) : Keyboard.isKeyDown(keyCode);
    }

    public static String keyCodeToName(int keyId) {
        // Negative codes are formatted with keyId + 101 instead of being looked up in Keyboard,
        // e.g. -100 gives 1 and -101 gives 0.
        return keyId < 0 ? TaskHub.format(StringConstants.stringTable[398], keyId + 101) : Keyboard.getKeyName(keyId);
    }

    /**
     * Reads options.txt and then the graphics options file. Each line is a key, a colon and a
     * value; a line whose value does not parse is skipped and logged, and a missing file keeps
     * the defaults.
     */
    public final void loadOptions() {
        for (File file : new File[]{optionsFile, graphicsFile}) {
            if (!file.exists()) {
                continue;
            }
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    try {
                        int colon = line.indexOf(':');
                        String key = line.substring(0, colon + 1);
                        String value = line.substring(colon + 1);
                        for (ActionListener2 option : ActionListener2.values()) {
                            if (option.key >= 0 && key.equals(StringConstants.stringTable[option.key])) {
                                setValue(option, Float.parseFloat(value));
                            }
                        }
                        for (RegisteredItem binding : items) {
                            if (key.equals(binding.ownerId + ':')) {
                                binding.setRegistryId(Integer.parseInt(value));
                            }
                        }
                        for (AttenuationModel category : AttenuationModel.values()) {
                            if (key.equals(StringConstants.stringTable[486] + category.name + ':')) {
                                soundLevels.put(category, Float.parseFloat(value));
                            }
                        }
                        if (key.equals(StringConstants.stringTable[502])) {
                            difficulty = Integer.parseInt(value);
                        } else if (key.equals(StringConstants.stringTable[506])) {
                            selectedNames = new Gson().fromJson(value, ArrayList.class);
                        } else if (key.equals(StringConstants.stringTable[507])) {
                            lastServer = value;
                        } else if (key.equals(StringConstants.stringTable[508])) {
                            title = value;
                        } else if (key.equals(StringConstants.stringTable[517])) {
                            hideServerAddress = Boolean.parseBoolean(value);
                        } else if (key.equals(StringConstants.stringTable[518])) {
                            advancedTooltips = Boolean.parseBoolean(value);
                        } else if (key.equals(StringConstants.stringTable[519])) {
                            pauseOnLostFocus = Boolean.parseBoolean(value);
                        } else if (key.equals(StringConstants.stringTable[522])) {
                            level = Integer.parseInt(value);
                        } else if (key.equals(StringConstants.stringTable[523])) {
                            blockCount = Integer.parseInt(value);
                        } else if (key.equals(StringConstants.stringTable[524])) {
                            heldItemTooltips = Boolean.parseBoolean(value);
                        } else if (key.equals(StringConstants.stringTable[491])) {
                            fogDistance = Float.parseFloat(value);
                        } else if (key.equals(StringConstants.stringTable[515])) {
                            startFullscreen = Boolean.parseBoolean(value);
                        } else if (key.equals(StringConstants.stringTable[530])) {
                            bufferSize = Integer.parseInt(value);
                        }
                    } catch (Exception e) {
                        logger.warn(StringConstants.stringTable[487] + line);
                    }
                }
                reader.close();
            } catch (Exception e) {
                logger.error(StringConstants.stringTable[488], e);
            }
        }
        RegisteredItem.rebuildRegistry();
    }

    /**
     * Writes options.txt and the graphics options file: every option under its key, the fields
     * saved with them, the key bindings and the sound levels.
     */
    public final void saveOptions() {
        try {
            StringWriter optionsText = new StringWriter();
            StringWriter graphicsText = new StringWriter();
            PrintWriter writer = new PrintWriter(optionsText);
            PrintWriter graphicsWriter = new PrintWriter(graphicsText);
            for (ActionListener2 option : ActionListener2.values()) {
                if (option.key >= 0) {
                    (option.key < 613 ? writer : graphicsWriter).println(StringConstants.stringTable[option.key] + getValue(option));
                }
            }
            writer.println(StringConstants.stringTable[502] + difficulty);
            writer.println(StringConstants.stringTable[506] + new Gson().toJson(selectedNames));
            writer.println(StringConstants.stringTable[507] + lastServer);
            if (title != null) {
                writer.println(StringConstants.stringTable[508] + title);
            }
            writer.println(StringConstants.stringTable[517] + hideServerAddress);
            writer.println(StringConstants.stringTable[518] + advancedTooltips);
            writer.println(StringConstants.stringTable[519] + pauseOnLostFocus);
            writer.println(StringConstants.stringTable[522] + level);
            writer.println(StringConstants.stringTable[523] + blockCount);
            writer.println(StringConstants.stringTable[524] + heldItemTooltips);
            writer.println(StringConstants.stringTable[491] + fogDistance);
            writer.println(StringConstants.stringTable[515] + startFullscreen);
            writer.println(StringConstants.stringTable[530] + bufferSize);
            for (RegisteredItem binding : items) {
                writer.println(binding.ownerId + ':' + binding.registryId);
            }
            for (Map.Entry<AttenuationModel, Float> sound : soundLevels.entrySet()) {
                writer.println(StringConstants.stringTable[486] + sound.getKey().name + ':' + sound.getValue());
            }
            writer.close();
            graphicsWriter.close();
            FileUtils.writeStringToFile(optionsFile, optionsText.toString());
            FileUtils.writeStringToFile(graphicsFile, graphicsText.toString());
        } catch (Exception e) {
            logger.error(StringConstants.stringTable[544], e);
        }
    }
}
