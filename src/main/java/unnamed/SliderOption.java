package unnamed;

import java.util.Locale;

/**
 * The options that the option screens show as buttons and sliders. A button's id is the option's
 * ordinal (kept below 100), and byId/fromId map it back. An option is a float slider, a boolean
 * with an on/off label, a cycle through several labels, or plain (its name only).
 * OptionsFile answers the TOGGLE_, CYCLE_ and slider options; Settings answers the ten options
 * of ButtonListScreen, which EnumOrdinalMap13 also calls FIRST to TENTH.
 */
public enum SliderOption {
    TOGGLE_SPRINT(false, true, false, 8),
    TOGGLE_SNEAK(false, true, false, 10),
    TOGGLE_FLIGHT(false, true, false, 12),
    TOGGLE_HUD(false, true, false, 14),
    TOGGLE_DEBUG(false, true, false, 18),
    TOGGLE_CINEMATIC(false, true, false, 20),
    TOGGLE_SMOOTH_CAMERA(false, true, false, 24),
    TOGGLE_FOG(false, true, false, 32),
    TOGGLE_SHADOWS(false, true, false, 34),
    TOGGLE_VSYNC(false, true, false, 36),
    TOGGLE_AUTO_SAVE(false, true, false, 38),
    TOGGLE_INVERT_Y(false, true, false, 42),
    CYCLE_MODE(false, false, true, 16),
    CYCLE_ALT_FIRST(false, false, true, 22),
    CHAT_VISIBILITY(false, false, true, 28),
    SLIDER_STEP(false, false, true, 30),
    PARTICLE_MODE(false, false, true, 40),
    BONUS_ITEMS(false, false, true, 66),
    GUI_SCALE(true, false, false, 26),
    FPS_LIMIT(true, false, false, 64),
    LABEL(false, true, false, 44),
    FOV(false, true, false, 46),
    MOUSE_SENSITIVITY(false, true, false, 48),
    VSYNC(false, true, false, 50),
    SHADOW(false, true, false, 52),
    LIGHTING(false, true, false, 54),
    HUD_SCALE(false, true, false, 56),
    BINDING(false, true, false, 58),
    FLAG(false, true, false, 60),
    MODE(false, true, false, 62),
    multiCoreSupported(false, false, false, -1),
    reserved22(false, false, false, -1),
    instance(false, false, false, -1),
    directoryLocator(false, false, false, -1),
    unboundKeyBinding(false, false, false, -1),
    mKeyBinding(false, false, false, -1),
    bKeyBinding(false, false, false, -1),
    lastOption(false, false, false, -1),
    /** The last eleven case numbers (8 to 18) of EnumOrdinalMap's switch map. */
    CLOTH(false, false, false, -1),
    STONE(false, false, false, -1),
    GLASS(false, false, false, -1),
    WOOD(false, false, false, -1),
    SAND(false, false, false, -1),
    GRAVEL(false, false, false, -1),
    SNOW(false, false, false, -1),
    ICE(false, false, false, -1),
    METAL(false, false, false, -1),
    SOUL(false, false, false, -1),
    CLAY(false, false, false, -1);

    public static final SliderOption toggleSprint = TOGGLE_SPRINT;
    public static final SliderOption toggleFlight = TOGGLE_FLIGHT;
    public static final SliderOption toggleDebug = TOGGLE_DEBUG;
    public static final SliderOption toggleSmoothCamera = TOGGLE_SMOOTH_CAMERA;
    public static final SliderOption toggleShadows = TOGGLE_SHADOWS;
    public static final SliderOption cycleModeFirst = CYCLE_MODE;
    public static final SliderOption sliderStepIndex = SLIDER_STEP;
    public static final SliderOption FIRST_SLIDER = GUI_SCALE;
    public static final SliderOption SECOND_SLIDER = FPS_LIMIT;
    public static final SliderOption FIRST = LABEL;
    public static final SliderOption SECOND = FOV;
    public static final SliderOption THIRD = MOUSE_SENSITIVITY;
    public static final SliderOption FOURTH = VSYNC;
    public static final SliderOption FIFTH = SHADOW;
    public static final SliderOption SIXTH = LIGHTING;
    public static final SliderOption SEVENTH = HUD_SCALE;
    public static final SliderOption EIGHTH = BINDING;
    public static final SliderOption NINTH = FLAG;
    public static final SliderOption TENTH = MODE;
    public static final SliderOption FRAME_LIMIT = FPS_LIMIT;

    public final boolean isFloat;
    public final boolean booleanLabel;
    public final boolean isCycle;
    /**
     * The option's label key, read from its pair in LiteralStrings (the option's name, then its
     * key); an option no pair names keeps a placeholder built from the constant's name.
     */
    public final String translationKey;
    /**
     * The top of a slider's range. For FPS_LIMIT it is the value OptionsFile.setSliderValue gives
     * the top of the slider (9951 + 50), the one that means no limit.
     */
    public float maxValue = 1.0F;

    static {
        FPS_LIMIT.maxValue = 10001.0F;
    }

    private SliderOption(boolean isFloat, boolean booleanLabel, boolean isCycle, int label) {
        this.isFloat = isFloat;
        this.booleanLabel = booleanLabel;
        this.isCycle = isCycle;
        this.translationKey = label < 0 ? "slideroption." + this.name().toLowerCase(Locale.ROOT) : LiteralStrings.strings[label];
    }

    public static SliderOption byId(int id) {
        return values()[id];
    }

    public static SliderOption fromId(int id) {
        return byId(id);
    }
}
