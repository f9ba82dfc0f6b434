package unnamed;

import java.util.Locale;

/**
 * The game's own options, as its option screens show them. A button's id is the option's ordinal
 * (kept below 200), and byId/fromId map it back. An option is a slider (isFloat, a value from 0
 * to 1) or a button that steps through count values (two: off and on). key is the index in
 * StringConstants of the option's key in the file it is saved in: [489] to [543] options.txt,
 * [613] to [680] the graphics options file; -1 saves nothing. label is the index in ClientStrings
 * of the option's label key, -1 for none.
 * The constants' own names are placeholders. Each screen's options take the keys of their file in
 * the screen's order: the controls, chat, language and snooper options and the video screen's
 * twelve take options.txt keys (the video screen steps no button on its fifth row's right, so a
 * slider, the frame limit, sits there and smooth lighting on the fourth row's left); the Details,
 * Animations, Quality, Performance and Other screens
 * take the graphics keys in that order. GameOptions holds their values.
 */
public enum ActionListener2 {
    /** The controls screen's options. */
    FIRST(false, 2, 489, 560),
    SECOND(true, 0, 490, 562),
    THIRD(false, 2, 521, 612),
    /** The chat options screen's options, the last one below the row of its subtitle. */
    CHAT_OPTION_1(false, 3, 509, 594),
    CHAT_OPTION_2(false, 2, 510, 596),
    CHAT_OPTION_3(false, 2, 511, 598),
    CHAT_OPTION_4(false, 2, 512, 602),
    CHAT_OPTION_5(true, 0, 513, 600),
    CHAT_OPTION_6(true, 0, 525, 618),
    CHAT_OPTION_7(true, 0, 526, 620),
    CHAT_OPTION_8(true, 0, 527, 614),
    CHAT_OPTION_9(true, 0, 528, 616),
    CHAT_OPTION_10(false, 2, 520, 610),
    /** The language screen's option. */
    settingKey(false, 2, 543, 626),
    /** Whether usage figures are gathered (the snooper screen's toggle). */
    SNOOPER(false, 2, 514, 604),
    /** The view distance in chunks, stepped by handleButton between 2 and 16. */
    RENDER_DISTANCE(false, 0, 494, 570),
    /** The anisotropic filtering level; GLState sets the highest level the card allows. */
    instance(true, 0, 531, 624),
    /** The video settings screen's options. */
    FIRST_ROW_LEFT(true, 0, 492, 566),
    FIRST_ROW_RIGHT(false, 4, 495, 588),
    SECOND_ROW_LEFT(false, 3, 496, 592),
    SECOND_ROW_RIGHT(false, 2, 497, 572),
    THIRD_ROW_LEFT(false, 2, 498, 574),
    THIRD_ROW_RIGHT(false, 2, 499, 576),
    FOURTH_ROW_LEFT(false, 3, 504, 586),
    FOURTH_ROW_RIGHT(false, 2, 501, 580),
    FIFTH_ROW_LEFT(false, 2, 503, 584),
    FIFTH_ROW_RIGHT(true, 0, 500, 578),
    SIXTH_ROW_LEFT(false, 2, 505, 590),
    SIXTH_ROW_RIGHT(false, 2, 516, 608),
    /** The Details screen's options. */
    BUTTON_1(true, 0, 613, 570),
    BUTTON_2(false, 3, 614, 648),
    BUTTON_3(false, 4, 615, 650),
    BUTTON_4(false, 4, 616, 652),
    BUTTON_5(false, 2, 617, 654),
    BUTTON_6(false, 3, 618, 656),
    BUTTON_7(false, 2, 619, -1),
    BUTTON_8(false, 2, 620, 658),
    BUTTON_9(false, 2, 621, 716),
    BUTTON_10(true, 0, 622, 680),
    BUTTON_11(false, 3, 623, 660),
    BUTTON_12(true, 0, 624, 662),
    BUTTON_13(false, 3, 625, 664),
    BUTTON_14(false, 3, 626, 666),
    BUTTON_15(false, 3, 627, 766),
    BUTTON_16(false, 4, 628, 668),
    BUTTON_17(false, 3, 629, 670),
    /** The Animations screen's options; its all on and all off buttons set them together. */
    MOUSE(false, 2, 630, 672),
    FOV(false, 2, 631, 674),
    LIGHTING(false, 2, 632, 676),
    MODE(false, 2, 633, 678),
    HUD_SCALE(false, 2, 634, 690),
    SOUND(false, 2, 635, 692),
    VSYNC(false, 2, 636, 694),
    MAX_ENTRIES(false, 2, 637, 696),
    LABEL(false, 2, 638, 720),
    RESERVED(false, 2, 639, 722),
    FULLSCREEN(false, 2, 640, 726),
    DEMO(false, 2, 641, 728),
    CLOUDS(false, 2, 642, 732),
    ANTI_ALIASING(false, 2, 643, 738),
    FOG(false, 2, 644, 758),
    PARTICLES(false, 2, 645, 740),
    BLOOM(false, 2, 646, 724),
    DONE(false, 2, 647, 682),
    /** The Quality screen's options. */
    ROW1_LEFT(false, 2, 648, 684),
    ROW1_RIGHT(false, 4, 649, 686),
    ROW2_LEFT(false, 3, 650, 688),
    ROW2_RIGHT(false, 3, 651, 754),
    ROW3_LEFT(false, 2, 652, 698),
    ROW3_RIGHT(false, 2, 653, 700),
    ROW4_LEFT(false, 2, 654, 702),
    ROW4_RIGHT(false, 2, 655, 704),
    ROW5_LEFT(false, 3, 656, 706),
    ROW5_RIGHT(false, 5, 657, 708),
    ROW6_LEFT(false, 3, 658, 762),
    ROW6_RIGHT(false, 2, 659, 710),
    ROW7_LEFT(false, 3, 660, 712),
    ROW7_RIGHT(false, 2, 661, 714),
    ROW8_LEFT(false, 2, 662, 718),
    /** The Performance screen's options. */
    OPTION_1(true, 0, 663, 756),
    OPTION_2(false, 2, 664, 730),
    OPTION_3(false, 2, 665, 734),
    OPTION_4(false, 2, 666, 742),
    OPTION_5(false, 2, 667, 744),
    OPTION_6(false, 2, 668, 746),
    OPTION_7(false, 2, 669, 748),
    OPTION_8(false, 2, 670, 750),
    OPTION_9(false, 2, 671, 770),
    /** The Other screen's nine options, in its order. */
    reserved14(false, 2, 672, 752),
    reserved2(false, 2, 673, 760),
    reserved15(false, 2, 674, 768),
    reserved36(false, 2, 675, 778),
    reserved42(false, 3, 676, 780),
    reserved43(true, 0, 677, 736),
    reserved44(false, 2, 678, 772),
    reserved45(false, 2, 679, 774),
    reserved12(false, 3, 680, 776);

    public static final ActionListener2 contrast = SNOOPER;
    /** The view distance in chunks, which range-limited overlays also keep to. */
    public static final ActionListener2 RANGE = RENDER_DISTANCE;

    public final boolean isFloat;
    /** How many values a button option steps through; 0 for sliders and RENDER_DISTANCE. */
    public final int count;
    public final int key;
    /**
     * The option's label key, read from its pair in ClientStrings (the option's name, then its
     * key); an option no pair names keeps a placeholder built from the constant's name.
     */
    public final String translationKey;
    /** The highest anisotropy level the graphics card allows, set once at start-up by GLState. */
    public float anisotropyLevel;
    /** The top of a slider's range. */
    public float maxValue = 1.0F;

    private ActionListener2(boolean isFloat, int count, int key, int label) {
        this.isFloat = isFloat;
        this.count = count;
        this.key = key;
        this.translationKey = label < 0 ? "actionlistener2." + this.name().toLowerCase(Locale.ROOT) : ClientStrings.stringTable[label];
    }

    public static ActionListener2 byId(int id) {
        return values()[id];
    }

    public static ActionListener2 fromId(int id) {
        return byId(id);
    }
}
