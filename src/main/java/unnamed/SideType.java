package unnamed;

import java.util.Locale;

/**
 * How a sound list entry names its sound: FILE entries name a sound file, EVENT entries name
 * another sound event whose entries are used in its place.
 */
public enum SideType {
    FILE,
    EVENT;

    /**
     * Matches the lowercase form of a constant's name, as written in sound lists; any other name
     * gives null.
     */
    public static SideType fromName(String name) {
        for (SideType type : values()) {
            if (type.name().toLowerCase(Locale.ROOT).equals(name)) {
                return type;
            }
        }

        return null;
    }
}
