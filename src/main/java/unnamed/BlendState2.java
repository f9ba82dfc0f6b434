/*
 * Reads blend settings from a JSON object and holds them as seven public fields. fromJson turns an
 * equation name and up to four factor names into integer codes, using parseFactor for each factor,
 * and then picks one of three constructors. All constructors pass their values to the
 * seven-argument one. If every value read matches the defaults, fromJson returns a default state
 * instead of a custom one. equals and hashCode both use the same seven fields.
 */
package unnamed;
import paulscode.sound.Source;

import com.google.gson.JsonObject;

/**
 * Describes how rendered pieces blend together on the screen,
 * using OpenGL blend factor and blend equation values.
 */
public final class BlendState2 {
    private AppController activeState;

    public static BlendState2 defaultInstance = null;
    private ItemPairRecipe cachedState;
    private Object pendingState;
    public int srcRgb;
    public int dstRgb;

    /**
     * Whether separate alpha factors are used.
     */
    public boolean enabled;
    public boolean isDefault;

    /**
     * The OpenGL blend equation; 32774 (GL_FUNC_ADD) by default.
     */
    public int equation;
    public int srcAlpha;
    public int dstAlpha;

    /**
     * Parses a blend state from JSON, or returns the default
     * blend state when the object is null or describes default blending.
     */
    public static BlendState2 fromJson(final JsonObject object) {
        // A null object gives the same default state as the no-argument constructor, with
        // isDefault set to true.
        if (object == null) {
            return new BlendState2();
        } else {
            // These start at the default values, and cancelEarly stays true only while every value
            // read still equals them.
            int equation = 32774;
            int sourceColor = 1;
            int destinationColor = 0;
            int sourceAlpha = 1;
            int destinationAlpha = 0;
            boolean cancelEarly = true;

            if (JsonHelper.hasStringProperty(object, ClientStrings.stringTable[897])) {

                String value;
                // The value is trimmed and lowercased before comparing, so case and surrounding
                // spaces do not matter; the first name and any unknown name both leave 32774.
                if (!(value = object.get(ClientStrings.stringTable[897]).getAsString().trim().toLowerCase()).equals(ClientStrings.stringTable[313])) {
                    if (value.equals(ClientStrings.stringTable[902])) {
                        equation = 32778;
                    } else if (value.equals(ClientStrings.stringTable[903])) {
                        equation = 32779;
                    } else if (value.equals(ClientStrings.stringTable[904])) {
                        equation = 32779;
                    } else if (value.equals(ClientStrings.stringTable[905])) {
                        equation = 32775;
                    } else if (value.equals(ClientStrings.stringTable[906])) {
                        equation = 32776;
                    } else {
                        equation = 32774;
                    }
                } else {
                    equation = 32774;
                }

                // This is the first check that touches cancelEarly, so a recognised name such as
                // the one that gives 32778 sets it to false here.
                cancelEarly = equation == 32774;
            }

            // The assignment is inside the condition, so sourceColor stays 1 when the key is
            // missing; any other parsed value, including -1 for an unknown name, marks the state
            // as non-default.
            if (JsonHelper.hasStringProperty(object, ClientStrings.stringTable[898]) && (sourceColor = parseFactor(object.get(ClientStrings.stringTable[898]).getAsString())) != 1) {
                cancelEarly = false;
            }

            if (JsonHelper.hasStringProperty(object, ClientStrings.stringTable[899]) && (destinationColor = parseFactor(object.get(ClientStrings.stringTable[899]).getAsString())) != 0) {
                cancelEarly = false;
            }

            // seperateAlpha becomes true whenever either alpha key is present, even if its value
            // equals the default.
            boolean seperateAlpha = false;
            if (JsonHelper.hasStringProperty(object, ClientStrings.stringTable[900])) {
                if ((sourceAlpha = parseFactor(object.get(ClientStrings.stringTable[900]).getAsString())) != 1) {
                    cancelEarly = false;
                }
                seperateAlpha = true;
            }

            if (JsonHelper.hasStringProperty(object, ClientStrings.stringTable[901])) {
                if ((destinationAlpha = parseFactor(object.get(ClientStrings.stringTable[901]).getAsString())) != 0) {
                    cancelEarly = false;
                }
                seperateAlpha = true;
            }

            // cancelEarly is checked before seperateAlpha, so JSON with only a source alpha key
            // that parses to 1 still returns a default state.
            if (cancelEarly) {
                return new BlendState2();
            } else if (seperateAlpha) {
                return new BlendState2(sourceColor, destinationColor, sourceAlpha, destinationAlpha, equation);
            } else {
                // Without alpha keys, the three-argument constructor copies the colour factors
                // into the alpha factors.
                return new BlendState2(sourceColor, destinationColor, equation);
            }
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BlendState2)) {
            return false;
        } else {
            return (this.equation == ((BlendState2) other).equation) && (this.dstAlpha == ((BlendState2) other).dstAlpha) && (this.dstRgb == ((BlendState2) other).dstRgb) && (this.isDefault == ((BlendState2) other).isDefault) && (this.enabled == ((BlendState2) other).enabled) && (this.srcAlpha == ((BlendState2) other).srcAlpha) && (this.srcRgb == ((BlendState2) other).srcRgb);
        }
    }

    /**
     * Parses a blend factor value specified in
     * the JSON file.
     */
    private static int parseFactor(final String string) {
        String value;
        // The input is trimmed, lowercased and passed through four replaceAll substitutions, so
        // several spellings can end up as one name before matching.
        if ((value = string.trim().toLowerCase().replaceAll(StringTable2.strings[670], StringTable2.strings[3]).replaceAll(ClientStrings.stringTable[907], ClientStrings.stringTable[908]).replaceAll(ClientStrings.stringTable[909], StringTable2.strings[884]).replaceAll(ClientStrings.stringTable[910], StringTable2.strings[710])).equals(StringTable2.strings[884])) {
            return 0;
        } else if (value.equals(ClientStrings.stringTable[908])) {
            return 1;
        } else if (value.equals(ClientStrings.stringTable[911])) {
            return 768;
        } else if (value.equals(ClientStrings.stringTable[912])) {
            return 769;
        } else if (value.equals(ClientStrings.stringTable[913])) {
            return 774;
        } else if (value.equals(ClientStrings.stringTable[914])) {
            return 775;
        } else if (value.equals(ClientStrings.stringTable[900])) {
            return 770;
        } else if (value.equals(ClientStrings.stringTable[915])) {
            return 771;
        } else if (value.equals(ClientStrings.stringTable[901])) {
            return 772;
        } else if (value.equals(ClientStrings.stringTable[916])) {
            return 773;
        }
        // An unknown name gives -1, which fromJson treats as non-default because it differs from
        // both 1 and 0.
        return -1;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with a multiplier of 31; for the default state this gives 32, 992,
        // 30752, 986086, 30568666, and finally 947628647.
        int i = this.srcRgb * 31 + this.srcAlpha;
        int n = i * 31 + this.dstRgb;
        int j = n * 31 + this.dstAlpha;
        int i1 = j * 31 + this.equation;
        int i2 = i1 * 31 + (this.enabled ? 1 : 0);
        int l = i2 * 31 + (this.isDefault ? 1 : 0);
        return l;
    }

    /**
     * Constructor for a blend state with separate alpha factors.
     */
    public BlendState2(final int sourceRgb, final int destinationRgb, final int sourceAlpha, final int destinationAlpha, final int equation) {
        // Sets enabled to true and isDefault to false.
        this(true, false, sourceRgb, destinationRgb, sourceAlpha, destinationAlpha, equation);
    }

    public BlendState2(final int sourceRgb, final int destinationRgb, final int equation) {
        // The alpha factors repeat the colour factors, and enabled stays false.
        this(false, false, sourceRgb, destinationRgb, sourceRgb, destinationRgb, equation);
    }

    /**
     * Stores each argument as given with no checks, so a factor of -1 from parseFactor is kept.
     */
    public BlendState2(final boolean enabled, final boolean isDefault, final int srcRgb, final int dstRgb, final int srcAlpha, final int destinationAlpha, final int equation) {
        this.enabled = enabled;
        this.srcRgb = srcRgb;
        this.dstRgb = dstRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = destinationAlpha;
        this.isDefault = isDefault;
        this.equation = equation;
    }

    public BlendState2() {
        // The default is factors 1 and 0 for both colour and alpha, with equation 32774; the other
        // two convenience constructors pass false for isDefault.
        this(false, true, 1, 0, 1, 0, 32774);
    }
}
