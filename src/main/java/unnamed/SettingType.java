package unnamed;

/**
 * Describes a setting of the client's mods: the kind of value it holds and of control that edits
 * it (BOOLEAN, NUMBER, SLIDER, COLOR, ...), the group it is listed in (PRIMARY, SECONDARY,
 * TERTIARY, ...), and, for settings that align text, the alignment (LEFT, RIGHT, CENTER).
 */
public enum SettingType {
    DEFAULT,
    BOOLEAN,
    TOGGLE,
    NUMBER,
    INTEGER,
    SLIDER,
    RANGED,
    COLOR,
    ENUM,
    OPTION,
    CHOICE,
    STRING,
    TEXT,
    RAW,
    PLAIN,
    VALUE,
    HIDDEN,
    ALT,
    MAIN,
    PRIMARY,
    SECONDARY,
    TERTIARY,
    EXTRA,
    LEFT,
    RIGHT,
    CENTER;
}
