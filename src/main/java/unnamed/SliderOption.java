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
    TOGGLE_SPRINT(false, true, false),
    TOGGLE_SNEAK(false, true, false),
    TOGGLE_FLIGHT(false, true, false),
    TOGGLE_HUD(false, true, false),
    TOGGLE_DEBUG(false, true, false),
    TOGGLE_CINEMATIC(false, true, false),
    TOGGLE_SMOOTH_CAMERA(false, true, false),
    TOGGLE_FOG(false, true, false),
    TOGGLE_SHADOWS(false, true, false),
    TOGGLE_VSYNC(false, true, false),
    TOGGLE_AUTO_SAVE(false, true, false),
    TOGGLE_INVERT_Y(false, true, false),
    CYCLE_MODE(false, false, true),
    CYCLE_ALT_FIRST(false, false, true),
    CHAT_VISIBILITY(false, false, true),
    SLIDER_STEP(false, false, true),
    PARTICLE_MODE(false, false, true),
    BONUS_ITEMS(false, false, true),
    GUI_SCALE(true, false, false),
    FPS_LIMIT(true, false, false),
    LABEL(false, true, false),
    FOV(false, true, false),
    MOUSE_SENSITIVITY(false, true, false),
    VSYNC(false, true, false),
    SHADOW(false, true, false),
    LIGHTING(false, true, false),
    HUD_SCALE(false, true, false),
    BINDING(false, true, false),
    FLAG(false, true, false),
    MODE(false, true, false),
    multiCoreSupported(false, false, false),
    reserved22(false, false, false),
    instance(false, false, false),
    directoryLocator(false, false, false),
    unboundKeyBinding(false, false, false),
    mKeyBinding(false, false, false),
    bKeyBinding(false, false, false),
    lastOption(false, false, false),
    /** The last eleven case numbers (8 to 18) of EnumOrdinalMap's switch map. */
    CLOTH(false, false, false),
    STONE(false, false, false),
    GLASS(false, false, false),
    WOOD(false, false, false),
    SAND(false, false, false),
    GRAVEL(false, false, false),
    SNOW(false, false, false),
    ICE(false, false, false),
    METAL(false, false, false),
    SOUL(false, false, false),
    CLAY(false, false, false);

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
    /** Placeholder translation key built from the constant's name. */
    public final String translationKey;
    /**
     * The top of a slider's range. For FPS_LIMIT it is the value OptionsFile.setSliderValue gives
     * the top of the slider (9951 + 50), the one that means no limit.
     */
    public float maxValue = 1.0F;

    static {
        FPS_LIMIT.maxValue = 10001.0F;
    }

    private SliderOption(boolean isFloat, boolean booleanLabel, boolean isCycle) {
        this.isFloat = isFloat;
        this.booleanLabel = booleanLabel;
        this.isCycle = isCycle;
        this.translationKey = "slideroption." + this.name().toLowerCase(Locale.ROOT);
    }

    public static SliderOption byId(int id) {
        return values()[id];
    }

    public static SliderOption fromId(int id) {
        return byId(id);
    }
}
