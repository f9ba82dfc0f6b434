package unnamed;

import java.util.Locale;

/**
 * The game's own options, as its option screens show them. A button's id is the option's ordinal
 * (kept below 200), and byId/fromId map it back. An option is a slider (isFloat, a value from 0
 * to 1) or a button that steps through count values (two: off and on). key is the index in
 * StringConstants of the option's key in the file it is saved in: [489] to [543] options.txt,
 * [613] to [680] the graphics options file; -1 saves nothing.
 * The constants' own names are placeholders. Each screen's options take the keys of their file in
 * the screen's order: the controls, chat, language and snooper options and the video screen's
 * twelve take options.txt keys; the Details, Animations, Quality, Performance and Other screens
 * take the graphics keys in that order. GameOptions holds their values.
 */
public enum ActionListener2 {
    /** The controls screen's options. */
    FIRST(false, 2, 489),
    SECOND(true, 0, 490),
    THIRD(false, 2, 521),
    /** The chat options screen's options, the last one below the row of its subtitle. */
    CHAT_OPTION_1(false, 3, 509),
    CHAT_OPTION_2(false, 2, 510),
    CHAT_OPTION_3(false, 2, 511),
    CHAT_OPTION_4(false, 2, 512),
    CHAT_OPTION_5(true, 0, 513),
    CHAT_OPTION_6(true, 0, 525),
    CHAT_OPTION_7(true, 0, 526),
    CHAT_OPTION_8(true, 0, 527),
    CHAT_OPTION_9(true, 0, 528),
    CHAT_OPTION_10(false, 2, 520),
    /** The language screen's option. */
    settingKey(false, 2, 543),
    /** Whether usage figures are gathered (the snooper screen's toggle). */
    SNOOPER(false, 2, 514),
    /** The view distance in chunks, stepped by handleButton between 2 and 16. */
    RENDER_DISTANCE(false, 0, 494),
    /** The anisotropic filtering level; GLState sets the highest level the card allows. */
    instance(true, 0, 531),
    /** The video settings screen's options. */
    FIRST_ROW_LEFT(true, 0, 492),
    FIRST_ROW_RIGHT(false, 4, 495),
    SECOND_ROW_LEFT(false, 3, 496),
    SECOND_ROW_RIGHT(false, 2, 497),
    THIRD_ROW_LEFT(false, 2, 498),
    THIRD_ROW_RIGHT(false, 2, 499),
    FOURTH_ROW_LEFT(true, 0, 500),
    FOURTH_ROW_RIGHT(false, 2, 501),
    FIFTH_ROW_LEFT(false, 2, 503),
    FIFTH_ROW_RIGHT(false, 3, 504),
    SIXTH_ROW_LEFT(false, 2, 505),
    SIXTH_ROW_RIGHT(false, 2, 516),
    /** The Details screen's options. */
    BUTTON_1(true, 0, 613),
    BUTTON_2(false, 3, 614),
    BUTTON_3(false, 4, 615),
    BUTTON_4(false, 4, 616),
    BUTTON_5(false, 2, 617),
    BUTTON_6(false, 3, 618),
    BUTTON_7(false, 2, 619),
    BUTTON_8(false, 2, 620),
    BUTTON_9(false, 2, 621),
    BUTTON_10(true, 0, 622),
    BUTTON_11(false, 3, 623),
    BUTTON_12(true, 0, 624),
    BUTTON_13(false, 3, 625),
    BUTTON_14(false, 3, 626),
    BUTTON_15(false, 3, 627),
    BUTTON_16(false, 4, 628),
    BUTTON_17(false, 3, 629),
    /** The Animations screen's options; its all on and all off buttons set them together. */
    MOUSE(false, 2, 630),
    FOV(false, 2, 631),
    LIGHTING(false, 2, 632),
    MODE(false, 2, 633),
    HUD_SCALE(false, 2, 634),
    SOUND(false, 2, 635),
    VSYNC(false, 2, 636),
    MAX_ENTRIES(false, 2, 637),
    LABEL(false, 2, 638),
    RESERVED(false, 2, 639),
    FULLSCREEN(false, 2, 640),
    DEMO(false, 2, 641),
    CLOUDS(false, 2, 642),
    ANTI_ALIASING(false, 2, 643),
    FOG(false, 2, 644),
    PARTICLES(false, 2, 645),
    BLOOM(false, 2, 646),
    DONE(false, 2, 647),
    /** The Quality screen's options. */
    ROW1_LEFT(false, 2, 648),
    ROW1_RIGHT(false, 4, 649),
    ROW2_LEFT(false, 3, 650),
    ROW2_RIGHT(false, 3, 651),
    ROW3_LEFT(false, 2, 652),
    ROW3_RIGHT(false, 2, 653),
    ROW4_LEFT(false, 2, 654),
    ROW4_RIGHT(false, 2, 655),
    ROW5_LEFT(false, 3, 656),
    ROW5_RIGHT(false, 5, 657),
    ROW6_LEFT(false, 3, 658),
    ROW6_RIGHT(false, 2, 659),
    ROW7_LEFT(false, 3, 660),
    ROW7_RIGHT(false, 2, 661),
    ROW8_LEFT(false, 2, 662),
    /** The Performance screen's options. */
    OPTION_1(true, 0, 663),
    OPTION_2(false, 2, 664),
    OPTION_3(false, 2, 665),
    OPTION_4(false, 2, 666),
    OPTION_5(false, 2, 667),
    OPTION_6(false, 2, 668),
    OPTION_7(false, 2, 669),
    OPTION_8(false, 2, 670),
    OPTION_9(false, 2, 671),
    /** The Other screen's nine options, in its order. */
    reserved14(false, 2, 672),
    reserved2(false, 2, 673),
    reserved15(false, 2, 674),
    reserved36(false, 2, 675),
    reserved42(false, 3, 676),
    reserved43(true, 0, 677),
    reserved44(false, 2, 678),
    reserved45(false, 2, 679),
    reserved12(false, 3, 680);

    public static final ActionListener2 contrast = SNOOPER;
    /** The view distance in chunks, which range-limited overlays also keep to. */
    public static final ActionListener2 RANGE = RENDER_DISTANCE;

    public final boolean isFloat;
    /** How many values a button option steps through; 0 for sliders and RENDER_DISTANCE. */
    public final int count;
    public final int key;
    /** Placeholder translation key built from the constant's name. */
    public final String translationKey;
    /** The highest anisotropy level the graphics card allows, set once at start-up by GLState. */
    public float anisotropyLevel;
    /** The top of a slider's range. */
    public float maxValue = 1.0F;

    private ActionListener2(boolean isFloat, int count, int key) {
        this.isFloat = isFloat;
        this.count = count;
        this.key = key;
        this.translationKey = "actionlistener2." + this.name().toLowerCase(Locale.ROOT);
    }

    public static ActionListener2 byId(int id) {
        return values()[id];
    }

    public static ActionListener2 fromId(int id) {
        return byId(id);
    }
}
